/*
 * Sets a friend's remark name in two stages: first on the Tencent IM friend record, then on the
 * app's own server. A loading dialog stays up for the whole chain. Each step starts only from the
 * success callback of the step before it, so the server is updated only after the IM change and
 * the profile fetch have both succeeded. Any failure along the way dismisses the dialog and shows
 * a failure toast. The server's result string reaches the view through model.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetRemarkPresenter extends BasePresenter<EntityView<String>> {
    /**
     * userCode keys the IM calls and friendid keys the server call, so callers must pass both ids
     * for the same friend.
     */
    public void SetBeiZhuNickName(View rootView, final String friendid, final String remarkname, String userCode){
        if (view!=null){
            view.showDialog();
        }
        // The key is the IM field name for a friend's remark, and modifyFriend applies every entry
        // in this map.
        HashMap<String, Object> values = new HashMap<>();
//备注识别码
        values.put("Tag_SNS_IM_Remark",remarkname);
//修改好友备注，异步
        TIMFriendshipManager.getInstance().modifyFriend(userCode, values, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (view!=null){
                    view.dismissDialog();
                    // When the IM update fails and the remark contains emoji, the toast says the
                    // symbols could not be recognised; any other failure gets the generic "set
                    // remark failed" toast.
                    if (StringUtil.containsEmoji(remarkname)) {
                        // 包含emoji表情
                        ToastUtil.toastShortMessage("不能识别的表情符号");
                    } else {
                        //不包含emoji表情
                        ToastUtil.toastShortMessage("设置备注失败");
                    }
                }
            }

            @Override
            public void onSuccess() {
                //获取好友信息，异步
                List<String> list = new ArrayList<>();
 list.add(userCode);
                // The returned profile list is never read; reaching onSuccess is the only thing
                // that lets the server update go ahead.
                TIMFriendshipManager.getInstance().getUsersProfile(list, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                        if (view!=null){
                            view.dismissDialog();
                            ToastUtil.toastShortMessage("设置备注失败");
                        }
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        // The sign is the MD5 of the fixed prefix followed by each parameter name
                        // and its value, in order. For example, friendid "42" and remarkname "Bob"
                        // hash prefix + "friendid42remarknameBob"; renaming or reordering the
                        // parts changes the hash.
                        new SubscriberRes<String>(rootView, Net.getService().SetBeiZhuNickName(friendid,remarkname, HttpUtils.getMD5("YOUR_SIGN_SALT"+"friendid"+friendid+"remarkname"+remarkname))) {
                            @Override
                            public void completeDialog() {
                                if (view!=null){
                                    view.dismissDialog();
                                    ToastUtil.toastShortMessage("设置备注失败");
                                }
                            }

                            @Override
                            public void onSuccess(String s) {
                                // On success the toast is shown, then the dialog is dismissed,
                                // then the server string goes to the view.
                                if (view!=null){
                                    ToastUtil.toastShortMessage("设置备注成功");
                                    view.dismissDialog();
                                    view.model(s);
                                }
                            }
                        };
                    }
                });

            }
        });


    }
}
