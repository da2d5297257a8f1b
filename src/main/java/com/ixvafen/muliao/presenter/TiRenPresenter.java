/*
 * Lists a team's members grouped by first letter and removes selected members from the team.
 * setTeamid must be called before getList, because the team id goes into both the request and its
 * MD5 sign. Before sorting, each member gets a topc section letter, taken from the remark name
 * when there is one and from the nickname otherwise. After a successful kick, TiChu calls getList
 * again so the list is reloaded.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.CharacterParser;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.ArrayView;
import com.ixvafen.muliao.widget.PinyinFriendComparator;

import java.util.Collections;

/**
 * 踢人
 */
public class TiRenPresenter extends ListPresenter<ArrayView<FriendBean>> {
    /**
     * Team id for the member request and its sign; it is null until setTeamid is called.
     */
    private String teamid;

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    @Override
    public void getList(View rootView, int page, int pageSize) {
        // page and pageSize are ignored, so the whole member list comes back in one request. The
        // sign is the MD5 of the prefix plus "teamid" and its value.
        new SubscriberRes<ArrayBean<FriendBean>>(rootView, Net.getService().TeamMembers(teamid, HttpUtils.getMD5("YOUR_SIGN_SALT" + "teamid" + teamid))) {
            @Override
            public void onSuccess(ArrayBean<FriendBean> listBeans) {
                //首字母区分逻辑
                PinyinFriendComparator pinyinComparator = new PinyinFriendComparator();
                CharacterParser characterParser = CharacterParser.getInstance();
                // topc is written on each member in place here, before the list is sorted.
                for (int i = 0; i < listBeans.query.size(); i++) {
                    //如果有备注名
                    if (!StringUtil.isEmpty(listBeans.query.get(i).RemarkName)) {
                        //调用工具类汉字转拼音获取拼音首字母
                        String pinyin = characterParser.getSelling(listBeans.query.get(i).RemarkName);
                        // With a remark name, the first pinyin character is upper-cased. Only A–Z
                        // keeps its own section; for example, pinyin "3abc" gives "3", and that
                        // member goes under "#".
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            listBeans.query.get(i).topc = sortString.toUpperCase();
                        } else {
                            listBeans.query.get(i).topc = "#";
                        }
                    } else {//是个人昵称
                        //调用工具类汉字转拼音获取拼音首字母
                        String pinyin = characterParser.getSelling(listBeans.query.get(i).NickName);
                        // substring(0, 1) on an empty string would throw, so the appended "#"
                        // guarantees at least one character. Empty pinyin becomes "#", fails the
                        // A–Z test and lands under "#".
                        String sortString = (pinyin + "#").substring(0, 1).toUpperCase(); // no name at all goes under #
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            listBeans.query.get(i).topc = sortString.toUpperCase();
                        } else {
                            listBeans.query.get(i).topc = "#";
                        }
                    }

                }
                //根据转换成临时变量后的首字母进行排序
                Collections.sort(listBeans.query, pinyinComparator);

                if (view != null) {
                    // The sorted list is passed whole, with 1 as the count argument rather than a
                    // server total.
                    view.addNews(listBeans.query, 1);
                }
            }
        };
    }

    /**
     * 踢出
     */
    public void TiChu(View rootView, String idList, String teamId) {
        // The dialog is shown before the request, and both callbacks dismiss it.
        view.showDialog();
        new SubscriberRes<String>(rootView, Net.getService().TiChu(idList, teamId,
                HttpUtils.getMD5("YOUR_SIGN_SALT" + "idlist" + idList + "teamid" + teamId))) {
            @Override
            public void completeDialog() {
                if (view != null) {
                    view.dismissDialog();
                }
            }

            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.dismissDialog();

                    ToolsUtils.toast(view.getContext(), "已踢出");
                    // Reloads with page 1 and size 20 so the kicked members drop out. getList
                    // ignores both values and fetches the full list again.
                    getList(rootView, 1, 20);

                }
            }
        };
    }

}
