/*
 * Loads the join requests waiting on one group and lets the user approve or reject each one. The
 * view's loading dialog is kept in step with every request. setGroupId must be called before
 * getList, because the request reads groupId. AuditJoinTeam reloads the list after each decision,
 * so the handled request leaves the screen.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.beans.ArrayBean;
import com.ixvafen.muliao.beans.UserBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.ArrayView;

public class RequsetPresenter extends ListPresenter<ArrayView<UserBean>> {
    /**
     * Group whose waiting join requests are listed; it stays null until setGroupId is called.
     */
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void getList(View rootView, int page, int limit) {
       // The dialog is shown before the request goes out, and both onSuccess and completeDialog
       // dismiss it.
       view.showDialog();
        new SubscriberRes<ArrayBean<UserBean>>(rootView, Net.getService().WaitJoinTeamList(groupId)) {
            @Override
            public void onSuccess(ArrayBean<UserBean> bean) {
                if (view != null) {
                    view.dismissDialog();
                    // The view receives the bean's query list with page number 1.
                    view.addNews(bean.query, 1);
                }
            }

            @Override
            public void completeDialog() {
                super.completeDialog();
                if (view != null) {
                    view.dismissDialog();
                }
            }
        };
    }

    public void AuditJoinTeam(View rootView, String id, int state) {
        view.showDialog();
        new SubscriberRes<String>(rootView, Net.getService().AuditJoinTeam(id, state)) {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.dismissDialog();
                    // A state of 1 is treated as a rejection and any other value as an approval,
                    // which is what the toast text reports.
                    if(state==1){
                        ToolsUtils.toast(view.getContext(), "已拒绝！");
                    }else{
                        ToolsUtils.toast(view.getContext(), "已同意！");
                    }

                    // Reloads the first 20 entries so that the list reflects the decision just
                    // sent.
                    getList(rootView, 1, 20);

                }
            }

            @Override
            public void completeDialog() {
                super.completeDialog();
                if (view != null) {
                    view.dismissDialog();
                }
            }
        };
    }
}
