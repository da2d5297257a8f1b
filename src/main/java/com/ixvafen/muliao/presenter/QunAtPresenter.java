/*
 * Builds the member list for choosing whom to mention in a group: it loads every member of teamid
 * in one request and ignores page and rows.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.GroupMemberBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.view.ArrayView;

import java.util.ArrayList;

public class QunAtPresenter extends ListPresenter<ArrayView<GroupMemberBean>> {


    private String teamid;

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    @Override
    public void getList(View rootView, int page, int rows) {
        new SubscriberRes<ArrayBean<GroupMemberBean>>(rootView, Net.getService().TeamMember(teamid, HttpUtils.getMD5("YOUR_SIGN_KEY" + "teamid" + teamid))) {
            @Override
            public void onSuccess(ArrayBean<GroupMemberBean> bean) {
                // The list always starts with a synthetic entry whose only field set is NickName,
                // standing for everyone; with a null query it is the only entry.
                ArrayList<GroupMemberBean> mList=new ArrayList<>();
                GroupMemberBean member = new GroupMemberBean();
                member.NickName = "全体成员";
                mList.add(member);
                if (bean.query != null) {
                    for (int i = 0; i < bean.query.size(); i++) {
                        // The signed-in user is left out, so a team of 5 that includes them yields
                        // 1 + 4 entries.
                        if (bean.query.get(i).UserId.equals(UserUtil.getUser().Id)) {
                            continue;
                        }
                        mList.add(bean.query.get(i));
                    }
                }
                if (view != null) {
                    // The count passed is 1, whatever the size of the list.
                    view.addNews(mList, 1);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
