/*
 * Loads the admin list of one team, with the team creator first and then every manager, and lets
 * the user remove a manager, which reloads the list. The team comes from the teamid field, which
 * setTeamid must set before getList runs.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.HttpUtils;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.ArrayView;

import java.util.ArrayList;
import java.util.List;

public class GroupVipPresenter extends ListPresenter<ArrayView<UserBean>> {
    /**
     * The team whose admins getList loads; each getList call reads it when the request is built.
     */
    private String teamid;

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    @Override
    public void getList(View rootView, int page, int rows) {
        // page and rows are ignored, so the whole member list comes in one request, signed with an
        // MD5 over the fixed key followed by each parameter name and its value.
        new SubscriberRes<ArrayBean<UserBean>>(rootView, Net.getService().TeamManagerList(teamid, HttpUtils.getMD5("YOUR_SIGN_KEY" + "teamid" + teamid))) {
            @Override
            public void onSuccess(ArrayBean<UserBean> model) {
                List<UserBean> userBeans = new ArrayList<>();
                // The creator goes first, and the scan stops at the first member flagged
                // IsTeamCreater.
                for (int i = 0; i < model.query.size(); i++) {
                    if (model.query.get(i).IsTeamCreater) {
                        userBeans.add(model.query.get(i));
                        break;
                    }
                }
                // Managers are then appended in server order; for example, query [A manager, B
                // creator, C manager] yields [B, A, C].
                for (int i = 0; i < model.query.size(); i++) {
                    if (model.query.get(i).IsTeamManager) {
                        userBeans.add(model.query.get(i));
                    }
                }
                if (view != null) {
                    // The count is passed as 1 whatever the list size.
                    view.addNews(userBeans, 1);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    public void RemoveManager(View rootView, String teamid, String userid) {
        // Signs and sends its own teamid argument, not the field.
        new SubscriberRes<String>(rootView, Net.getService().RemoveManager(teamid, userid, HttpUtils.getMD5("YOUR_SIGN_KEY" + "teamid" + teamid + "userid" + userid))) {
            @Override
            public void onSuccess(String model) {
                if (view != null) {
                    ToolsUtils.toast(view.getContext(), "移除成功");
                    // The reload after removal reads the teamid field, so it shows whichever team
                    // was set through setTeamid.
                    getList(rootView, 1, 20);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }
}
