/*
 * Loads the user's friends for group creation, sets an upper-case index letter in topc on each,
 * sorts them with PinyinFriendComparator and hands the list to the attached view. The letter is
 * the first character of CharacterParser.getSelling of the remark name when one is set, else of
 * the nickname. Anything outside A–Z becomes "#".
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

public class CreateGroupPresenter extends ListPresenter<ArrayView<FriendBean>> {
    @Override
    public void getList(View rootView, int currentPage, int _PageSize) {
        // The friend-list call takes no other parameters, so its signature is the MD5 of the salt
        // string alone.
        new SubscriberRes<ArrayList<FriendBean>>(rootView, Net.getService().FriendList(HttpUtils.getMD5("YOUR_SIGN_SALT"))) {
            @Override
            public void onSuccess(ArrayList<FriendBean> friendBeans) {
                PinyinFriendComparator pinyinFriendComparator = new PinyinFriendComparator();
                CharacterParser characterParser = CharacterParser.getInstance();
                for (FriendBean friend : friendBeans) {

                    // A non-empty remark name wins over the nickname, so a friend remarked as
                    // "Bob" is filed under B whatever the nickname is.
                    if(!StringUtil.isEmpty(friend.RemarkName)){
                        String selling = characterParser.getSelling(friend.RemarkName).substring(0, 1).toUpperCase();
                        if (selling.toUpperCase().matches("[A-Z]")) {
                            selling = characterParser.getSelling(friend.RemarkName).substring(0, 1).toUpperCase();
                        } else {
                            selling = "#";
                        }
                        friend.topc = selling;
                    }else{
                        // Appending "#" before taking the first character keeps substring(0, 1)
                        // from failing on an empty spelling: "" + "#" gives "#", which fails the
                        // [A-Z] test and so stays "#".
                        String selling = (characterParser.getSelling(friend.NickName) + "#").substring(0, 1).toUpperCase(); // no name at all goes under #
                        if (selling.toUpperCase().matches("[A-Z]")) {
                            selling = characterParser.getSelling(friend.NickName).substring(0, 1).toUpperCase();
                        } else {
                            selling = "#";
                        }
                        friend.topc = selling;
                    }
                }
                // The list is sorted in place, so the view receives the same ArrayList object, now
                // reordered.
                Collections.sort(friendBeans, pinyinFriendComparator);

                if (view != null) {
                    view.addNews(friendBeans,1);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
