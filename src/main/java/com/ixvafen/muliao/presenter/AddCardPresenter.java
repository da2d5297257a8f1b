/*
 * Binds a bank card in two server steps. CheckBank sends the seven card fields for checking, and
 * only its success calls AddBank with the same values. AddBank stores the card, shows a
 * confirmation toast and finishes the activity. Each step opens its own progress dialog and closes
 * it from either onSuccess or completeDialog.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;

import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.view.StateView;

public class AddCardPresenter extends BasePresenter<StateView> {
    public void CheckBank(View rootView, String banksname, String bankaddress, String bankdetail, String bankcode, String bankuser, String idNum, String bankphone) {
        if (view != null) {
            view.showDialog();
        }
        // The check request carries the same seven values, in the same order, as the later AddBank
        // request.
        new SubscriberRes<String>(rootView, Net.getService().CheckBankInfo(banksname, bankaddress, bankdetail, bankcode, bankuser, idNum, bankphone)) {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    // This dialog is closed first because AddBank immediately opens a new one for
                    // the second request.
                    view.dismissDialog();
                    // The call sits inside the null check, so once the view is detached the card
                    // is checked but never added.
                    AddBank(rootView, banksname, bankaddress, bankdetail, bankcode, bankuser, idNum, bankphone);
                }
            }

            @Override
            public void completeDialog() {
                if (view != null) {
                    view.dismissDialog();
                }
            }
        };
    }

    public void AddBank(View rootView, String banksname, String bankaddress, String bankdetail, String bankcode, String bankuser, String idNum, String bankphone) {
        if (view != null) {
            view.showDialog();
        }
        new SubscriberRes<String>(rootView, Net.getService().AddBank(banksname, bankaddress, bankdetail, bankcode, bankuser, idNum, bankphone)) {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.dismissDialog();
                    ToolsUtils.toast(view.getContext(), "绑定成功");
                    // The activity closes only after the server accepts the card. A failed AddBank
                    // leaves the screen open for another try.
                    view.finishActivity();
                }
            }

            @Override
            public void completeDialog() {
                if (view != null) {
                    view.dismissDialog();
                }
            }
        };
    }

}
