/*
 * Loads the user's whole friend list in one request and gives each friend a topc section letter,
 * from the remark name or else the nickname. The list is then sorted with PinyinFriendComparator
 * and handed to the view. page and pageSize are not used.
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

/**
 * 好友列表（按首字母排序）
 */
public class TuiJianPresenter extends ListPresenter<ArrayView<FriendBean>> {

    @Override
    public void getList(View rootView, int page, int pageSize) {
        // The sign is the MD5 of the prefix alone, because the request has no other parameters.
        new SubscriberRes<ArrayList<FriendBean>>(rootView, Net.getService().FriendList( HttpUtils.getMD5("YOUR_SIGN_SALT"))) {
            @Override
            public void completeDialog() {

            }

            @Override
            public void onSuccess(ArrayList<FriendBean> friends) {
                //首字母区分逻辑
                PinyinFriendComparator pinyinComparator = new PinyinFriendComparator();
                CharacterParser characterParser = CharacterParser.getInstance();
                for (int i = 0; i < friends.size(); i++) {
                    //如果有备注名
                    if (!StringUtil.isEmpty( friends.get(i).RemarkName)) {
                        //调用工具类汉字转拼音获取拼音首字母
                        String pinyin = characterParser.getSelling(friends.get(i).RemarkName);
                        // Only an A–Z first letter keeps its own section; for example, pinyin
                        // "3abc" gives "3", and that friend goes under "#".
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            friends.get(i).topc = sortString.toUpperCase();
                        } else {
                            friends.get(i).topc = "#";
                        }
                    } else{//是个人昵称
                        //调用工具类汉字转拼音获取拼音首字母
                        String pinyin = characterParser.getSelling(friends.get(i).NickName);
                        // The appended "#" keeps substring(0, 1) from failing on empty pinyin. For
                        // example, "" becomes "#", which fails the A–Z test.
                        String sortString = (pinyin + "#").substring(0, 1).toUpperCase(); // no name at all goes under #
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            friends.get(i).topc = sortString.toUpperCase();
                        } else {
                            friends.get(i).topc = "#";
                        }
                    }

                }
                //根据转换成临时变量后的首字母进行排序
                Collections.sort(friends, pinyinComparator);

                if (view != null) {
                    // The full sorted list is passed with 1 as the count argument.
                    view.addNews(friends, 1);
                }
            }
        };
    }

}
