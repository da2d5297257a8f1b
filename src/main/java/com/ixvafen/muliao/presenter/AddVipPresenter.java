/*
 * Loads a team's members, keeps only those who are neither manager nor creator, gives each an
 * index letter and sorts them for the view. SetManager promotes one member and then reloads the
 * list. Call setTeamid before getList, because the teamid field goes into both the member request
 * and its MD5 signature.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.GroupMemberBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.CharacterParser;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.ArrayView;
import com.ixvafen.muliao.widget.PinyinMemberComparator;

import java.util.ArrayList;
import java.util.Collections;

public class AddVipPresenter extends ListPresenter<ArrayView<GroupMemberBean>> {
    /**
     * Set only through setTeamid. getList reads it, including when SetManager triggers the reload.
     */
    private String teamid;

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    @Override
    public void getList(View rootView, int pageNo, int pageSize) {
        // pageNo and pageSize are ignored, so the whole member list arrives in one response. The
        // signature is the MD5 of a fixed key string followed by "teamid" and its value.
        new SubscriberRes<ArrayBean<GroupMemberBean>>(rootView, Net.getService().TeamMember(teamid, HttpUtils.getMD5("YOUR_APP_KEY" + "teamid" + teamid))) {
            @Override
            public void onSuccess(ArrayBean<GroupMemberBean> groupMemberBeanArrayBean) {
                ArrayList<GroupMemberBean> list = new ArrayList<>();
                // Members flagged as managers or as the creator are dropped. Only members who can
                // still be promoted remain.
                for (int g = 0; g < groupMemberBeanArrayBean.query.size(); g++) {
                    if (!groupMemberBeanArrayBean.query.get(g).IsTeamManager && !groupMemberBeanArrayBean.query.get(g).IsTeamCreater) {
                        list.add(groupMemberBeanArrayBean.query.get(g));
                    }
                }
                CharacterParser characterParser = CharacterParser.getInstance();
                PinyinMemberComparator pinyinComparator = new PinyinMemberComparator();
                for (GroupMemberBean sortModel : list) {
                    //汉字转换成拼音
                    if (!StringUtil.isEmpty(sortModel.Remarkname)) {
                        String pinyin = characterParser.getSelling(sortModel.Remarkname);
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            sortModel.topc = pinyin.substring(0, 1).toUpperCase();
                        } else {
                            sortModel.topc = "#";
                        }
                    } else {
                        // This branch is reached when Remarkname is empty. The index letter then
                        // comes from NickName.
                        String pinyin = characterParser.getSelling(sortModel.NickName);
                        String sortString = (pinyin + "#").substring(0, 1).toUpperCase(); // no name at all goes under #
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            // This branch is reached only when the pinyin is non-empty, so taking
                            // its first character here is within range.
                            sortModel.topc = pinyin.substring(0, 1).toUpperCase();
                        } else {
                            sortModel.topc = "#";
                        }

                    }
                }
                // 根据a-z进行排序源数据
                Collections.sort(list, pinyinComparator);
                if (view != null) {
                    view.addNews(list, 1);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    public void SetManager(View rootView, String teamid, String userid) {
        // Uses its own teamid argument, not the field, for both the request and the signature,
        // which covers teamid and then userid.
        new SubscriberRes<String>(rootView, Net.getService().SetManager(teamid, userid, HttpUtils.getMD5("YOUR_APP_KEY" + "teamid" + teamid + "userid" + userid))) {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    ToolsUtils.toast(view.getContext(), "设置成功");
                    // The reload uses the teamid field. Because getList filters out managers, the
                    // newly promoted member drops out of the refreshed list.
                    getList(rootView, 1, 20);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
