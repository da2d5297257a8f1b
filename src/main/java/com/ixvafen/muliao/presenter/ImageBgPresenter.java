/*
 * Lets the user pick one image, uploads it, sets the uploaded URL as the chat background, then
 * reloads the user profile so the cached user and the view are refreshed. The calls chain:
 * UploadImgByFile passes the returned Url to SetTalkBackGround, which, like RemoveTalkBackGround,
 * calls getSelfInfo on success. config only opens the picker, so the caller must take the chosen
 * path from the activity result with request code 10086 and pass it to UploadImgByFile.
 */
package com.ixvafen.muliao.presenter;

import android.app.Activity;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.EntityView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageBgPresenter extends BasePresenter<EntityView<UserBean>> {
    public void config(Activity activity) {
        // Single selection with the camera button shown, compression on and cropping off; the
        // result comes back to the given activity's onActivityResult with request code 10086.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)// 最小选择数量
                .previewImage(false)// 是否可预览图片
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .cropCompressQuality(50)// 剪切压缩的百分比
                .glideOverride(600, 600)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(10086);// 结果回调onActivityResult code
    }

    public void UploadImgByFile(View rootView, String path, int type) {
        // path must name a readable file; it is sent as the form part named file, with the content
        // type image/png whatever its real format.
        File file = new File(path);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        // type is both sent and signed as its name followed by its value after the fixed key.
        new SubscriberRes<UserBean>(rootView, Net.getService().UploadImgByFile(type, body, HttpUtils.getMD5("YOUR_SIGN_KEY" + "type" + type))) {
            @Override
            public void onSuccess(UserBean model) {
                // Passes the uploaded image's Url straight on as the new background.
                SetTalkBackGround(rootView, model.Url);
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    public void SetTalkBackGround(View rootView, String img) {
        // img is signed as its name followed by its value after the fixed key.
        new SubscriberRes<String>(rootView, Net.getService().SetTalkBackGround(img, HttpUtils.getMD5("YOUR_SIGN_KEY" + "img" + img))) {
            @Override
            public void onSuccess(String model) {
                if (view != null) {
                    ToolsUtils.toast(view.getContext(), "设置成功");
                    // Reloads the profile from the server after the background changes, so the
                    // cache and view get the refreshed user.
                    getSelfInfo(rootView);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    public void RemoveTalkBackGround(View rootView) {
        // Clears the background on the server; only the fixed key is signed.
        new SubscriberRes<String>(rootView, Net.getService().RemoveTalkBackGround(HttpUtils.getMD5("YOUR_SIGN_KEY"))) {
            @Override
            public void onSuccess(String model) {
                if (view != null) {
                    ToolsUtils.toast(view.getContext(), "重置成功");
                    getSelfInfo(rootView);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    public void getSelfInfo(View rootView) {
        new SubscriberRes<UserBean>(rootView, Net.getService().UserInfo(HttpUtils.getMD5("YOUR_SIGN_KEY"))) {
            @Override
            public void onSuccess(UserBean model) {
                if (view != null) {
                    // The fetched user is cached through UserUtil before the view gets it, so
                    // later reads of the cache see the refreshed profile.
                    UserUtil.putUser(model);
                    view.model(model);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }
}
