/*
 * Presenter for the moments feed: it pages posts either from all users or from one user, depending
 * on the type and friendid set beforehand, and feeds them to a PengYouQuanView. It remembers the
 * last requested page and size so that a delete can reload that same page, while liking and
 * commenting reload the first page of 20. It also uploads a cover image and shows the returned
 * path in an ImageView.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;
import android.widget.ImageView;

import com.ixvafen.muliao.beans.DynamicBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.view.PengYouQuanView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PengYouQuanPresenter extends ListPresenter<PengYouQuanView<DynamicBean.SumDataBean>> {


    /**
     * Last page and row count passed to getList, reused by CofDelete to reload the current page.
     */
    int page;
    int count;

    private String friendid;
    /**
     * 0 selects the feed of all users; any other value selects the posts of friendid, which must
     * be set first.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setFriendid(String friendid) {
        this.friendid = friendid;
    }

    @Override
    public void getList(View rootView, int page, int rows) {
        this.page = page;
        this.count = rows;
        if (type == 0) {
            new SubscriberRes<DynamicBean>(rootView, Net.getService().DongTaiPage(page, rows)) {
                @Override
                public void onSuccess(DynamicBean bean) {
                    if (view != null) {
                        // Posts come from the nested List of the response; the whole bean is then
                        // handed to success for the rest of its data.
                        view.addNews(bean.List.Data, bean.List.ItemCount);
                        view.success(bean);
                    }
                }

            };
        } else {
            new SubscriberRes<DynamicBean>(rootView, Net.getService().DongTaiPageByUserId(friendid, page, rows)) {
                @Override
                public void onSuccess(DynamicBean bean) {
                    if (view != null) {
                        view.addNews(bean.List.Data, bean.List.ItemCount);
                        view.success(bean);
                    }
                }

            };

        }

    }

    public void UploadImgByFileCofTop(View rootView, String filepath, ImageView iv_avatar) {
        File file = new File(filepath);
        // The image goes as a single form part named file and is always labelled image/png,
        // whatever its real format.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .build();

        new SubscriberRes<String>(rootView, Net.getService().UploadImgByFileCofTop(multipartBody, HttpUtils.getMD5("YOUR_SIGN_KEY"))) {
            @Override
            public void onSuccess(String imagePath) {
                // The path the server returns is shown in iv_avatar through TextUtil.
                TextUtil.getImagePath(view.getContext(), imagePath, iv_avatar, 2);
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    public void CofDelete(View rootView, String cofid, int type) {
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().CofDelete(cofid)) {
            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                if (view != null) {
                    getList(rootView, page, count);
                }
            }
        };
    }

    public void UpDongTai(View rootView, String cid, int type) {
        new SubscriberRes<UserBean>(rootView, Net.getService().UpDongTai(cid)) {
            @Override
            public void onSuccess(UserBean bean) {
                if (view != null) {
                    // A like resets the feed to the first 20 posts rather than the page that was
                    // last loaded.
                    getList(rootView, 1, 20);
                }
            }

        };
    }

    public void CommentDongTai(View rootView, String coftopid, String content, String coftoppidid, int type) {
        new SubscriberRes<UserBean>(rootView, Net.getService().CommentDongTai(coftopid, content, coftoppidid)) {
            @Override
            public void onSuccess(UserBean bean) {
                if (view != null) {
                    getList(rootView, 1, 20);
                    view.toast("评论成功");
                }
            }

        };
    }

}
