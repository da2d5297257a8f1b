/*
 * Declares the Retrofit contract for the app's HTTP API. Every method is a POST that returns an
 * unexecuted Call wrapping BaseEntityRes with a typed payload, so callers must execute or enqueue
 * it themselves. Most arguments travel as URL query values. Passwords and pay passwords go in a
 * form-encoded body through @Field, which is why exactly those methods carry @FormUrlEncoded;
 * uploads use multipart parts or a raw RequestBody. Many calls add a signature query value
 * alongside their own parameters while others send none. Several paths are declared more than once
 * with different parameters or response types, such as UploadImgByFile, UpdateUserInfo, TeamMember
 * and SendManyRandomPacket.
 */
package com.ixvafen.muliao.network;

import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.BalanceBean;
import com.ixvafen.muliao.beans.BankInfoBean;
import com.ixvafen.muliao.beans.BlackerBean;
import com.ixvafen.muliao.beans.CollectBean;
import com.ixvafen.muliao.beans.DynamicBean;
import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.GroupMemberBean;
import com.ixvafen.muliao.beans.HomeBean;
import com.ixvafen.muliao.beans.HongBaoBean;
import com.ixvafen.muliao.beans.HongBaoListBean;
import com.ixvafen.muliao.beans.IsInteamBean;
import com.ixvafen.muliao.beans.GTransferListBean;
import com.ixvafen.muliao.beans.JiLuBean;
import com.ixvafen.muliao.beans.JiLuTypeBean;
import com.ixvafen.muliao.beans.KeFuBean;
import com.ixvafen.muliao.beans.MyCardBean;
import com.ixvafen.muliao.beans.NewBean;
import com.ixvafen.muliao.beans.NumberBean;
import com.ixvafen.muliao.beans.PayAssistantBean;
import com.ixvafen.muliao.beans.PayBean;
import com.ixvafen.muliao.beans.QianBaoBean;
import com.ixvafen.muliao.beans.ReadPackageDetailBean;
import com.ixvafen.muliao.beans.RedPackageBean;
import com.ixvafen.muliao.beans.SystemNewsBean;
import com.ixvafen.muliao.beans.UnReadBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.beans.VersionBean;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation of this interface at runtime from the annotations, so the
 * HTTP method, path and parameter keys are defined only here. Renaming a Java parameter changes
 * nothing on the wire, but changing an annotation value renames the key the server receives. Paths
 * starting with a slash resolve from the host root, while the others resolve against the base
 * URL's path. Each returned Call is single-use: once executed or enqueued, it must be cloned
 * before it can be sent again.
 */
public interface ApiService {

    /**
     * The query string is written into the path itself, so it is sent on every call and the caller
     * cannot vary it; the non-ASCII value is percent-encoded by the HTTP layer before sending. No
     * signature or other parameter is attached, and the payload is read as a plain list of
     * strings.
     */
    @POST("zykj/api.php/Index/open?name=幕聊")
    Call<BaseEntityRes<ArrayList<String>>> apppath();

    /**
     * 用户登录
     *
     * @param mobile
     * @param password
     * @param sign
     */
    @FormUrlEncoded
    @POST("api/User/Login")
    Call<BaseEntityRes<UserBean>> login(@Query("mobile") String mobile,
                                        @Field("password") String password,
                                        @Query("signature") String sign);


    /**
     * 用户注册
     *
     * @param mobile
     * @param password
     * @param smscode
     * @param nickname
     * @param headurl
     */
    @FormUrlEncoded
    @POST("api/User/Register")
    Call<BaseEntityRes<UserBean>> Register(@Query("mobile") String mobile,
                                           @Field("password") String password,
                                           @Query("smscode") String smscode,
                                           @Query("nickname") String nickname,
                                           @Query("headurl") String headurl
    );

    /*
     * 请求验证码
     * @param mobile 手机号码
     * @param type 短信类型
     */
    @POST("/api/User/SendSms")
    Call<BaseEntityRes<String>> SendSms(@Query("mobile") String mobile,
                                        @Query("type") int type
    );

    /*
     * 验证码登录
     * @param mobile 手机号码
     * @param smscode 验证码
     */
    @POST("/api/User/LoginBySms")
    Call<BaseEntityRes<UserBean>> LoginBySms(@Query("mobile") String mobile,
                                             @Query("smscode") String smscode
    );

    /*
     * 修改密码
     * @param mobile 手机号码
     * @param smscode 验证码
     */
    @FormUrlEncoded
    @POST("/api/User/FindPassWord")
    Call<BaseEntityRes<String>> FindPassword(@Query("mobile") String mobile,
                                             @Query("smscode") String smscode,
                                             @Field("newpass") String newpass
    );

    /*
     * 获取版本号
     *
     */
    @POST("/api/User/GVersion")
    Call<BaseEntityRes<VersionBean>> GVersion();

    /*
     * 获取用户金额信息
     *
     */
    @POST("api/User/UserCashInfo")
    Call<BaseEntityRes<QianBaoBean>> UserCashInfo(@Query("signature") String sign);

    /*
     * 获取首页信息
     *
     */
    @POST("api/User/FirstPageData")
    Call<BaseEntityRes<ArrayBean<HomeBean>>> FirstPageData(@Query("signature") String sign);

    /**
     * 绑定微信
     */
    @POST("api/User/BindWeChat")
    Call<BaseEntityRes<String>> BindWeChat(@Query("openid") String openid,
                                           @Query("nickname") String nickname,
                                           @Query("weixinhead") String weixinhead);

    /**
     * 用户资金流水记录
     */
    @POST("api/User/GUserFinList")
    Call<BaseEntityRes<ArrayBean<JiLuBean>>> GUserFinList(@Query("type") String type,
                                                          @Query("page") int page,
                                                          @Query("size") int size
    );

    /**
     * 所有收到的红包记录
     */
    @POST("api/User/AllGetRedList")
    Call<BaseEntityRes<HongBaoListBean>> AllGetRedList(@Query("page") int page,
                                                       @Query("size") int size);

    /**
     * 所有发出的红包记录
     */
    @POST("api/User/AllSendRedList")
    Call<BaseEntityRes<HongBaoListBean>> AllSendRedList(@Query("page") int page,
                                                        @Query("size") int size);

    /**
     * 系统消息
     */
    @POST("api/User/SystemNews")
    Call<BaseEntityRes<ArrayBean<SystemNewsBean>>> SystemNews(@Query("page") int page,
                                                              @Query("size") int size);

    /**
     * 支付助手
     */
    @POST("api/User/PayManager")
    Call<BaseEntityRes<ArrayBean<PayAssistantBean>>> PayManager(@Query("page") int page,
                                                                @Query("size") int size);

    /**
     * Decoded into the same ArrayBean of JiLuBean as GUserFinList, so both lists share one item
     * type. The code passes page and size straight through as integers with no bounds check, so
     * zero or negative values reach the server unchanged.
     */
    @POST("api/User/GCashList")
    Call<BaseEntityRes<ArrayBean<JiLuBean>>> GCashList(@Query("page") int page,
                                                       @Query("size") int size);


    /**
     * Unlike most paged lists here, the response is decoded straight into GTransferListBean rather
     * than an ArrayBean, so callers read the items through that bean's own fields.
     */
    @POST("api/User/GTransferList")
    Call<BaseEntityRes<GTransferListBean>> GTransferList(@Query("page") int page,
                                                           @Query("size") int size);

    /**
     * Sends only cid as a query value, with no signature, and reads the result as a UserBean.
     */
    @POST("api/User/UpDongTai")
    Call<BaseEntityRes<UserBean>> UpDongTai(@Query("cid") String cid);

    /**
     * 群成员列表
     */
    @POST("api/Team/TeamMember")
    Call<BaseEntityRes<ArrayBean<GroupMemberBean>>> TeamMember(@Query("teamid") String teamid,
                                                               @Query("signature") String signature);

    /**
     * 查询数量信息
     */
    @POST("api/User/NumsInfo")
    Call<BaseEntityRes<NumberBean>> NumsInfo();

    /**
     * 未读数量
     */
    @POST("/api/User/OnReadNums")
    Call<BaseEntityRes<UnReadBean>> OnReadNums();


    /**
     * 微信支付下单
     */
    @POST("api/User/WeixinOrderPay")
    Call<BaseEntityRes<PayBean>> WeixinOrderPay(@Query("amount") String amount);

    /**
     * 支付宝支付下单
     */
    @POST("api/User/AliPayOrder")
    Call<BaseEntityRes<PayBean>> AliPayOrder(@Query("amount") String amount);

    /**
     * 修改登录密码
     *
     * @param mobile
     * @param password
     * @param signature
     * @return
     */
    @FormUrlEncoded
    @POST("api/User/UpdatePass")
    Call<BaseEntityRes<String>> UpdatePass(@Query("mobile") String mobile,
                                           @Field("password") String password,
                                           @Query("signature") String signature
    );


    /**
     * 新增银行卡号
     *
     * @param bankname
     * @param bankaddress
     * @param bankdetail
     * @param bankcode
     * @param bankuser
     * @param idcard
     * @param mobile
     * @return
     */
    @POST("api/User/AddBank")
    Call<BaseEntityRes<String>> AddBank(@Query("bankname") String bankname,
                                        @Query("bankaddress") String bankaddress,
                                        @Query("bankdetail") String bankdetail,
                                        @Query("bankcode") String bankcode,
                                        @Query("bankuser") String bankuser,
                                        @Query("idcard") String idcard,
                                        @Query("mobile") String mobile
    );


    /**
     * 删除银行卡
     *
     * @param bankId
     * @return
     */
    @POST("api/User/DelBank")
    Call<BaseEntityRes<ArrayList<String>>> DelBank(@Query("bankid") String bankId);


    /**
     * 用户添加的银行卡号
     */
    @POST("api/User/UserBankList")
    Call<BaseEntityRes<ArrayList<MyCardBean>>> UserBankList();

    /**
     * 查询银行卡信息
     */
    @POST("/api/User/UserBankInfoByBankCode")
    Call<BaseEntityRes<BankInfoBean>> UserBankInfoByBankCode(@Query("bankcode") String bankcode
    );

    /**
     * 检测银行卡号合法性
     * * @param bankname
     *  * @param bankaddress
     *  * @param bankdetail
     * * @param bankcode
     *  * @param bankuser
     * * @param idcard
     * * @param mobile
     * * @return
     */
    @POST("api/User/CheckBankInfo")
    Call<BaseEntityRes<String>> CheckBankInfo(@Query("bankname") String bankname,
                                              @Query("bankaddress") String bankaddress,
                                              @Query("bankdetail") String bankdetail,
                                              @Query("bankcode") String bankcode,
                                              @Query("bankuser") String bankuser,
                                              @Query("idcard") String idcard,
                                              @Query("mobile") String mobile
    );


    /**
     * 获取系统服务管理员
     */
    @POST("api/User/ManagerList")
    Call<BaseEntityRes<ArrayList<KeFuBean>>> ManagerList(@Query("signature") String sign);

    /**
     * 客服发送欢迎消息
     */
    @POST("/api/User/ManagerWelcomeMessage")
    Call<BaseEntityRes<String>> ManagerWelcomeMessage();

    /**
     * 判断是否在群聊天室
     */
    @POST("api/Team/IsInTeam")
    Call<BaseEntityRes<IsInteamBean>> IsInTeam(@Query("teamid") String teamid
    );

    /**
     * 根据群号获得群主键
     */
    @POST("api/User/TeamIdByTeamCode")
    Call<BaseEntityRes<GroupBean>> TeamIdByTeamCode(@Query("teamcode") String teamcode,
                                                    @Query("signature") String signature);

    /**
     * 加入群聊
     */
    @POST("api/Team/JoinTeam")
    Call<BaseEntityRes<String>> JoinTeam(@Query("teamid") String teamid,
                                         @Query("message") String message
    );

    /**
     * Members are passed as one idlist string rather than a list, so the caller must build the
     * joined form before the call. Name, photo and text also travel in the URL, so long text
     * lengthens the request line. The result is decoded as a GroupBean.
     */
    @POST("api/Team/BuildTeam")
    Call<BaseEntityRes<GroupBean>> BuildTeam(@Query("idlist") String idlist,
                                             @Query("teamname") String teamname,
                                             @Query("teamphoto") String teamphoto,
                                             @Query("teamtxt") String teamtxt,
                                             @Query("signature") String signature
    );

    /**
     * The search term goes into the query string as given and is percent-encoded by the HTTP
     * layer. A null search drops the key from the URL entirely, because Retrofit omits null query
     * values.
     */
    @POST("api/User/SearchFriend")
    Call<BaseEntityRes<UserBean>> SearchFriend(@Query("search") String search,
                                               @Query("signature") String signature
    );

    /**
     * Returns the same UserBean as SearchFriend, but the lookup key is sent under friendid instead
     * of search.
     */
    @POST("api/User/SearchFriendById")
    Call<BaseEntityRes<UserBean>> SearchFriendById(@Query("friendid") String friendId,
                                                   @Query("signature") String signature
    );

    /**
     * Takes the image address as a string, not file bytes; the upload methods further down are the
     * ones that send image data.
     */
    @POST("api/User/ChangeHeadUrl")
    Call<BaseEntityRes<String>> ChangeHeadUrl(@Query("headurl") String headurl,
                                              @Query("signature") String sign
    );


    /**
     * Returns a plain ArrayList of FriendBean rather than an ArrayBean, so no wrapper object sits
     * between the envelope and the items.
     */
    @POST("api/User/FriendList")
    Call<BaseEntityRes<ArrayList<FriendBean>>> FriendList(@Query("signature") String sign);

    /**
     * Feed pages decode into DynamicBean, the same type DongTaiPageByUserId returns, so one
     * renderer can handle both.
     */
    @POST("api/User/DongTaiPage")
    Call<BaseEntityRes<DynamicBean>> DongTaiPage(@Query("page") int page,
                                                 @Query("size") int size);

    /**
     * Sends friendid alongside the same page and size pair used by DongTaiPage, and reuses its
     * response type.
     */
    @POST("api/User/DongTaiPageByUserId")
    Call<BaseEntityRes<DynamicBean>> DongTaiPageByUserId(@Query("friendid") String friendid,
                                                         @Query("page") int page,
                                                         @Query("size") int size);


    /**
     * 群管理员列表
     */
    @POST("api/Team/TeamManagerList")
    Call<BaseEntityRes<ArrayBean<UserBean>>> TeamManagerList(@Query("teamid") String teamid,
                                                             @Query("signature") String sign);

    /**
     * 进入群详情
     */
    @POST("api/Team/TeamInfo")
    Call<BaseEntityRes<GroupBean>> TeamInfo(@Query("teamid") String teamid,
                                            @Query("signature") String sign
    );

    /**
     * 申请记录
     */
    @POST("api/User/GApplyList")
    Call<BaseEntityRes<ArrayList<NewBean>>> GApplyList(@Query("signature") String sign);


    /**
     * 群组列表
     */
    @POST("api/Team/GGroupList")
    Call<BaseEntityRes<ArrayList<GroupBean>>> GGroupList(@Query("signature") String sign);


    /**
     * 发送设置支付密码的验证码
     */
    @POST("/api/User/SendSetPayPassSms")
    Call<BaseEntityRes<String>> SendSetPayPassSms(@Query("type") int type);


    /**
     * 支付宝提现
     */
    @FormUrlEncoded
    @POST("api/User/CreateCash")
    Call<BaseEntityRes<String>> CreateCash(@Query("amount") String amount,
                                           @Query("alicount") String alicount,
                                           @Query("aliname") String aliname,
                                           @Field("paypass") String paypass
    );

    /**
     * 银行提现
     */
    @FormUrlEncoded
    @POST("api/User/CreateCashByBank")
    Call<BaseEntityRes<String>> CreateCashByBank(@Query("amount") String amount,
                                                 @Field("paypass") String paypass,
                                                 @Query("bankid") String bankid
    );


    /**
     * 支付密码是否正确
     */
    @FormUrlEncoded
    @POST("/api/User/CheckPayPassWord")
    Call<BaseEntityRes<String>> CheckPayPassWord(@Field("paypassword") String paypassword);


    /**
     * 设置支付密码
     * smscode
     * paypassword
     */
    @FormUrlEncoded
    @POST("api/User/SetPayPassWord")
    Call<BaseEntityRes<String>> SetPayPassWord(@Query("smscode") String smscode,
                                               @Field("paypassword") String paypassword);

    /**
     * 微信提现
     */
    @FormUrlEncoded
    @POST("api/User/CreateCashByWechat")
    Call<BaseEntityRes<String>> CreateCashByWechat(@Query("amount") String amount,
                                                   @Field("paypass") String paypass);

    /**
     * 转账
     */
    @FormUrlEncoded
    @POST("api/User/Transfer")
    Call<BaseEntityRes<UserBean>> Transfer(@Query("touserid") String touserid,
                                           @Query("money") String money,
                                           @Field("paypass") String paypass,
                                           @Query("description") String description);

    /**
     * 上传图片
     */
    @Multipart
    @POST("api/User/UploadImgByFile")
    Call<BaseEntityRes<UserBean>> UploadImgByFile1(@Query("type") int type, @PartMap Map<String, RequestBody> params);

    /**
     * This is one of four methods on the api/User/UploadImgByFile path. It sends a single
     * MultipartBody.Part, so the caller fixes the form field name and file name inside that part,
     * whereas UploadImgByFile1 and UploadImgByFileToCollection send a map of named parts.
     */
    @Multipart
    @POST("api/User/UploadImgByFile")
    Call<BaseEntityRes<UserBean>> UploadImgByFile2(@Query("type") int type, @Part MultipartBody.Part file);

    @POST("api/User/UploadImgByFile")
    Call<BaseEntityRes<UserBean>> UploadImgByFile(@Query("type") int type,
                                                  @Body RequestBody file,
                                                  @Query("signature") String signature
    );

    /**
     * 发布上传视频
     */
    @Multipart
    @POST("api/User/UploadVideoByFile")
    Call<BaseEntityRes<UserBean>> UploadVideoByFile(@Query("filename") String filename, @PartMap Map<String, RequestBody> params);


    /**
     * 上传图片到收藏
     */
    @Multipart
    @POST("api/User/UploadImgByFile")
    Call<BaseEntityRes<UserBean>> UploadImgByFileToCollection(@Query("type") int type, @PartMap Map<String, RequestBody> params);


    /**
     * Uses the same raw-body style as UploadImgByFile, but on a different path and with the
     * payload read as a plain string instead of a UserBean.
     */
    @POST("api/User/UploadImgByFileCofTop")
    Call<BaseEntityRes<String>> UploadImgByFileCofTop(@Body RequestBody file, @Query("signature") String signature);


    /**
     * 查询好友好友Id
     */
    @POST("api/User/UserIdByUserCode")
    Call<BaseEntityRes<UserBean>> UserIdByUserCode(@Query("usercode") String usercode, @Query("signature") String signature);


    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("api/User/ChangeLoginPass")
    Call<BaseEntityRes<String>> ChangeLoginPass(@Field("oldpass") String oldpass,
                                                @Field("newpass") String newpass,
                                                @Query("signature") String signature);


    /**
     * 增加好友
     */
    @POST("api/User/ApplyFriend")
    Call<BaseEntityRes<String>> ApplyFriend(@Query("friendid") String friendid, @Query("signature") String sign);

    /**
     * 删除收藏
     */
    @POST("api/User/RemoveCollection")
    Call<BaseEntityRes<String>> RemoveCollection(@Query("cid") String cid, @Query("signature") String sign);

    /**
     * 去除背景
     */
    @POST("api/User/RemoveTalkBackGround")
    Call<BaseEntityRes<String>> RemoveTalkBackGround(@Query("signature") String sign);

    /**
     * 处理好友申请
     */
    @POST("api/User/DealApplyFriend")
    Call<BaseEntityRes<String>> DealApplyFriend(@Query("friendid") String friendid,
                                                @Query("type") int type,
                                                @Query("signature") String sign
    );

    /**
     * 是否设置群成员修改群信息
     */
    @POST("api/Team/SetTeamMessageModify")
    Call<BaseEntityRes<String>> SetTeamMessageModify(@Query("teamid") String teamid,
                                                     @Query("state") int state
    );

    /**
     * 解散群
     */
    @POST("api/Team/DismissGroup")
    Call<BaseEntityRes<String>> DismissGroup(@Query("teamid") String teamid,
                                             @Query("signature") String signature
    );

    /**
     * 用户资金流水记录分类统一类表
     */
    @POST("api/User/FinTypeList")
    Call<BaseEntityRes<ArrayList<JiLuTypeBean>>> FinTypeList();

    /**
     * 发送一对一红包
     */
    @FormUrlEncoded
    @POST("/api/RedPackage/SendOneRedPacket")
    Call<BaseEntityRes<BalanceBean>> SendOneRedPacket(@Query("touserid") String touserid,
                                                      @Query("totalamount") String totalamount,
                                                      @Query("message") String message,
                                                      @Field("paypass") String paypass
    );


    /**
     * 发手气红包
     */
    @FormUrlEncoded
    @POST("/api/RedPackage/SendManyRandomPacket")
    Call<BaseEntityRes<BalanceBean>> SendManyRandomPacket2(@Query("totalamount") String totalamount,
                                                           @Query("count") String count,
                                                           @Query("teamid") String teamid,
                                                           @Query("lei") String lei,
                                                           @Field("paypass") String paypass
    );

    @FormUrlEncoded
    @POST("/api/RedPackage/SendManyRandomPacket")
    Call<BaseEntityRes<RedPackageBean>> SendManyRandomPacket(@Query("totalamount") String totalamount,
                                                             @Query("count") String count,
                                                             @Query("teamid") String teamid,
                                                             @Query("lei") String lei,
                                                             @Field("paypass") String paypass
    );


    /**
     * 一对一发包，并且查询余额
     */
    @POST("api/RedPackage/SendRedPacketByWeiXinOrAliPay")
    Call<BaseEntityRes<BalanceBean>> SendRedPacketByWeiXinOrAliPay(@Query("touserid") String touserid,
                                                                   @Query("totalamount") String totalamount,
                                                                   @Query("message") String message,
                                                                   @Query("type") int type
    );

    /**
     * 拼手气红包
     */
    @POST("api/RedPackage/SendManyRandomPacketByWeiXinOrAliPay")
    Call<BaseEntityRes<BalanceBean>> SendManyRandomPacketByWeiXinOrAliPay(@Query("teamid") String teamid,
                                                                          @Query("totalamount") String totalamount,
                                                                          @Query("message") String message,
                                                                          @Query("type") int type,
                                                                          @Query("count") String count
    );

    /**
     * 拆取红包
     */
    @POST("api/RedPackage/GRedPackage")
    Call<BaseEntityRes<String>> GRedPackage(@Query("teamid") String teamid,
                                            @Query("packageid") String packageid,
                                            @Query("randomnum") int randomnum
    );

    /**
     * 红包详情
     */
    @POST("api/RedPackage/GRedPackageDetail")
    Call<BaseEntityRes<HongBaoBean>> GRedPackageDetail(@Query("packid") String packid);

    /**
     * 拆取一对一红包
     */
    @POST("/api/RedPackage/GOneRedPackage")
    Call<BaseEntityRes<String>> GOneRedPackage(@Query("packageid") String packageid);


    /**
     * 查看一对一红包时，是否已经抢了
     */
    @POST("/api/RedPackage/IsOpenPackage")
    Call<BaseEntityRes<ReadPackageDetailBean>> IsOpenPackage(@Query("packid") String packageid);

    /**
     * Sets a toggle through an int state with no signature. No range is enforced here, so any int
     * is sent exactly as given.
     */
    @POST("api/User/SetAddFriendNotPass")
    Call<BaseEntityRes<String>> SetAddFriendNotPass(@Query("state") int state);

    /**
     * UpdateAdress, UpdateSex and UpdateUserInfo all post to api/User/UpdateUserInfo. Each sends a
     * different single query key: address, sex, or personalsign plus signature. The caller picks
     * the method by the field it is changing.
     */
    @POST("api/User/UpdateUserInfo")
    Call<BaseEntityRes<String>> UpdateAdress(@Query("address") String address);

    /**
     * sex is sent as an int with no check, so whatever value the caller passes reaches the server.
     */
    @POST("api/User/UpdateUserInfo")
    Call<BaseEntityRes<String>> UpdateSex(@Query("sex") int sex);

    /**
     * Follows the same int state pattern as SetAddFriendNotPass and likewise sends no signature.
     */
    @POST("api/User/SetSearchMeByMobile")
    Call<BaseEntityRes<String>> SetSearchMeByMobile(@Query("state") int state);

    /**
     * Returns the profile as UserBean. That type is also the result of login, search, uploads,
     * transfer and several other calls, so changing its fields affects all of them.
     */
    @POST("api/User/UserInfo")
    Call<BaseEntityRes<UserBean>> UserInfo(@Query("signature") String sign);

    /**
     * teamid and an int type are both query values; no signature is sent and the result is read as
     * a plain string.
     */
    @POST("api/User/QueryInfo")
    Call<BaseEntityRes<String>> QueryInfo(@Query("teamid") String teamid,
                                          @Query("type") int type);

    /**
     * 邀请入群
     */
    @POST("api/Team/YaoQing")
    Call<BaseEntityRes<String>> YaoQing(@Query("idlist") String idlist,
                                        @Query("teamid") String teamid,
                                        @Query("signature") String signature
    );

    /**
     * Targets one memberid and sends no signature. TiChu below instead takes an idlist string plus
     * a signature, on a different path.
     */
    @POST("api/Team/KickoutFromTeam")
    Call<BaseEntityRes<String>> KickoutFromTeam(@Query("teamid") String teamid,
                                                @Query("memberid") String memberid
    );


    /**
     * Takes ids as one idlist string in the same style as BuildTeam and YaoQing, so the caller
     * joins multiple ids before the call.
     */
    @POST("api/Team/TiChu")
    Call<BaseEntityRes<String>> TiChu(@Query("idlist") String idlist,
                                      @Query("teamid") String teamid,
                                      @Query("signature") String signature
    );

    /**
     * 设置备注名
     */
    @POST("api/User/SetBeiZhuNickName")
    Call<BaseEntityRes<String>> SetBeiZhuNickName(@Query("friendid") String friendid,
                                                  @Query("remarkname") String remarkname,
                                                  @Query("signature") String signature
    );

    /**
     * 删除好友
     */
    @POST("api/User/DelFriend")
    Call<BaseEntityRes<String>> DelFriend(@Query("friendid") String friendid,
                                          @Query("signature") String signature
    );

    /**
     * 设置聊天背景
     */
    @POST("api/User/SetTalkBackGround")
    Call<BaseEntityRes<String>> SetTalkBackGround(@Query("img") String bgurl,
                                                  @Query("signature") String signature
    );

    /**
     * The item is passed as content text with an int type in the query string, so large content
     * makes the URL long.
     */
    @POST("api/User/Collection")
    Call<BaseEntityRes<String>> Collection(@Query("content") String content,
                                           @Query("type") int type
    );


    /**
     * The leading slash makes this path resolve from the host root. RemoveCollection and CofDelete
     * also take a cid but use relative paths, and only RemoveCollection adds a signature.
     */
    @POST("/api/User/CollectionDel")
    Call<BaseEntityRes<String>> CollectionDel(@Query("cid") String cid


    );


    /**
     * 修改昵称
     */
    @POST("api/User/UpdateNickName")
    Call<BaseEntityRes<String>> UpdateNickName(@Query("newnickname") String newnickname,
                                               @Query("signature") String signature
    );

    /**
     * 修改群名称
     */
    @POST("api/Team/UpdateTeamName")
    Call<BaseEntityRes<String>> UpdateTeamName(@Query("teamid") String teamid,
                                               @Query("newname") String newteamname,
                                               @Query("signature") String signature
    );

    /**
     * 个性签名
     */
    @POST("api/User/UpdateUserInfo")
    Call<BaseEntityRes<String>> UpdateUserInfo(@Query("personalsign") String personalsign,
                                               @Query("signature") String signature
    );

    /**
     * The announcement text travels as a query value. The Java parameter announce is sent under
     * the key newannouncement, because the annotation value, not the parameter name, sets the key.
     */
    @POST("api/Team/UpdateTeamAnnouncement")
    Call<BaseEntityRes<String>> UpdateTeamAnnouncement(@Query("teamid") String teamid,
                                                       @Query("newannouncement") String announce,
                                                       @Query("signature") String signature

    );

    /**
     * Like ChangeHeadUrl, the new photo is given as a url string, not uploaded bytes.
     */
    @POST("api/Team/EditTeamPhoto")
    Call<BaseEntityRes<String>> EditTeamPhoto(@Query("teamid") String teamid,
                                              @Query("url") String url,
                                              @Query("signature") String signature
    );

    /**
     * Returns a plain ArrayList of FriendBean selected by teamid, with signature sent alongside.
     */
    @POST("api/Team/FriendsNoInTeam")
    Call<BaseEntityRes<ArrayList<FriendBean>>> FriendsNoInTeam(@Query("teamid") String teamid,
                                                               @Query("signature") String signature
    );

    /**
     * Only teamid and signature are sent; unlike KickoutFromTeam, no member id is given.
     */
    @POST("api/Team/OutTeamSelf")
    Call<BaseEntityRes<String>> OutTeamSelf(@Query("teamid") String teamid,
                                            @Query("signature") String signature
    );

    /**
     * 二维码入群
     */
    @POST("api/Team/QrCodeJoinTeam")
    Call<BaseEntityRes<GroupBean>> QrCodeJoinTeam(@Query("teamid") String teamid,
                                                  @Query("key2") String key2,
                                                  @Query("signature") String signature
    );

    /**
     * 意见反馈
     */
    @POST("api/User/Yjfk")
    Call<BaseEntityRes<String>> Yjfk(@Query("title") String title,
                                     @Query("content") String content,
                                     @Query("signature") String signature
    );

    /**
     * 设置群管理员
     */
    @POST("api/Team/SetManager")
    Call<BaseEntityRes<String>> SetManager(@Query("teamid") String teamid,
                                           @Query("userid") String userid,
                                           @Query("signature") String signature
    );

    /**
     * 取消群管理员
     */
    @POST("api/Team/RemoveManager")
    Call<BaseEntityRes<String>> RemoveManager(@Query("teamid") String teamid,
                                              @Query("userid") String userid,
                                              @Query("signature") String signature
    );

    /**
     * 设置二维码入群
     */
    @POST("api/Team/SetTeamQrCodeJoinIn")
    Call<BaseEntityRes<String>> SetTeamQrCodeJoinIn(@Query("teamid") String teamid,
                                                    @Query("state") int state,
                                                    @Query("signature") String signature
    );

    /**
     * 禁言群
     */
    @POST("api/Team/SetTeamStopTalk")
    Call<BaseEntityRes<String>> SetTeamStopTalk(@Query("teamid") String teamid,
                                                @Query("state") int state,
                                                @Query("signature") String signature
    );

    /**
     * 设置入群
     */
    @POST("api/Team/SetJoinTeam")
    Call<BaseEntityRes<String>> SetJoinTeam(@Query("teamid") String teamid,
                                            @Query("state") int state,
                                            @Query("signature") String signature
    );

    /**
     * 设置群内是否可添加好友
     */
    @POST("api/Team/SetIsCanAddFriendFromTeam")
    Call<BaseEntityRes<String>> SetIsCanAddFriendFromTeam(@Query("teamid") String teamid,
                                                          @Query("state") int state,
                                                          @Query("signature") String signature
    );

    /**
     * 设置是否开放邀请入群
     */
    @POST("api/Team/SetIsOpenYaoQing")
    Call<BaseEntityRes<String>> SetIsOpenYaoQing(@Query("teamid") String teamid,
                                                 @Query("state") int state,
                                                 @Query("signature") String signature
    );

    /**
     * 入群申请
     */
    @POST("/api/Team/WaitJoinTeamList")
    Call<BaseEntityRes<ArrayBean<UserBean>>> WaitJoinTeamList(@Query("teamid") String teamid
    );

    /**
     * 审核进群申请
     */
    @POST("/api/Team/AuditJoinTeam")
    Call<BaseEntityRes<String>> AuditJoinTeam(@Query("waitid") String waitid,
                                              @Query("state") int state
    );


    /**
     * BlackList, RemoveBlack and AddBlack work as a set keyed by friendid and signature; the list
     * comes back as an ArrayList of BlackerBean.
     */
    @POST("api/User/BlackList")
    Call<BaseEntityRes<ArrayList<BlackerBean>>> BlackList(@Query("signature") String signature);

    /**
     * RemoveBlack has exactly the same parameters as AddBlack and differs only in path. Swapping
     * the two calls would therefore compile and send the opposite request without any error.
     */
    @POST("api/User/RemoveBlack")
    Call<BaseEntityRes<String>> RemoveBlack(@Query("friendid") String friendid,
                                            @Query("signature") String signature);

    /**
     * Sends the same two query values as RemoveBlack.
     */
    @POST("api/User/AddBlack")
    Call<BaseEntityRes<String>> AddBlack(@Query("friendid") String friendid,
                                         @Query("signature") String signature);


    /**
     * 收藏列表
     *
     * @param signature
     * @return
     */
    @POST("api/User/CollectionList")
    Call<BaseEntityRes<ArrayList<CollectBean>>> CollectionList(@Query("signature") String signature);


    /**
     * No signature is sent, and the payload is read as a list of strings.
     */
    @POST("api/User/CofDelete")
    Call<BaseEntityRes<ArrayList<String>>> CofDelete(@Query("cid") String cid);

    /**
     * All eight values are strings sent in the query string, and several Java names differ from
     * their wire keys: smallvideoImage is sent as videoImage and videoPath as videopath. Retrofit
     * omits any null argument from the URL, so a call that passes null for the video fields sends
     * none of those keys. pathlist carries several paths as one string, so the caller does the
     * joining.
     */
    @POST("api/User/SaveDongtai")
    Call<BaseEntityRes<ArrayList<String>>> SaveDongTai(@Query("content") String content,
                                                       @Query("pathlist") String pathlist,
                                                       @Query("videoImage") String smallvideoImage,
                                                       @Query("videopath") String videoPath,
                                                       @Query("videoDuration") String videoDuration,
                                                       @Query("smallImage") String smallImage,
                                                       @Query("address") String address,
                                                       @Query("type") String type);



    /**
     * cid, content and touserid are all query values with no signature, and the reply is decoded
     * as UserBean.
     */
    @POST("api/User/CommentDongTai")
    Call<BaseEntityRes<UserBean>> CommentDongTai(@Query("cid") String cid,
                                                 @Query("content") String content,
                                                 @Query("touserid") String touserid);

    /**
     * Uses the same api/Team/TeamMember path as TeamMember, but decodes the items as FriendBean
     * instead of GroupMemberBean. One response shape must therefore fill both beans.
     */
    @POST("api/Team/TeamMember")
    Call<BaseEntityRes<ArrayBean<FriendBean>>> TeamMembers(@Query("teamid") String teamid,
                                                           @Query("signature") String signature);

    /**
     * This is distinct from OnReadNums above: the path is relative, it sends a signature, and the
     * result is read as UserBean rather than UnReadBean.
     */
    @POST("api/User/UnReadNums")
    Call<BaseEntityRes<UserBean>> UnReadNums(@Query("signature") String sign);

}
