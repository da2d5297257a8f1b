package com.ixvafen.muliao.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.AddFriendActivity;
import com.ixvafen.muliao.activity.ErWeiMaActivity;
import com.ixvafen.muliao.activity.OtherActivity;
import com.ixvafen.muliao.activity.OtherInfoActivity;
import com.ixvafen.muliao.activity.SearchFriendActivity;
import com.ixvafen.muliao.activity.SearchGroupActivity;
import com.ixvafen.muliao.activity.SelfInfoActivity;
import com.ixvafen.muliao.adapter.MyViewPagerAdapter;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.base.ToolBarFragment;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.NumberBean;
import com.ixvafen.muliao.beans.SaoMiaoBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;

import java.io.Serializable;

public class TongXuLuFragment extends ToolBarFragment{
    @Bind(R.id.ll_setting)
    LinearLayout ll_setting;
    @Bind(R.id.tv_my_number)
    TextView tv_my_number;
    @Bind(R.id.ll_search_message)
    LinearLayout ll_search_message;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.backgroundLl)
    LinearLayout backgroundLl;

    private FriendFragment mFriendFragment;//好友列表
    private GroupFragment mGroupFragment;//群聊列表
    private NewFriendFragment mNewFriendFragment;//新的朋友
    public MyViewPagerAdapter viewPagerAdapter;
    private int mCurrentPage = 0;
    public TabLayout mTabLayout;

    public BroadcastReceiver mItemViewListClickReceiver;
    public LocalBroadcastManager broadcastManager;//本地广播

    public UserBean userBean;

    public boolean isShow;

    @Override public BasePresenter createPresenter() { return null; }
    @Override protected int provideContentViewId() { return R.layout.ui_fragment_tongxunlu; }
    @Override protected String provideTitle() {
        return "通讯录";
    }

    @Override protected void initAllMembersView(final View view) {
        super.initAllMembersView(view);

        iv_col.setVisibility(View.VISIBLE);
        iv_col.setImageResource(R.mipmap.tianja_xx);

        createLocalBroadcastManager();

        viewPagerAdapter=new MyViewPagerAdapter(getChildFragmentManager()); //初始化类
        mTabLayout=view.findViewById(R.id.tabLayout);

        mFriendFragment=new FriendFragment();
        mGroupFragment=new GroupFragment();
        mNewFriendFragment=new NewFriendFragment();

        viewPagerAdapter.addFragment(mFriendFragment,"好友");//添加页卡标题
        viewPagerAdapter.addFragment(mGroupFragment,"群聊" );
        viewPagerAdapter.addFragment(mNewFriendFragment,"新的朋友" );
        mTabLayout.addTab(mTabLayout.newTab());

        mViewPager.setOffscreenPageLimit(5);// 设置缓存页面总数
        mViewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);// 将TabLayout与ViewPager连起来

        getSelfInfo(rootView);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
            }
        });
        backgroundLl.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                isShow = false;
                backgroundLl.setVisibility(View.GONE);
                ll_setting.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        isShow = false;
        ll_setting.setVisibility(View.GONE);
        backgroundLl.setVisibility(View.GONE);
        NumsInfo(rootView);
    }
    @OnClick({R.id.iv_col, R.id.ll_create, R.id.ll_add,R.id.ll_saoyisao,R.id.ll_search_message})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.iv_col:
                isShow = !isShow;
                if (isShow) {
                    ll_setting.setVisibility(View.VISIBLE);
                    backgroundLl.setVisibility(View.VISIBLE);
                } else {
                    ll_setting.setVisibility(View.GONE);
                    backgroundLl.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_create:
                if (userBean == null) break;// nothing until the own profile, with its QR code, has loaded
                startActivity(new Intent(getContext(), ErWeiMaActivity.class).putExtra("id", UserUtil.getUser().Id).
                        putExtra("image", UserUtil.getUser().HeadUrl).putExtra("name", UserUtil.getUser().NickName).
                        putExtra("erweima",userBean.QrCode));
                break;
            case R.id.ll_add:
                startActivity(AddFriendActivity.class);
                break;
            case R.id.ll_saoyisao:
                PermissionCompat.create(getContext())
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .retry(true)
                        .callBack(new OnRequestPermissionsCallBack() {
                            @Override
                            public void onDenied(String permission, boolean isDontAsk) {
                            }

                            @Override
                            public void onGrant() {
                                startActivityForResult(CaptureActivity.class,99);
                            }
                        })
                        .build().request();
                break;
            case R.id.ll_search_message:
                if (mCurrentPage == 0) {
                    startActivity(SearchFriendActivity.class);
                }else if (mCurrentPage == 1) {
                    Intent intent = new Intent(getContext(), SearchGroupActivity.class);
                    intent.putExtra("lstBean", (Serializable) mGroupFragment.getGroupList());
                    startActivity(intent);
                }else if (mCurrentPage == 2) {
                    startActivity(AddFriendActivity.class);
                }
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == Activity.RESULT_OK){
            String result = data.getExtras().getString("result");
            if (StringUtil.toString(result).startsWith("http")){
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(result);
                intent.setData(content_url);
                startActivity(intent);
            }else if (result.startsWith("幕聊")){
                String json = result.substring(2);
                if (!StringUtil.isEmpty(json)){
                    SaoMiaoBean saoMiaoBean = new Gson().fromJson(json,SaoMiaoBean.class);
                    if (saoMiaoBean.Type==0){//0好友 1群
                        SearchFriendById(rootView,saoMiaoBean.Key1);
                    }else{
                        QrCodeJoinTeam(rootView,saoMiaoBean.Key1);
                    }
                }else {
                    ToolsUtils.toast(getContext(),"识别失败");
                }
            }else if (!result.startsWith("{")){// plain text, not a card
                ToolsUtils.toast(getContext(),"识别失败");
            }else{
                SaoMiaoBean saoMiaoBean = new Gson().fromJson(result,SaoMiaoBean.class);
                if (saoMiaoBean.Type==0){
                    SearchFriendById(rootView,saoMiaoBean.Key1);
                }else{
                    QrCodeJoinTeam(rootView,saoMiaoBean.Key1);
                }
            }
        }
    }

    /**
     * 扫描二维码好友
     */
    public void SearchFriendById(View view, final String friendid){
        new SubscriberRes<UserBean>(view,Net.getService().SearchFriendById(friendid,
                HttpUtils.getMD5("YOUR_SIGN_KEY"+"friendid"+friendid))) {
            @Override public void completeDialog() { }
            @Override public void onSuccess(UserBean userBean) {
                if (friendid.equals(UserUtil.getUser().Id)) {
                    startActivity(new Intent(getContext(), SelfInfoActivity.class).putExtra("fid", UserUtil.getUser().Id));
                } else {
                    if (userBean.IsFriend) {
                        startActivity(new Intent(getContext(), OtherInfoActivity.class).putExtra("userId", userBean.Id));
                    } else {
                        startActivity(new Intent(getContext(), OtherActivity.class).putExtra("friendid", userBean.Id).putExtra("userBean", userBean).putExtra("from","扫描二维码"));
                    }
                }
            }
        };
    }

    /**
     * 扫描二维码群
     */
    public void QrCodeJoinTeam(View view, final String teamId){
        new SubscriberRes<GroupBean>(view,Net.getService().QrCodeJoinTeam(
                teamId,HttpUtils.getMD5(teamId + "YOUR_ENCRYPT_KEY"),
                HttpUtils.getMD5("YOUR_SIGN_KEY"+"teamid"+ teamId + "key2"+HttpUtils.getMD5(teamId + "YOUR_ENCRYPT_KEY")))) {
            @Override public void completeDialog() { }
            @Override public void onSuccess(GroupBean groupBean) {
                isShow = false;
                ll_setting.setVisibility(View.GONE);
                backgroundLl.setVisibility(View.GONE);
            }
        };
    }
    /**
     * 返回自己的个人信息,二维码
     */
    public void getSelfInfo(View view) {
        new SubscriberRes<UserBean>(view,Net.getService().UserInfo(HttpUtils.getMD5("YOUR_SIGN_KEY"))) {
            @Override public void completeDialog() { }
            @Override public void onSuccess(UserBean userBean) {
                TongXuLuFragment.this.userBean = userBean;
            }
        };
    }

    //销毁时取消广播注册
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mItemViewListClickReceiver != null){
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }
    /**
     * 创建本地广播代码
     */
    public void createLocalBroadcastManager(){
        broadcastManager =LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("android.intent.action.XINDEPENGYOU");
        mItemViewListClickReceiver=new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action){
                    case "android.intent.action.XINDEPENGYOU":
                        NumsInfo(rootView);
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver,intentFilter);
    }

    /**
     * 未读取新的朋友数量
     */
    public void NumsInfo(View view) {
        new SubscriberRes<NumberBean>(view, Net.getService().NumsInfo()) {
            @Override public void onSuccess(NumberBean numberBean) {
                if (numberBean.FriendsAddNums == 0) {
                    if (tv_my_number != null) {
                        tv_my_number.setVisibility(View.GONE);
                    }
                } else {
                    if (numberBean.FriendsAddNums < 99) {
                        if (tv_my_number != null) {
                            tv_my_number.setVisibility(View.VISIBLE);
                            TextUtil.setText(tv_my_number, numberBean.FriendsAddNums + "");
                        }
                    } else {
                        tv_my_number.setVisibility(View.VISIBLE);
                        TextUtil.setText(tv_my_number,"99");
                    }
                }
            }
        };
    }
}
