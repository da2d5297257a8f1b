/*
 * Chat-background setting screen. It draws the user's current TalkBackGround into iv_bg2 and opens
 * the image picker through the presenter. It uploads the first picked image and can ask the server
 * to remove the background. The presenter passes back the updated user through model(), which
 * redraws iv_bg2. Picker results are accepted only under request code 10086.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.presenter.ImageBgPresenter;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;

import java.util.List;

//聊天界面默认背景
public class ImageBgActivity extends ToolBarActivity<ImageBgPresenter> implements EntityView<UserBean> {
    @Bind(R.id.iv_bg)
    ImageView iv_bg;
    @Bind(R.id.iv_bg2)
    ImageView iv_bg2;
    @Bind(R.id.iv_bg3)
    ImageView iv_bg3;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_liaotianbg;
    }

    @Override
    protected String provideTitle() {
        return "聊天背景";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public ImageBgPresenter createPresenter() {
        return new ImageBgPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The first drawing uses the locally stored user. Later redraws come through model().
        TextUtil.getImagePath(getContext(),
                UserUtil.getUser().TalkBackGround,
                iv_bg2,2);
    }

    @OnClick({R.id.ll_xiangce,
            R.id.ll_xuanze,
            R.id.ll_photo,
            R.id.tv_chongzhi})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.ll_xiangce:
                // Both option rows start the same picker flow through the presenter.
                presenter.config(this);
                break;
            case R.id.ll_xuanze:
                presenter.config(this);
                break;
            //重置背景
            case R.id.tv_chongzhi:
                // The reset is done by the server through the presenter; the image is redrawn when
                // model() receives the updated user.
                presenter.RemoveTalkBackGround(rootView);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled, or that carry no data, are ignored.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            if (data != null) {
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item's path is uploaded.
                presenter.UploadImgByFile(rootView, localMedia.get(0).getPath(),2);
            }
        }
    }

    @Override
    public void model(UserBean userBean) {
        TextUtil.getImagePath(getContext(),
                userBean.TalkBackGround,
                iv_bg2,2);

    }
}
