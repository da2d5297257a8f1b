/*
 * Fetches a team's members and orders them for display. The creator comes first, then the
 * managers, then everyone else, with each group kept in server order. The list is built in three
 * passes over the same response. teamid must be set through setTeamid before getList runs.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.GroupMemberBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.ArrayView;

import java.util.ArrayList;
import java.util.List;

public class AllPresenter extends ListPresenter<ArrayView<GroupMemberBean>> {
    private String teamid;

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    @Override
    public void getList(View rootView, int pageNo, int pageSize) {
        // Paging arguments are ignored. The signature is the MD5 of the fixed key plus "teamid"
        // and its value.
        new SubscriberRes<ArrayBean<GroupMemberBean>>(rootView, Net.getService().TeamMember(teamid, HttpUtils.getMD5("YOUR_APP_KEY" + "teamid" + teamid))) {
            @Override
            public void onSuccess(ArrayBean<GroupMemberBean> groupMemberBeanArrayBean) {
                // When query is null, the view is not updated at all.
                if (groupMemberBeanArrayBean.query != null) {
                    List<GroupMemberBean> list = new ArrayList<>();
                    for (int i = 0; i < groupMemberBeanArrayBean.query.size(); i++) {
                        if (groupMemberBeanArrayBean.query.get(i).IsTeamCreater) {
                            list.add(groupMemberBeanArrayBean.query.get(i));
                            // The break keeps at most one creator, even if several members carry
                            // the flag.
                            break;
                        }
                    }

                    for (int j = 0; j < groupMemberBeanArrayBean.query.size(); j++) {
                        if (groupMemberBeanArrayBean.query.get(j).IsTeamManager) {
                            list.add(groupMemberBeanArrayBean.query.get(j));
                        }
                    }
                    // Example: server order [A plain, B manager, C creator, D manager] becomes [C,
                    // B, D, A].
                    for (int g = 0; g < groupMemberBeanArrayBean.query.size(); g++) {
                        if (!groupMemberBeanArrayBean.query.get(g).IsTeamManager && !groupMemberBeanArrayBean.query.get(g).IsTeamCreater) {
                            list.add(groupMemberBeanArrayBean.query.get(g));
                        }
                    }
                    if (view != null) {
                        view.addNews(list, 1);
                    }
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
