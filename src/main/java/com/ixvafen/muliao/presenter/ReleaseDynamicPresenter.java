/*
 * Publishes a moments post: media is uploaded first, and the URLs the server returns are fed into
 * SaveDongTai, which saves the post and tells the StateView it succeeded. Video and image uploads
 * are separate entry points that both end in SaveDongTai. Each request's completeDialog hides the
 * view's progress dialog.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.StateView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReleaseDynamicPresenter extends BasePresenter<StateView> {

    public void SaveDongTai(View rootView, String content, String img, String videoimg, String videourl, String videotime, String videoposter, String posstion, String isOpen) {
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().SaveDongTai(content, img, videoimg, videourl, videotime, videoposter, posstion, isOpen)) {

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                if (view != null) {
                    view.success();
                }
            }

            @Override
            public void completeDialog() {
               view.dismissDialog();
            }
        };
    }

    public void UploadVideoByFile(View rootView,String posster, String filepath, String content, String img, String videoimg, String videourl, String videotime, String videoposter, String posstion, String isOpen) {
        HashMap<String, RequestBody> map = new HashMap<>();
        File file = new File(filepath);
        // The key closes the part name's quote and appends a filename attribute, so when used as a
        // form-data part name the part also carries the file name.
        map.put("file\"; filename=\"" + file.getName(), ToolsUtils.getBody(file));

        new SubscriberRes<UserBean>(rootView, Net.getService().UploadVideoByFile(file.getName(), map)) {
            @Override
            public void onSuccess(UserBean userBean) {
                // The uploaded Url fills both the img and videourl slots, and the server's
                // videoImgUrl becomes videoimg, replacing the caller's values for those three.
                SaveDongTai(rootView, content, userBean.Url, userBean.videoImgUrl, userBean.Url, videotime, videoposter, posstion, isOpen);
            }
            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        };
    }

     public void UploadImgByFile(View rootView, ArrayList<String> data, String content, String img, String videoimg, String videourl, String videotime, String videoposter, String posstion, String isOpen) {
         HashMap<String, RequestBody> map = new HashMap<>();
         // Parts are keyed file0, file1 and so on in list order; an empty list still sends the
         // request, with no files.
         for (int i = 0; i < data.size(); i++) {
            File file = new File(data.get(i));
            map.put("file" + i + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }

        new SubscriberRes<UserBean>(rootView, Net.getService().UploadImgByFile1(4, map)) {
            @Override
            public void onSuccess(UserBean userBean) {
                // Only img is taken from the upload response; the other fields pass through
                // unchanged from the caller.
                SaveDongTai(rootView, content, userBean.Url, videoimg, videourl, videotime, videoposter, posstion, isOpen);
            }
            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        };
    }

}
