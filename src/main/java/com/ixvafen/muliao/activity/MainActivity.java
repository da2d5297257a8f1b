package com.ixvafen.muliao.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseApp;
import com.ixvafen.muliao.beans.NumberBean;
import com.ixvafen.muliao.beans.UnReadBean;
import com.ixvafen.muliao.fragment.FindFragmet;
import com.ixvafen.muliao.fragment.HomeFragment;
import com.ixvafen.muliao.fragment.MessageFragment;
import com.ixvafen.muliao.fragment.SelfFragment;
import com.ixvafen.muliao.fragment.TongXuLuFragment;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.push.DemoLog;
import com.ixvafen.muliao.push.ThirdPushTokenMgr;
import com.ixvafen.muliao.utils.ActivityUtil;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.widget.DragPointView;
import com.ixvafen.muliao.widget.NetStateReceiver;
import com.ixvafen.muliao.widget.dialog.ForceLogoutPopup;

import java.util.Set;

public class MainActivity extends AppCompatActivity implements DragPointView.OnDragListencer, ConversationManagerKit.MessageUnreadWatcher {
    public static boolean isplaying = false;
    @Bind(R.id.ll_message)
    LinearLayout ll_message;
    @Bind(R.id.ll_friend)
    LinearLayout ll_friend;
    @Bind(R.id.ll_wode)
    LinearLayout ll_wode;
    @Bind(R.id.iv_shouye)
    ImageView iv_shouye;
    @Bind(R.id.iv_message)
    ImageView iv_message;
    @Bind(R.id.iv_friend)
    ImageView iv_friend;
    @Bind(R.id.iv_find)
    ImageView iv_find;
    @Bind(R.id.iv_wode)
    ImageView iv_wode;
    @Bind(R.id.tv_shouye)
    TextView tv_shouye;
    @Bind(R.id.tv_message)
    TextView tv_message;
    @Bind(R.id.tv_friend)
    TextView tv_friend;
    @Bind(R.id.tv_find)
    TextView tv_find;
    @Bind(R.id.tv_wode)
    TextView tv_wode;
    @Bind(R.id.tv_count)
    TextView tv_count;
    public int fragmet = 0;
    public int son = 1;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationListener回调监听器
    public AMapLocationListener mLocationListener = null;
    private IMEventListener imEventListener;
    public static Activity mMainActivity;
    private Fragment mTab01;
    private Fragment mTab02;
    private Fragment mTab03;
    private Fragment mTab04;
    private Fragment mTab05;
    private int unReadMessageCount = 0;
    private int unReadZhifuCount = 0;
    protected NetStateReceiver.NetChangeObserver mNetChangeObserver = null;
    private boolean isResume = false;
    private boolean isShouldLogout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_main);
        ButterKnife.bind(this);
        ActivityUtil.addActivity(this);
        mMainActivity = MainActivity.this;


        createLocalBroadcastManager();
        ConversationManagerKit.getInstance().addUnreadWatcher(this);


        fragmet = getIntent().getIntExtra("fragment", 0);
        son = getIntent().getIntExtra("son", 0);
        if (fragmet == 0) {
            setSelect(1);
        } else {
            //通讯录
            tv_shouye.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_message.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_friend.setTextColor(getResources().getColor(R.color.theme_color));
            tv_find.setTextColor(getResources().getColor(R.color.theme_blacker));
            tv_wode.setTextColor(getResources().getColor(R.color.theme_blacker));
            iv_shouye.setImageResource(R.mipmap.shouye_0);
            iv_message.setImageResource(R.mipmap.xiaoxi_0);
            iv_friend.setImageResource(R.mipmap.tongxunlu_1);
            iv_find.setImageResource(R.mipmap.faxian_0);
            iv_wode.setImageResource(R.mipmap.wode_0);

            setSelect(2);
        }

        setAlias();

        //设置定位回调监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        amapLocation.getLocationType();//获取当前定位结果来源
                        amapLocation.getLatitude();//获取纬度
                        amapLocation.getLongitude();//获取经度
                        amapLocation.getAccuracy();//获取精度信息
                        amapLocation.getAddress();//地址


                        amapLocation.getCountry();//国家信息
                        amapLocation.getProvince();//省信息
                        amapLocation.getCity();//城市信息
                        amapLocation.getDistrict();//城区信息
                        amapLocation.getStreet();//街道信息

                        BaseApp.getModel().setWeizhi(amapLocation.getPoiName());
                        BaseApp.getModel().setLat(amapLocation.getLatitude() + "");
                        BaseApp.getModel().setLng(amapLocation.getLongitude() + "");
                        BaseApp.getModel().setCity(amapLocation.getCity().toString());
                        BaseApp.getModel().setProvince(amapLocation.getProvince());
                        BaseApp.getModel().setDistrict(amapLocation.getDistrict());

                    }
                }
            }
        };

        PermissionCompat.create(this)
                .permissions(
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                )
                .explain("需要获取相机权限", "需要获取存储权限", "需要获取定位权限", "需要开启定位服务")
                .retry(true)
                .callBack(new OnRequestPermissionsCallBack() {
                    @Override
                    public void onGrant() {
                        //初始化定位
                        mLocationClient = new AMapLocationClient(getApplicationContext());
                        //设置定位回调监听
                        mLocationClient.setLocationListener(mLocationListener);

                        mLocationOption = new AMapLocationClientOption();
                        if (mLocationClient != null) {
                            mLocationClient.setLocationOption(mLocationOption);
                            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                            //设置单次定位
                            mLocationOption.setOnceLocationLatest(true);
                            //设置定位间隔,单位毫秒
                            mLocationOption .setInterval(3000);
                            //设置是否返回地址信息
                            mLocationOption .setNeedAddress(true);
                            //设置是否允许模拟位置
                            mLocationOption .setMockEnable(true);
                            //设置联网超时时间,单位毫秒
                            mLocationOption .setHttpTimeOut(8000);
                            //给定位客户端对象设置定位参数


                            mLocationClient.setLocationOption(mLocationOption);
                            //启动定位
                            mLocationClient.startLocation();


                        }
                    }

                    @Override
                    public void onDenied(String permission, boolean isNoAskAgain) {
                    }
                })
                .build()
                .request();


        prepareThirdPushToken();
        if (UserUtil.getTuisong(UserUtil.getUser().UserCode + "-tuisong")) {
            TIMOfflinePushSettings setting = new TIMOfflinePushSettings();
            //开启 Push 推送
            setting.setEnabled(true);
            TIMManager.getInstance().setOfflinePushSettings(setting);
        } else {
            TIMOfflinePushSettings setting = new TIMOfflinePushSettings();
            //关闭 Push 推送
            setting.setEnabled(false);
            TIMManager.getInstance().setOfflinePushSettings(setting);
        }
        isShouldLogout = false;

        if (imEventListener == null) {
            imEventListener = new IMEventListener() {//用户状态变更事件
                @Override
                public void onForceOffline() {
                    super.onForceOffline();
                    if (isResume) {
                        showLogoutDialog();
                    } else {
                        isShouldLogout = true;
                    }
                }
            };
        }
        if (imEventListener != null) {
            TUIKit.addIMEventListener(imEventListener);
        }
    }

    private void prepareThirdPushToken() {
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        if (IMFunc.isBrandHuawei()) {
            //连接华为hms
            HMSAgent.connect(this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    DemoLog.i("首页推送", "huawei push HMS connect end:" + rst);
                }
            });
            getHuaWeiPushToken();
        }
        if (IMFunc.isBrandVivo()) {
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // 返回0表示成功
                    if (state == 0) {
                        String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                        DemoLog.i("TAG", "vivopush open vivo push success regId = " + regId);
                        //打开push服务，把返回的token 设置给imsdk
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    } else {
                        DemoLog.i("TAG", "vivopush open vivo push fail state = " + state);
                    }
                }
            });
        }
        if (IMFunc.isBrandOppo()) {
            HeytapPushManager.init(mMainActivity, true);
            HeytapPushManager.register(mMainActivity, "YOUR_OPPO_APP_KEY",
                    "YOUR_OPPO_APP_SECRET", new ICallBackResultService() {
                        @Override
                        public void onRegister(int code, String s) {
                            if (code != 0) return;// not registered: no token
                            Log.e("TAG", "OPPO推送链接成功"+s);
                            ThirdPushTokenMgr.getInstance().setThirdPushToken(s);
                            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                        }

                        @Override
                        public void onUnRegister(int code) {
                            Log.e("TAG", "OPPO推送链接成功"+code);
                        }

                        @Override
                        public void onSetPushTime(int code, String s) {
                            Log.e("TAG", "OPPO推送链接成功"+s);
                        }

                        @Override
                        public void onGetPushStatus(int code, int status) {
                            Log.e("TAG", "OPPO推送链接成功"+status);

                        }

                        @Override
                        public void onGetNotificationStatus(int code, int status) {
                            Log.e("TAG", "OPPO推送链接成功"+status);
                        }
                    });
            HeytapPushManager.requestNotificationPermission();
        }
    }

    //获取华为推送token
    private void getHuaWeiPushToken() {
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                DemoLog.i("首页推送2", "huawei push get token result code: " + rtnCode);
            }
        });
    }

    private final static int MSG_SET_ALIAS = 1001;


    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    break;

                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
            }
        }
    };
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };

    //设置极光推送别名
    private void setAlias() {
        if (UserUtil.getUser() != null && !StringUtil.isEmpty(UserUtil.getUser().UserCode)) {
            String alias = "alias_" + UserUtil.getUser().UserCode;
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
        }
    }

    @OnClick({R.id.fl_friend, R.id.ll_shouye, R.id.fl_message, R.id.ll_wode, R.id.ll_find})
    public void tab(View view) {
        switch (view.getId()) {
            case R.id.fl_friend: //通讯录
                tv_shouye.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_message.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_friend.setTextColor(getResources().getColor(R.color.theme_color));
                tv_find.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_wode.setTextColor(getResources().getColor(R.color.theme_blacker));
                iv_shouye.setImageResource(R.mipmap.shouye_0);
                iv_message.setImageResource(R.mipmap.xiaoxi_0);
                iv_friend.setImageResource(R.mipmap.tongxunlu_1);
                iv_find.setImageResource(R.mipmap.faxian_0);
                iv_wode.setImageResource(R.mipmap.wode_0);

                setSelect(2);
                break;
            case R.id.fl_message: //消息
                tv_shouye.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_message.setTextColor(getResources().getColor(R.color.theme_color));
                tv_friend.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_find.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_wode.setTextColor(getResources().getColor(R.color.theme_blacker));
                iv_shouye.setImageResource(R.mipmap.shouye_0);
                iv_message.setImageResource(R.mipmap.xiaoxi_1);
                iv_friend.setImageResource(R.mipmap.tongxunlu_0);
                iv_find.setImageResource(R.mipmap.faxian_0);
                iv_wode.setImageResource(R.mipmap.wode_0);

                setSelect(1);
                break;
            case R.id.ll_shouye://首页
                tv_shouye.setTextColor(getResources().getColor(R.color.theme_color));
                tv_message.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_friend.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_find.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_wode.setTextColor(getResources().getColor(R.color.theme_blacker));
                iv_shouye.setImageResource(R.mipmap.shouye_1);
                iv_message.setImageResource(R.mipmap.xiaoxi_0);
                iv_friend.setImageResource(R.mipmap.tongxunlu_0);
                iv_find.setImageResource(R.mipmap.faxian_0);
                iv_wode.setImageResource(R.mipmap.wode_0);

                setSelect(0);
                break;
            case R.id.ll_find: //发现
                tv_shouye.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_message.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_friend.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_find.setTextColor(getResources().getColor(R.color.theme_color));
                tv_wode.setTextColor(getResources().getColor(R.color.theme_blacker));
                iv_shouye.setImageResource(R.mipmap.shouye_0);
                iv_message.setImageResource(R.mipmap.xiaoxi_0);
                iv_friend.setImageResource(R.mipmap.tongxunlu_0);
                iv_find.setImageResource(R.mipmap.faxian_1);
                iv_wode.setImageResource(R.mipmap.wode_0);

                setSelect(3);
                break;
            case R.id.ll_wode: //我的
                tv_shouye.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_message.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_friend.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_find.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_wode.setTextColor(getResources().getColor(R.color.theme_color));
                iv_shouye.setImageResource(R.mipmap.shouye_0);
                iv_message.setImageResource(R.mipmap.xiaoxi_0);
                iv_friend.setImageResource(R.mipmap.tongxunlu_0);
                iv_find.setImageResource(R.mipmap.faxian_0);
                iv_wode.setImageResource(R.mipmap.wode_1);

                setSelect(4);
                break;
        }
    }

    private void setSelect(int i) {
        FragmentManager fm = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();

        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragment(transaction);
        switch (i) {
            case 0:
                if (mTab01 == null) {
                    mTab01 = new HomeFragment();
                    transaction.add(R.id.fl_content, mTab01);
                } else {
                    transaction.show(mTab01);
                }
                break;
            case 1:  //消息
                if (mTab02 == null) {
                    mTab02 = new MessageFragment();
                    transaction.add(R.id.fl_content, mTab02);
                } else {
                    transaction.show(mTab02);
                }
                break;
            case 2: //通讯录
                if (mTab03 == null) {
                    mTab03 = new TongXuLuFragment();
                    transaction.add(R.id.fl_content, mTab03);
                } else {
                    transaction.show(mTab03);
                }
                break;
            case 3: //发现
                if (mTab04 == null) {
                    mTab04 = new FindFragmet();
                    transaction.add(R.id.fl_content, mTab04);
                } else {
                    transaction.show(mTab04);
                }
                break;
            case 4: //我的
                if (mTab05 == null) {
                    mTab05 = new SelfFragment();
                    transaction.add(R.id.fl_content, mTab05);
                } else {
                    transaction.show(mTab05);
                }
                break;
        }
        // 提交事务
        transaction.commit();
    }

    /**
     * 隐藏所有Fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mTab01 != null) {
            transaction.hide(mTab01);
        }
        if (mTab02 != null) {
            transaction.hide(mTab02);
        }
        if (mTab03 != null) {
            transaction.hide(mTab03);
        }
        if (mTab04 != null) {
            transaction.hide(mTab04);
        }
        if (mTab05 != null) {
            transaction.hide(mTab05);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle("系统提示");
            dialog.setMessage("确定要退出吗？");
            dialog.setButton("确定", listener);
            dialog.setButton2("取消", listener);
            dialog.show();
        }
        return false;

    }

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:// "确认"按钮退出程序
                    finish();
                    break;
                case AlertDialog.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;

        NumsInfo(ll_message);
        getZhiFuNum(ll_message);

        if (mNetChangeObserver == null) {
            mNetChangeObserver = new NetStateReceiver.NetChangeObserver() {
                @Override
                public void onNetConnected() {
                    /**
                     * 获取网络正常
                     */
                    onNetworkConnected();
                }

                @Override
                public void onNetDisConnect() {
                    /**
                     * 获取网络断开
                     */
                    onNetworkDisConnected();
                }
            };
        }
        NetStateReceiver.registerObserver(mNetChangeObserver);
        if (!ToolsUtils.isOPen(MainActivity.this)) {
            initGPS();
        }

        if (isShouldLogout) {
            showLogoutDialog();
        }
    }
//检测GPS是否打开
    private void initGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        //判断GPS模块是否开启，如果没有则提示用户开启
        if (!locationManager
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setMessage("请打开GPS");

            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // 转到手机设置界面，用户设置GPS
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                        }
                    });

            builder.setNeutralButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            builder.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
    }

    private void onNetworkConnected() {

    }

    private void onNetworkDisConnected() {
        ToolsUtils.toast(MainActivity.this, "网络连接断开，请检查网络连接！");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityUtil.removeSingleActivity(this);
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        if (imEventListener !=null){
            TUIKit.removeIMEventListener(imEventListener);
        }
        if (mItemViewListClickReceiver != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;

    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.XINDEPENGYOU");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) { // 新的朋友
                    case "android.intent.action.XINDEPENGYOU":
                        NumsInfo(ll_message);
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    @Override
    public void onDragOut() {
        mUnreadNumView1.setVisibility(View.GONE);
        //清除红点未读数
        ToolsUtils.toast(getBaseContext(), "清除成功");
    }

    @Bind(R.id.seal_num1)
    TextView mUnreadNumView1;
    private int oldMargin = 0;

    /**
     * 加载新通知的数量
     */
    public void NumsInfo(View view) {
        new SubscriberRes<NumberBean>(view, Net.getService().NumsInfo()) {

            @Override
            public void onSuccess(NumberBean model) {
                if (model.FriendsAddNums == 0) {
                    tv_count.setVisibility(View.GONE);
                } else if (model.FriendsAddNums < 99) {
                    tv_count.setVisibility(View.VISIBLE);
                    TextUtil.setText(tv_count, model.FriendsAddNums + "");
                } else {
                    tv_count.setVisibility(View.VISIBLE);
                    TextUtil.setText(tv_count, "99");
                }

            }
        };
    }

    /**
     * 加载未读数量并更新红点
     *
     * @param view
     */
    public void getZhiFuNum(View view) {
        new SubscriberRes<UnReadBean>(view, Net.getService().OnReadNums()) {

            @Override
            public void onSuccess(UnReadBean bean) {
                unReadZhifuCount = bean.Nums;
                if (bean.Nums + unReadMessageCount > 0) {
                    mUnreadNumView1.setVisibility(View.VISIBLE);
                } else {
                    mUnreadNumView1.setVisibility(View.GONE);
                }
                String value = bean.Nums + unReadMessageCount + "";
                if (bean.Nums + unReadMessageCount > 99) {
                    value = "99+";
                }
                mUnreadNumView1.setText(value);
            }
        };


    }

    @Override
    public void updateUnread(int count) {
        unReadMessageCount = count;
        if (unReadMessageCount + unReadZhifuCount > 0) {
            mUnreadNumView1.setVisibility(View.VISIBLE);
        } else {
            mUnreadNumView1.setVisibility(View.GONE);
        }
        String value = unReadMessageCount + unReadZhifuCount + "";
        if (unReadMessageCount + unReadZhifuCount > 99) {
            value = "99+";
        }
        mUnreadNumView1.setText(value);
    }


    private void showLogoutDialog() {
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new ForceLogoutPopup(this, new ForceLogoutPopup.IOnLoginOutListener() {
                    @Override
                    public void onClick() {
                        BaseApp.getModel().clear();
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        ActivityUtil.finishActivitys();
                    }
                }))
                .show();
    }
}
