/*
 * Routes four rows to other screens. The scan row and the contacts row open only after their
 * runtime permissions are granted. The scan returns through onActivityResult, which strips a
 * two-character prefix, parses the rest as JSON, and then either looks up a user or joins a group
 * by the scanned id. Each network call is signed with the MD5 of a key followed by the parameter
 * names and values. The reply is handled in the onSuccess of a SubscriberRes subclass. No
 * presenter is used.
 */
package com.ixvafen.muliao.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.beans.SaoMiaoBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.xys.libzxing.zxing.activity.CaptureActivity;

/**
 * 添加朋友: search by phone or user ID, scan a QR card, the phone's contacts, my QR card.
 */
public class AddFriendActivity extends ToolBarActivity implements View.OnClickListener {
    /**
     * Ties the capture screen's reply to onActivityResult; replies with any other request code are
     * ignored there.
     */
    private static final int REQUEST_SCAN = 99;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // All four rows share this activity as their listener, and onClick tells them apart by
        // view id.
        for (int id : new int[]{R.id.ll_search_user, R.id.ll_saoyisao, R.id.ll_tongxunlu, R.id.ll_erweima}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_user:
                startActivity(SearchFriendActivity.class);
                break;
            case R.id.ll_saoyisao:
                // Both camera and storage must be granted before the capture screen opens.
                request(new Runnable() {
                    @Override
                    public void run() {
                        startActivityForResult(CaptureActivity.class, REQUEST_SCAN);
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.ll_tongxunlu:
                request(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(FriendsContactsActivity.class);
                    }
                }, Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
                break;
            case R.id.ll_erweima:
                // My card: the saved user's id, avatar URL, nickname and QR content go to the card
                // screen as extras.
                UserBean me = UserUtil.getUser();
                startActivity(new Intent(getContext(), ErWeiMaActivity.class).putExtra("id", me.Id)
                        .putExtra("image", me.HeadUrl).putExtra("name", me.NickName).putExtra("erweima", me.QrCode));
                break;
        }
    }

    private void request(final Runnable onGrant, String... permissions) {
        PermissionCompat.create(getContext()).permissions(permissions).retry(true)
                .callBack(new OnRequestPermissionsCallBack() {
                    @Override
                    public void onGrant() {
                        // The action runs only on grant. onDenied is empty, so a refused
                        // permission simply leaves the user on this screen.
                        onGrant.run();
                    }

                    @Override
                    public void onDenied(String permission, boolean never) {
                    }
                }).build().request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, another request code or a missing intent returns here without any
        // toast.
        if (requestCode != REQUEST_SCAN || resultCode != RESULT_OK || data == null) {
            return;
        }
        // a card reads "慕聊" + {"Type":0 user / 1 group,"Key1":id}
        String result = StringUtil.toString(data.getStringExtra("result"));
        // Both prefixes are two characters long, so substring(2) leaves only the JSON. A result
        // without a prefix is parsed as it is. For example, 慕聊{"Type":1,"Key1":"42"} becomes
        // {"Type":1,"Key1":"42"} and leads to joinTeam("42").
        if (result.startsWith("慕聊") || result.startsWith("幕聊")) {
            result = result.substring(2);
        }
        // bean stays null when Gson throws on text that is not JSON. That case ends in the same
        // failure toast as a card without Key1.
        SaoMiaoBean bean = null;
        try {
            bean = new Gson().fromJson(result, SaoMiaoBean.class);
        } catch (JsonSyntaxException e) {
            // not a card
        }
        if (bean == null || StringUtil.isEmpty(bean.Key1)) {
            ToolsUtils.toast(getContext(), "识别失败");
        } else if (bean.Type == 0) {
            openUser(bean.Key1);
        } else {
            joinTeam(bean.Key1);
        }
    }

    private void openUser(final String friendid) {
        // The sign string is the key, then the literal "friendid", then the id, concatenated in
        // that order before hashing.
        new SubscriberRes<UserBean>(rootView, Net.getService().SearchFriendById(friendid,
                HttpUtils.getMD5("YOUR_SIGN_KEY" + "friendid" + friendid))) {
            @Override
            public void onSuccess(UserBean userBean) {
                // Scanning your own card opens your own profile. Otherwise IsFriend decides
                // between the friend profile and the stranger page, which also receives the whole
                // bean and where it came from.
                if (friendid.equals(UserUtil.getUser().Id)) {
                    startActivity(new Intent(getContext(), SelfInfoActivity.class).putExtra("fid", friendid));
                } else if (userBean.IsFriend) {
                    startActivity(new Intent(getContext(), OtherInfoActivity.class).putExtra("userId", userBean.Id));
                } else {
                    startActivity(new Intent(getContext(), OtherActivity.class).putExtra("friendid", userBean.Id)
                            .putExtra("userBean", userBean).putExtra("from", "扫描二维码"));
                }
            }
        };
    }

    private void joinTeam(String teamid) {
        // key2 is derived from the team id and a second key, and it is itself signed. The signed
        // string is therefore the key, "teamid", the id, "key2", then key2.
        String key2 = HttpUtils.getMD5(teamid + "YOUR_TEAM_KEY");
        new SubscriberRes<GroupBean>(rootView, Net.getService().QrCodeJoinTeam(teamid, key2,
                HttpUtils.getMD5("YOUR_SIGN_KEY" + "teamid" + teamid + "key2" + key2))) {
            @Override
            public void onSuccess(GroupBean groupBean) {
                // The returned group is not used; only a toast confirms the join.
                ToolsUtils.toast(getContext(), "已加入群聊");
            }
        };
    }

    @Override
    protected String provideTitle() {
        return "添加朋友";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_add_friend;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
