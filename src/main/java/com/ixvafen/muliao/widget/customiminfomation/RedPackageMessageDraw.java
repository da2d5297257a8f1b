/*
 * Renders custom chat messages into chat rows. The message's JSON payload is parsed with Gson, and
 * its marker fields select one layout: red packet, group or personal card, location, poke,
 * rock-paper-scissors gif, transfer or collected image. onDraw inflates that layout into the
 * holder's content frame and attaches click handlers. The handlers call server checks
 * (checkRedPackage, checkIsFriend, checkIsInTeam), start activities or open the full-screen
 * picture dialog. A red packet's look comes from two places: a local database row, read when the
 * row is drawn, and the server status, fetched when it is tapped. basePopupView and
 * isWindowShaking persist across onDraw calls, so the claim popup and the shake animation are
 * coordinated between rows.
 */
package com.ixvafen.muliao.widget.customiminfomation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.ChatActivity;
import com.ixvafen.muliao.activity.GroupInfoActivity;
import com.ixvafen.muliao.activity.GroupRedPackageActivity;
import com.ixvafen.muliao.activity.OtherActivity;
import com.ixvafen.muliao.activity.OtherInfoActivity;
import com.ixvafen.muliao.activity.SelfInfoActivity;
import com.ixvafen.muliao.activity.SendLocationActivity;
import com.ixvafen.muliao.adapter.PicturePageAdapter;
import com.ixvafen.muliao.base.BaseApp;
import com.ixvafen.muliao.beans.CustomChatMessageBean;
import com.ixvafen.muliao.beans.IsInteamBean;
import com.ixvafen.muliao.beans.ReadPackageDetailBean;
import com.ixvafen.muliao.beans.ReadPackageInsertBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.DatabaseManager;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.TimeUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.widget.ViewPagerFixed;
import com.ixvafen.muliao.widget.dialog.ReadPackageGetDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用途:自定义消息条目绘制（红包、名片、位置、戳一戳、猜拳、转账、收藏）
 */

public class RedPackageMessageDraw implements IOnCustomMessageDrawListener {

    /**
     * Used to inflate layouts, run Glide requests and start activities; it is the same object as
     * mChatActivity.
     */
    private Context mContext;
    /**
     * Passed to every SubscriberRes request, and the target of the poke shake animation.
     */
    private View mRootView;
    /**
     * Supplies the conversation id used as the local red packet key, and the C2C or Group type
     * that decides how packets are opened and labelled.
     */
    private ChatInfo mChatInfo;
    private ChatActivity mChatActivity;
    private ChatLayout mChatLayout;
    /**
     * Claim popup from the last tap on a packet that is not the user's own in single chat;
     * checkRedPackage rebuilds it unless it is currently showing.
     */
    public BasePopupView basePopupView;
    /**
     * May be null: onDraw then always uses the bright packet background. checkRedPackage reads it
     * and inserts into it for the user's own single-chat packets.
     */
    private DatabaseManager mDatabaseManager;

    /**
     * Length in pixels given to the longer side of a collected image; getImageParams scales the
     * other side to match.
     */
    private static final int DEFAULT_MAX_SIZE = 360;

    /**
     * Disk caching of decoded resources, shared by all three rock-paper-scissors gif loads.
     */
    RequestOptions mOptions;

    /**
     * The context must be a ChatActivity, because the cast below throws ClassCastException for any
     * other context; showPictureDialog needs it to read the display size.
     */
    public RedPackageMessageDraw(Context context, View rootView, ChatInfo chatInfo, ChatLayout chatLayout, DatabaseManager databaseManager) {
        mContext = context;
        mRootView = rootView;
        mChatInfo = chatInfo;
        mChatActivity = (ChatActivity) context;
        mChatLayout = chatLayout;
        mOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        mDatabaseManager = databaseManager;
    }

    /**
     * Branches are tested in order and the first match wins. For example, a payload whose
     * userPicStr is "领取红包" and whose typeML is "个人名片" is drawn as a red packet, not a card. If no
     * branch matches, nothing is added to the frame and the row stays empty.
     */
    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo msg) {

        CustomChatMessageBean customMessageData;
        // Each branch inflates into this frame without attaching, then hands the view to
        // parent.addMessageContentView, and puts its click listener on the frame itself, so the
        // whole bubble area reacts.
        FrameLayout contentFrame = ((MessageCustomHolder) parent).getContentFrame();

        // Assumes the first element of the message is a custom element; the cast throws for any
        // other element type.
        TIMCustomElem element = (TIMCustomElem) msg.getTIMMessage().getElement(0);
        try {
            // The bytes are decoded with the platform default charset. Any exception while
            // decoding or parsing returns early and adds no content view.
            String customMessageStr = new String(element.getData());
            Gson gson = new Gson();
            customMessageData = gson.fromJson(customMessageStr, CustomChatMessageBean.class);
        } catch (Exception e) {
            return;
        }
        View redPackageView;
        TextView timeTv, readPackageCategoryTv;
        final TextView readPackageDateTv, readPackageStateTv;
        final LinearLayout contentLl;
        LinearLayout itemMessageLl;
        // A red packet is recognised only by userPicStr holding this exact marker; the other
        // fields then supply the greeting and the category text.
        if (!StringUtil.isEmpty(customMessageData.getUserPicStr()) && "领取红包".equals(customMessageData.getUserPicStr())) {
            //红包
            redPackageView = LayoutInflater.from(BaseApp.getContext()).inflate(R.layout.rongc_hongbao_item, contentFrame, false);
            parent.addMessageContentView(redPackageView);
            readPackageDateTv = redPackageView.findViewById(R.id.readPackageDateTv);
            readPackageCategoryTv = redPackageView.findViewById(R.id.readPackageCategoryTv);
            readPackageStateTv = redPackageView.findViewById(R.id.readPackageStateTv);
            contentLl = redPackageView.findViewById(R.id.content);
            itemMessageLl = redPackageView.findViewById(R.id.itemMessageView);
            timeTv = redPackageView.findViewById(R.id.tv_time);
            TextUtil.setText(timeTv, TimeUtil.Hourmin(msg.getMsgTime()));
            // Empty greeting or category text falls back to the fixed defaults below.
            if (!StringUtil.isEmpty(customMessageData.getUserDesc())) {
                readPackageDateTv.setText(customMessageData.getUserDesc());
            } else {
                readPackageDateTv.setText("恭喜发财，大吉大利");
            }
            if (!StringUtil.isEmpty(customMessageData.getRedTypeDesc())) {
                readPackageCategoryTv.setText(customMessageData.getRedTypeDesc());
            } else {
                readPackageCategoryTv.setText("慕聊红包");
            }

            // Looks up a local row keyed by packet id, the current user's code and this
            // conversation id. Any row gives the dimmed background; no row gives the bright one.
            // checkRedPackage writes such rows for the user's own single-chat packets.
            if (mDatabaseManager != null) {
                List<ReadPackageInsertBean> readPackageInsertBeanList = mDatabaseManager.selectRedPackageList(customMessageData.hongbaoId, UserUtil.getUser().UserCode, mChatInfo.getId());
                if (readPackageInsertBeanList != null && readPackageInsertBeanList.size() > 0) {
                    contentLl.setBackgroundResource(R.drawable.radius_solid_redsmal_package_bg);
                } else {
                    contentLl.setBackgroundResource(R.drawable.radius_solid_red_package_bg);
                }
            } else {
                contentLl.setBackgroundResource(R.drawable.radius_solid_red_package_bg);
            }
            // The state text view is not set here. It only changes later through the claim dialog,
            // which receives both views, or through checkRedPackageToChange.
            contentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkRedPackage(customMessageData, contentLl, readPackageStateTv);
                }
            });
        } else if ("群名片".equals(customMessageData.getTypeML()) || "个人名片".equals(customMessageData.getTypeML())) {
            View view = LayoutInflater.from(BaseApp.getContext()).inflate(R.layout.rongc_card_item, contentFrame, false);
            parent.addMessageContentView(view);
            ImageView iv_head = view.findViewById(R.id.iv_head);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_cardType = view.findViewById(R.id.tv_cardType);
            LinearLayout itemMessageView = view.findViewById(R.id.itemMessageView);
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextUtil.setText(tv_time, TimeUtil.Hourmin(msg.getMsgTime()));
            //名片
            TextUtil.getImagePath(mContext, customMessageData.getUserPicStr(), iv_head, 6);
            tv_name.setText(customMessageData.getUserName());
            tv_cardType.setText(customMessageData.getTypeML());
            contentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("个人名片".equals(customMessageData.getTypeML())) {
                        // Tapping a card for the current user's own id opens the self profile
                        // without a server call; any other user id goes through checkIsFriend.
                        if (UserUtil.getUser().Id.equals(customMessageData.getUserId())) {
                            mContext.startActivity(new Intent(mContext, SelfInfoActivity.class).putExtra("from", "from").putExtra("fid", UserUtil.getUser().Id));
                        } else {
                            checkIsFriend(customMessageData.getUserId());
                        }
                    } else if ("群名片".equals(customMessageData.getTypeML())) {
                        // For group cards, the UserId field carries the group id that is sent to
                        // the membership check.
                        checkIsInTeam(customMessageData.UserId);
                    }
                }
            });
        } else if (!StringUtil.isEmpty(customMessageData.getLocationTitle())) {
            View view = LayoutInflater.from(BaseApp.getContext()).inflate(R.layout.rongc_location_item, contentFrame, false);
            parent.addMessageContentView(view);
            ImageView locationIv = view.findViewById(R.id.locationIv);
            TextView tv_location_name = view.findViewById(R.id.tv_location_name);
            TextView tv_locaiton_info = view.findViewById(R.id.tv_locaiton_info);
            LinearLayout itemMessageView = view.findViewById(R.id.itemMessageView);
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextUtil.setText(tv_time, TimeUtil.Hourmin(msg.getMsgTime()));
            tv_location_name.setText(customMessageData.getLocationTitle());
            tv_locaiton_info.setText(customMessageData.getLocationLat() + "、" + customMessageData.getLocationLng());
            //位置
            contentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both coordinate strings must parse as doubles here; Double.parseDouble
                    // throws NumberFormatException otherwise.
                    mContext.startActivity(new Intent(mContext, SendLocationActivity.class).putExtra("lat", Double.parseDouble(customMessageData.getLocationLat())).putExtra("lng", Double.parseDouble(customMessageData.getLocationLng())));
                }
            });
        } else if (!StringUtil.isEmpty(customMessageData.getText()) && "戳一戳".equals(customMessageData.getText())) {
            View view = LayoutInflater.from(BaseApp.getContext()).inflate(R.layout.rongc_chuochuo_item, contentFrame, false);
            parent.addMessageContentView(view);
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextUtil.setText(tv_time, TimeUtil.Hourmin(msg.getMsgTime()));
            //晃动
            Date current_date = new Date();
            // For a poke, the link field carries the send time as epoch milliseconds, and
            // Long.parseLong throws if it does not parse.
            String time = customMessageData.getLink();
            long sentTime = Long.parseLong(time);
            // Integer division truncates to whole seconds. A poke sent 4999 ms ago gives 4 and
            // shakes; one sent 5000 ms ago gives 5 and does not. This keeps old pokes from shaking
            // the screen again when the list redraws them.
            long secondsAgo = (current_date.getTime() - sentTime) / 1000;

            // The flag keeps another poke row, drawn in the same moment, from starting a second
            // animation while one is running.
            if (secondsAgo < 5 && !isWindowShaking) {
                Animation shakeAnim = AnimationUtils.loadAnimation(mContext, R.anim.window_shake);
                shakeAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isWindowShaking = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isWindowShaking = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // The whole chat root view shakes, not just the bubble.
                mRootView.startAnimation(shakeAnim);
            }
        } else if (!StringUtil.isEmpty(customMessageData.getTypeImg()) && "gif".equals(customMessageData.getTypeImg())) {
            //剪刀 石头 包袱
            View view = LayoutInflater.from(BaseApp.getContext()).inflate(R.layout.rongc_caiquan_item, contentFrame, false);
            parent.addMessageContentView(view);
            LinearLayout itemMessageView = view.findViewById(R.id.itemMessageView);
            final ImageView showGifIv = view.findViewById(R.id.showGifIv);
            if (!StringUtil.isEmpty(customMessageData.getImgStr()) && "剪刀".equals(customMessageData.getImgStr())) {
                // Setting the loop count to 1 makes the gif play once and stop. Returning false
                // from both callbacks lets Glide still put the result into showGifIv.
                Glide.with(mContext).load(R.drawable.gif_caiquan1).apply(mOptions).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(1);
                        }
                        return false;
                    }
                }).into(showGifIv);
            } else if (!StringUtil.isEmpty(customMessageData.getImgStr()) && "包袱".equals(customMessageData.getImgStr())) {
                Glide.with(mContext).load(R.drawable.gif_caiquan2).apply(mOptions).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(1);
                        }
                        return false;
                    }
                }).into(showGifIv);
            } else if (!StringUtil.isEmpty(customMessageData.getImgStr()) && "锤".equals(customMessageData.getImgStr())) {
                Glide.with(mContext).load(R.drawable.gif_caiquan3).apply(mOptions).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(1);
                        }
                        return false;
                    }
                }).into(showGifIv);
            }
        } else if (!StringUtil.isEmpty(customMessageData.getText()) && "你收到了一笔转账".equals(customMessageData.getText())) {
            //转账
            View view = LayoutInflater.from(BaseApp.getContext()).inflate(R.layout.rongc_zhuanzhang_item, contentFrame, false);
            LinearLayout itemMessageView = view.findViewById(R.id.itemMessageView);
            TextView tv_money = view.findViewById(R.id.tv_money);
            // The amount text depends on whether the current user is the sender or the receiver.
            // If the user is neither, the layout's own text stays. If the user is both, the
            // receiver text wins because it is set second.
            if (UserUtil.getUser().Id.equals(customMessageData.getTransferUserId())) {
                tv_money.setText("已转账" + customMessageData.getTransferMoney() + "元");
            }
            if (UserUtil.getUser().Id.equals(customMessageData.getTransferToUserId())) {
                tv_money.setText("已收到" + customMessageData.getTransferMoney() + "元");
            }
            TextView tv_shuoming = view.findViewById(R.id.tv_shuoming);
            // An empty label falls back to the plain transfer caption.
            if (StringUtil.isEmpty(customMessageData.getLabelText())) {
                tv_shuoming.setText("转账");
            } else {
                tv_shuoming.setText(customMessageData.getLabelText());
            }
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextUtil.setText(tv_time, TimeUtil.Hourmin(msg.getMsgTime()));
            contentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two checks are independent, so a user who is both sender and receiver
                    // sees both toasts.
                    if (UserUtil.getUser().Id.equals(customMessageData.getTransferUserId())) {
                        ToolsUtils.toast(mContext, "已成功向对方转账" + customMessageData.getTransferMoney() + "元");
                    }
                    if (UserUtil.getUser().Id.equals(customMessageData.getTransferToUserId())) {
                        ToolsUtils.toast(mContext, "转账金额已存入零钱");
                    }
                }
            });
            parent.addMessageContentView(view);
        } else if (!StringUtil.isEmpty(customMessageData.getCollectText()) && "收藏".equals(customMessageData.getCollectText())) {
            //收藏
            View view = LayoutInflater.from(BaseApp.getContext()).inflate(R.layout.rongc_collect_item, contentFrame, false);
            final ImageView iv_collect = view.findViewById(R.id.iv_collect);
            RelativeLayout itemMessageView = view.findViewById(R.id.itemMessageView);
            // This request only measures the image: its intrinsic size resizes iv_collect through
            // getImageParams. The picture itself is shown by the getImagePath call below.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).load(TextUtil.getImagePaths(customMessageData.getCollectPath())).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    iv_collect.setLayoutParams(getImageParams(iv_collect.getLayoutParams(), width, height));
                }
            });
            TextUtil.getImagePath(mContext, customMessageData.getCollectPath(), iv_collect, 11);

            contentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> imgList = new ArrayList<>();
                    // The viewer gets a one-item list holding the resolved path and opens at index
                    // 0.
                    imgList.add(TextUtil.getImagePaths(customMessageData.getCollectPath()));
                    showPictureDialog(0, imgList);
                }
            });
            parent.addMessageContentView(view);
        }
    }

    /**
     * Shared by every poke row drawn through this instance. It is set when the shake starts and
     * cleared when it ends.
     */
    private boolean isWindowShaking = false;

    //根据服务器返回的红包状态刷新条目样式
    public void checkRedPackageToChange(CustomChatMessageBean customMessageData, LinearLayout contentLl, TextView readPackageStateTv) {
        // The packet detail request is handed to SubscriberRes together with mRootView, and the
        // parsed result arrives in onSuccess; completeDialog does nothing here.
        new SubscriberRes<ReadPackageDetailBean>(mRootView, Net.getService().IsOpenPackage(customMessageData.getHongbaoId())) {
            @Override
            public void onSuccess(ReadPackageDetailBean readPackageDetailBean) {
                if (readPackageDetailBean.PackInfo.UserId.equals(UserUtil.getUser().Id)
                        && mChatInfo.getType() == TIMConversationType.C2C) {
                    //单聊中自己的红包
                    if (contentLl != null) {
                        contentLl.setBackgroundResource(R.drawable.radius_solid_red_package_bg);
                    }
                    if (readPackageStateTv != null) {
                        readPackageStateTv.setText("查看红包");
                    }
                } else {
                    if (readPackageDetailBean.IsOverTime == 1) {
                        if (contentLl != null) {
                            contentLl.setBackgroundResource(R.drawable.radius_solid_redsmal_package_bg);
                        }
                        if (readPackageStateTv != null) {
                            readPackageStateTv.setText("红包已过期");
                        }
                    } else {
                        if (readPackageDetailBean.IsGet == 1) {
                            if (contentLl != null) {
                                contentLl.setBackgroundResource(R.drawable.radius_solid_redsmal_package_bg);
                            }
                            if (readPackageStateTv != null) {
                                readPackageStateTv.setText("红包已领取");
                            }
                        } else if (readPackageDetailBean.IsHave == 0) {
                            if (contentLl != null) {
                                contentLl.setBackgroundResource(R.drawable.radius_solid_redsmal_package_bg);
                            }
                            if (readPackageStateTv != null) {
                                // When no packets are left, the wording differs between group and
                                // single chats; the dimmed background is the same.
                                if (mChatInfo.getType() == TIMConversationType.Group) {
                                    readPackageStateTv.setText("红包已被抢光");
                                } else {
                                    readPackageStateTv.setText("红包已被领完");
                                }

                            }
                        } else {
                            // Only this final case restores the bright background, so a row that
                            // was dimmed locally can become bright again if the server reports it
                            // still claimable.
                            if (contentLl != null) {
                                contentLl.setBackgroundResource(R.drawable.radius_solid_red_package_bg);
                            }
                            if (readPackageStateTv != null) {
                                readPackageStateTv.setText("领取红包");
                            }
                        }
                    }
                }

            }

            @Override
            public void completeDialog() {

            }
        };
    }

    //点开红包：单聊中自己发的红包记录到本地并查看详情，其余弹出领取弹窗
    public void checkRedPackage(CustomChatMessageBean customMessageData, LinearLayout contentLl, TextView readPackageStateTv) {
        new SubscriberRes<ReadPackageDetailBean>(mRootView, Net.getService().IsOpenPackage(customMessageData.getHongbaoId())) {
            @Override
            public void onSuccess(ReadPackageDetailBean readPackageDetailBean) {
                // This checks the same two conditions as checkRedPackageToChange, in the opposite
                // order.
                if (mChatInfo.getType() == TIMConversationType.C2C
                        && readPackageDetailBean.PackInfo.UserId.equals(UserUtil.getUser().Id)) {
                    // The select-before-insert makes repeated taps leave a single local row per
                    // packet, user and conversation, which onDraw reads to dim the row.
                    List<ReadPackageInsertBean> readPackageInsertBeanList = mDatabaseManager.selectRedPackageList(customMessageData.hongbaoId, UserUtil.getUser().UserCode, mChatInfo.getId());
                    if (readPackageInsertBeanList == null || readPackageInsertBeanList.size() <= 0) {
                        ReadPackageInsertBean readPackageInsertBean = new ReadPackageInsertBean();
                        readPackageInsertBean.setRid(customMessageData.getHongbaoId());
                        readPackageInsertBean.setUserid(UserUtil.getUser().UserCode);
                        readPackageInsertBean.setRdfrom(mChatInfo.getId());
                        readPackageInsertBean.setHasget("1");
                        mDatabaseManager.insert(readPackageInsertBean);
                    }
                    contentLl.setBackgroundResource(R.drawable.radius_solid_redsmal_package_bg);
                    Intent intent = new Intent(mContext, GroupRedPackageActivity.class);
                    intent.putExtra("cashId", customMessageData.getHongbaoId());
                    mContext.startActivity(intent);
                } else {
                    if (mChatLayout != null) {
                        mChatLayout.getInputLayout().hideSoftInput();
                    }
                    // A popup is rebuilt with the new details unless the previous one is still
                    // showing. A visible popup is shown again as it is, keeping the data it was
                    // built with.
                    if (basePopupView == null) {
                        ReadPackageGetDialog readPackageGetDialog = new ReadPackageGetDialog(mContext, mRootView, readPackageDetailBean, mChatInfo, customMessageData, contentLl, readPackageStateTv, mDatabaseManager);
                        basePopupView = new XPopup.Builder(mContext).asCustom(readPackageGetDialog);
                        basePopupView.show();
                    } else {
                        if (basePopupView.isShow()) {
                            basePopupView.show();
                        } else {
                            ReadPackageGetDialog readPackageGetDialog = new ReadPackageGetDialog(mContext, mRootView, readPackageDetailBean, mChatInfo, customMessageData, contentLl, readPackageStateTv, mDatabaseManager);
                            basePopupView = new XPopup.Builder(mContext).asCustom(readPackageGetDialog);
                            basePopupView.show();
                        }
                    }
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }


    /**
     * Looks up the user with a request signed by the MD5 of a fixed prefix, "friendid" and the id.
     * Friends open OtherInfoActivity with userId; anyone else opens OtherActivity with friendid
     * and the card origin tag.
     */
    private void checkIsFriend(String friendId) {
        new SubscriberRes<UserBean>(mRootView, Net.getService().SearchFriendById(friendId, HttpUtils.getMD5("YOUR_SIGN_KEY" + "friendid" + friendId))) {
            @Override
            public void onSuccess(UserBean userBean) {
                if (userBean.IsFriend) {
                    mContext.startActivity(new Intent(mContext, OtherInfoActivity.class).putExtra("userId", friendId));
                } else {
                    mContext.startActivity(new Intent(mContext, OtherActivity.class).putExtra("friendid", friendId).putExtra("from", "名片"));
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * Only State 1 opens the group info screen with the group id; any other state does nothing on
     * tap.
     */
    private void checkIsInTeam(String teamId) {
        new SubscriberRes<IsInteamBean>(mRootView, Net.getService().IsInTeam(teamId)) {
            @Override
            public void onSuccess(IsInteamBean bean) {
                if (bean.State == 1) {
                    mContext.startActivity(new Intent(mContext, GroupInfoActivity.class).putExtra("groupId", teamId));
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * Scales the longer side to DEFAULT_MAX_SIZE and keeps the aspect ratio, using integer
     * arithmetic. For 720x480 the result is width 360 and height 480*360/720 = 240. For 300x600 it
     * is width 300*360/600 = 180 and height 360. Square images go to the else branch and become
     * 360x360, and small images are enlarged, so 100x50 becomes 360x180. The params object passed
     * in is changed and returned.
     */
    private ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams params, int width, int height) {
        //如果宽高是0 说明没获取到 防止除数为零异常
        if (width != 0 && height != 0) {
            //如果宽大于高 宽设置最大值 高随之变化
            if (width > height) {
                params.width = DEFAULT_MAX_SIZE;
                int paramHeight = height * DEFAULT_MAX_SIZE / width;
                params.height = paramHeight;
            } else {
                //宽度变化
                int paramWidth = width * DEFAULT_MAX_SIZE / height;
                params.width = paramWidth;
                params.height = DEFAULT_MAX_SIZE;
            }
        }
        return params;
    }

    /**
     * Both are replaced on each showPictureDialog call and keep pointing at the latest dialog
     * after it is dismissed.
     */
    public Dialog mDialog;
    public ViewPagerFixed pager;

    /**
     * Opens a full-screen dialog with a page per image path and starts on position, which must be
     * a valid index into imgList. Tapping a picture closes it.
     */
    public void showPictureDialog(int position, ArrayList<String> imgList) {
        mDialog = new Dialog(mContext, R.style.PictureDialog);
        Window window = mDialog.getWindow();
        //获取窗口管理器获取当前手机屏幕的窗口高宽
        Display d = mChatActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // 获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 1.0); // 高度设置为屏幕高度
        p.width = (int) (d.getWidth() * 1.0); // 宽度设置为屏幕宽度
        window.setAttributes(p);

        // 引入窗口配置
        View dialogView = View.inflate(mContext, R.layout.picture_dialog, null);

        int width = mContext.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
        // The content view gets the screen's pixel width and matches its parent's height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setContentView(dialogView, params);
        pager = dialogView.findViewById(R.id.gallery01);
        // Every page callback is empty, so page changes have no side effects.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        // The adapter gets its own copy, so later changes to the caller's list do not reach the
        // pager.
        ArrayList<String> fileList = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            fileList.add(imgList.get(i));
        }

        final PicturePageAdapter pictureAdapter = new PicturePageAdapter(fileList, mContext);
        pager.setAdapter(pictureAdapter);
        pager.setPageMargin(0);
        //显示选中的相片
        pager.setCurrentItem(position);
        // The full-screen flag is set on the dialog window just before it is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDialog.show();//显示对话框

        pictureAdapter.setOnPictureClickListener(new PicturePageAdapter.OnPictureClickListener() {
            @Override
            public void OnClick() {
                // The flag set above is cleared before the dialog is dismissed.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mDialog.dismiss();  //隐藏对话框
            }
        });
    }

}
