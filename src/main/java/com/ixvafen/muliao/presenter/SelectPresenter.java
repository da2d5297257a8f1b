/*
 * Loads the friend list and gives each friend an index letter (topc) taken from its display name.
 * It then sorts the list with PinyinFriendComparator and passes it to the view as page 1. The
 * remark name takes precedence over the nickname. A friend with neither first gets a placeholder
 * nickname.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.CharacterParser;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.view.ArrayView;
import com.ixvafen.muliao.widget.PinyinFriendComparator;

import java.util.ArrayList;
import java.util.Collections;

public class SelectPresenter extends ListPresenter<ArrayView<FriendBean>> {
    @Override
    public void getList(View rootView, int page, int limit) {
        new SubscriberRes<ArrayList<FriendBean>>(rootView, Net.getService().FriendList(HttpUtils.getMD5("YOUR_SIGN_KEY"))) {
            @Override
            public void onSuccess(ArrayList<FriendBean> friends) {
                PinyinFriendComparator pinyinFriendComparator = new PinyinFriendComparator();
                CharacterParser characterParser = CharacterParser.getInstance();
                // For each friend, the upper-cased first character of
                // characterParser.getSelling(name) becomes topc if it is A–Z; anything else
                // becomes "#". For example, output "zhang" gives "Z" and output "3x" gives "#".
                for (FriendBean friendBean : friends) {
                    if (!StringUtil.isEmpty(friendBean.RemarkName)) {
                        if (characterParser.getSelling(friendBean.RemarkName).substring(0, 1).toUpperCase().matches("[A-Z]")) {
                            friendBean.topc = characterParser.getSelling(friendBean.RemarkName).substring(0, 1).toUpperCase();
                        } else {
                            friendBean.topc = "#";
                        }
                    } else {
                        if (StringUtil.isEmpty(friendBean.NickName)) {
                            // The placeholder is written into the bean itself, so the list
                            // displays it and it is indexed like a real nickname.
                            friendBean.NickName = "未设置";
                            if (characterParser.getSelling(friendBean.NickName).substring(0, 1).toUpperCase().matches("[A-Z]")) {
                                friendBean.topc = characterParser.getSelling(friendBean.NickName).substring(0, 1).toUpperCase();
                            } else {
                                friendBean.topc = "#";
                            }
                        } else {
                            if (characterParser.getSelling(friendBean.NickName).substring(0, 1).toUpperCase().matches("[A-Z]")) {
                                friendBean.topc = characterParser.getSelling(friendBean.NickName).substring(0, 1).toUpperCase();
                            } else {
                                friendBean.topc = "#";
                            }
                        }
                    }
                }
                // 根据a-z进行排序源数据
                Collections.sort(friends, pinyinFriendComparator);

                if (view != null) {
                    view.addNews(friends, 1);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
