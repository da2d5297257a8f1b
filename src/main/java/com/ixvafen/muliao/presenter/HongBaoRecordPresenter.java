/*
 * Loads the user's red packet history, received packets when type is 1 and sent packets when type
 * is 2. Each page load also fills three caller-owned header TextViews with a caption, the total
 * amount and the packet count. setType and setTextView must both be called before getList, because
 * the success handlers write to the stored TextViews without checks. Any other type value makes
 * getList send no request.
 */
package com.ixvafen.muliao.presenter;

import android.view.View;
import android.widget.TextView;

import com.ixvafen.muliao.beans.HongBaoListBean;
import com.ixvafen.muliao.beans.HongbaoDetailBean;
import com.ixvafen.muliao.network.Net;
import com.ixvafen.muliao.network.SubscriberRes;
import com.ixvafen.muliao.view.ArrayView;

public class HongBaoRecordPresenter extends ListPresenter<ArrayView<HongbaoDetailBean>> {
    /**
     * 1 selects received packets and 2 selects sent ones.
     */
    private int type;
    private TextView statusTv;
    private TextView moneyTv;
    private TextView numberTv;
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps references to the caller's header views; every successful page load rewrites them.
     */
    public void setTextView(TextView statusTv,TextView moneyTv,TextView numberTv){
        this.statusTv=statusTv;
        this.moneyTv=moneyTv;
        this.numberTv=numberTv;
    }
    @Override
    public void getList(View rootView, int page, int rows) {
        if (type==1){
            new SubscriberRes<HongBaoListBean>(rootView, Net.getService().AllGetRedList(page,rows)) {
                @Override
                public void onSuccess(HongBaoListBean model) {
                    if (view != null) {
                        view.hideProgress();
                        statusTv.setText("共收到");
                        // For example, GetRedAmount 12.5 and GetCount 3 give the texts ¥12.5 and
                        // 收到红包3个.
                        moneyTv.setText("¥"+model.GetRedAmount);
                        numberTv.setText("收到红包"+model.GetCount+"个");
                        // Rows come from the nested getlist page, and GetCount is reported as the
                        // total.
                        view.addNews(model.getlist.Data,model.GetCount);
                    }
                }

                @Override
                public void completeDialog() {
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            };
        }else if (type==2){
            // The sent branch mirrors the received one but reads SendRedAmount, SendCount and the
            // nested redlist page.
            new SubscriberRes<HongBaoListBean>(rootView, Net.getService().AllSendRedList(page,rows)) {
                @Override
                public void onSuccess(HongBaoListBean model) {
                    if (view != null) {
                        view.hideProgress();
                        statusTv.setText("共发出");
                        moneyTv.setText("¥"+model.SendRedAmount);
                        numberTv.setText("发出红包"+model.SendCount+"个");
                        view.addNews(model.redlist.Data,model.SendCount);
                    }
                }

                @Override
                public void completeDialog() {
                    if (view != null) {
                        view.hideProgress();
                    }
                }
            };
        }
    }
}
