/*
 * Discovery tab: a menu of rows that open the moments feed, launch a QR scanner, show a toast, or
 * toggle a hidden settings panel from the toolbar icon. Scans come back through onActivityResult
 * under request code 99; the text is opened as a web link or parsed as JSON into SaoMiaoBean,
 * whose Type chooses between looking up a user (SearchFriendById) and joining a group
 * (QrCodeJoinTeam). Both lookups go through SubscriberRes with requests signed by MD5 hashes, and
 * only the success callback acts. The isShow flag and the panel's visibility are kept in step:
 * onResume and a successful group join both reset them to hidden.
 */
package com.ixvafen.muliao.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.activity.OtherActivity;
import com.ixvafen.muliao.activity.OtherInfoActivity;
import com.ixvafen.muliao.activity.PengYouQuanActivity;
import com.ixvafen.muliao.activity.SelfInfoActivity;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.base.ToolBarFragment;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.SaoMiaoBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;

public class FindFragmet extends ToolBarFragment {

    @Bind(R.id.ll_setting)
    LinearLayout ll_setting;
    /**
     * Tracks whether ll_setting is showing; iv_col flips it, and onResume and a successful group
     * join reset it to false.
     */
    public boolean isShow;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_find;
    }


    @Override
    protected String provideTitle() {
        return "探索";
    }



    @Override
    public void onResume() {
        super.onResume();
        isShow = false;
        ll_setting.setVisibility(View.GONE);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: this screen makes its network calls directly in SearchFriendById and
        // QrCodeJoinTeam.
        return null;
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // The icon is given its image but starts hidden.
        iv_col.setVisibility(View.GONE);
        iv_col.setImageResource(R.mipmap.tianja_xx);
    }

    @OnClick({R.id.ll_shop, R.id.ll_sao, R.id.ll_saoyisao, R.id.ll_yaoqing, R.id.ll_peng, R.id.iv_col,R.id.ll_erweima})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_peng:
                startActivity(new Intent(getContext(),PengYouQuanActivity.class).putExtra("type",0));
                break;
            case R.id.ll_yaoqing:

                break;
            // ll_saoyisao and ll_sao run the same flow: ask for camera and storage permission,
            // retrying on refusal, and only on grant open CaptureActivity under request code 99,
            // the code onActivityResult checks. Denial does nothing.
            case R.id.ll_saoyisao:
                PermissionCompat.create(getContext()).permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .retry(true)
                        .callBack(new OnRequestPermissionsCallBack() {
                            @Override
                            public void onGrant() {
                                startActivityForResult(CaptureActivity.class, 99);
                            }
                            @Override
                            public void onDenied(String permission, boolean isAlwaysDenied) {
                            }
                        })
                        .build()
                        .request();
                break;
            case R.id.ll_sao:
                PermissionCompat.create(getContext()).permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .retry(true)
                        .callBack(new OnRequestPermissionsCallBack() {
                            @Override
                            public void onGrant() {
                                startActivityForResult(CaptureActivity.class, 99);
                            }
                            @Override
                            public void onDenied(String permission, boolean isAlwaysDenied) {
                            }
                        })
                        .build()
                        .request();
                break;
            case R.id.ll_shop:
                ToolsUtils.toast(getContext(),"敬请期待！");
                break;
            case R.id.iv_col:
                //控制   打开或是关闭
                isShow = !isShow;
                if (isShow) {
                    ll_setting.setVisibility(View.VISIBLE);
                }else {
                    ll_setting.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 99 with RESULT_OK is handled; a cancelled scan comes back with
        // RESULT_CANCELED and is ignored.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            //扫描到的内容
            String result = bundle.getString("result");
            // Any text starting with "http", https included, is handed to whichever app views that
            // URI.
            if (StringUtil.toString(result).startsWith("http")) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(result));
                startActivity(intent);
            } else if (result.startsWith("慕聊")) {
                String json = result.substring(2);
                // A bare prefix with nothing after it is reported as a failed scan.
                if (!StringUtil.isEmpty(json)) {
                    Gson gson = new Gson();
                    SaoMiaoBean saoMiaoBean = gson.fromJson(json, SaoMiaoBean.class);
                    // Type 0 means Key1 is a user id; any other Type treats Key1 as a group id.
                    if (saoMiaoBean.Type == 0) {
                        SearchFriendById(rootView, saoMiaoBean.Key1);
                    } else {
                        QrCodeJoinTeam(rootView,saoMiaoBean.Key1);
                    }
                } else {
                    ToolsUtils.toast(getContext(), "识别失败");
                }
            } else if (!result.startsWith("{")) {// plain text, not a card
                ToolsUtils.toast(getContext(), "识别失败");
            } else{
                Gson gson = new Gson();
                SaoMiaoBean saoMiaoBean = gson.fromJson(result, SaoMiaoBean.class);
                if (saoMiaoBean.Type == 0) {
                    SearchFriendById(rootView, saoMiaoBean.Key1);
                } else {
                    QrCodeJoinTeam(rootView,saoMiaoBean.Key1);
                }
            }
        }
    }


    //按 id 查找用户并打开其资料页
    public void SearchFriendById(View view,String friendid) {
        // The request sends the id together with an MD5 of the API key, the literal parameter name
        // "friendid" and the id, joined in that order.
        new SubscriberRes<UserBean>(view, Net.getService().SearchFriendById(friendid, HttpUtils.getMD5("YOUR_API_KEY" + "friendid" + friendid))) {
            @Override
            public void onSuccess(UserBean userBean) {
                // Scanning one's own code opens the self profile; otherwise IsFriend chooses
                // between the friend profile and the stranger page, which also receives the whole
                // UserBean and a "from" label.
                if (friendid.equals(UserUtil.getUser().Id)) {
                    startActivity(new Intent(getContext(), SelfInfoActivity.class).putExtra("fid", UserUtil.getUser().Id));
                } else {
                    if (userBean.IsFriend) {
                        startActivity(new Intent(getContext(), OtherInfoActivity.class).putExtra("userId", userBean.Id));
                    } else {
                        startActivity(new Intent(getContext(), OtherActivity.class).putExtra("friendid", userBean.Id).putExtra("userBean", userBean).putExtra("from", "扫描二维码"));
                    }
                }
            }
            @Override
            public void completeDialog() {

            }
        };
    }
    //建立群关系
    public void QrCodeJoinTeam(View rootView,String teamId) {
        new SubscriberRes<GroupBean>(rootView, Net.
                getService().QrCodeJoinTeam(teamId, HttpUtils.getMD5(teamId + "YOUR_TEAM_KEY"), HttpUtils.getMD5("YOUR_API_KEY" + "teamid" + teamId + "key2" + HttpUtils.getMD5(teamId + "YOUR_TEAM_KEY")))) {
            @Override
            public void onSuccess(GroupBean groupBean) {
                // Joining closes the settings panel and keeps isShow in step with it.
                isShow = false;
                ll_setting.setVisibility(View.GONE);
                // reload my groups (contacts tab) so the joined group shows
                for (android.support.v4.app.Fragment f : getFragmentManager().getFragments())
                    for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments())
                        if (c instanceof GroupFragment) ((GroupFragment) c).presenter.getList(rootView, 1, 100);
            }
            @Override
            public void completeDialog() {

            }
        };
    }
}
