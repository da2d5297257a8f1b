/*
 * Shows a red packet's sender name, avatar and note, a claim summary line, and the list of users
 * who claimed it. initAllMembersView inflates a separate header layout, finds its views, gives the
 * header to the list adapter, then reads cashId from the Intent and asks the presenter for the
 * packet. The HongBaoBean that arrives in model fills the header and loads the claimers into the
 * adapter.
 */
package com.ixvafen.muliao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.GroupRedPackageAdapter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.beans.HongBaoBean;
import com.ixvafen.muliao.presenter.GroupRedPackagePresenter;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.view.EntityView;

import java.text.DecimalFormat;

public class GroupRedPackageActivity extends ToolBarActivity<GroupRedPackagePresenter> implements EntityView<HongBaoBean> {
    public GroupRedPackageAdapter groupRedPackageAdapter;
    public TextView tv_text;
    public TextView tv_tixing;
    public ImageView iv_head;
    public TextView tv_name;
    public TextView tv_beizhu;
    public TextView tv_shou_money;
    public TextView tv_money;
    public TextView close_tv;
    public String cashId;
    public RecyclerView recycle_view;
    public LinearLayout ll_shou_money;
    /**
     * Formats money with exactly two decimals; for example, 6.5 becomes 6.50.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ImmersionBar.with(this).reset().keyboardEnable(true).init();
        recycle_view=findViewById(R.id.recycle_view);
        // The header is inflated with no parent. Its views are looked up here, and the header view
        // is handed to the adapter rather than added to the activity layout.
        View  view =View.inflate(getContext(), R.layout.ui_head_group_red_package, null);
        iv_head =view.findViewById(R.id.iv_head);
        tv_name =view.findViewById(R.id.tv_name);
        tv_beizhu =view.findViewById(R.id.tv_beizhu);
        tv_money =view.findViewById(R.id.tv_money);
        tv_shou_money =view.findViewById(R.id.tv_shou_money);
        ll_shou_money =  view.findViewById(R.id.ll_shou_money);
        tv_text =view.findViewById(R.id.tv_text);
        tv_tixing =view.findViewById(R.id.tv_tixing);
        close_tv =  view.findViewById(R.id.close_tv);
        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
        groupRedPackageAdapter = new GroupRedPackageAdapter(getContext(), view);
        recycle_view.setAdapter(groupRedPackageAdapter);
        cashId=getIntent().getStringExtra("cashId");
        // The request goes out only after the header views and the adapter exist, because model
        // writes into both.
        presenter.GRedPackageDetail(rootView,cashId);
    }

    @Override
    public GroupRedPackagePresenter createPresenter() {
        return new GroupRedPackagePresenter();
    }
    @OnClick(R.id.tv_edit)
    protected void message(View view) {
    }

    @Override
    public void model(HongBaoBean data) {
        // A nonzero LastCount means some packets remain, so the claimed count and amount are taken
        // from the remainders.
        if (data.LastCount!=0){
            // For example, TotalCount 5, LastCount 2, TotalMoney "10" and LastAmount "3.5" show
            // 3/5 and 6.50/10. Both money strings must parse as numbers, or parseDouble throws.
            TextUtil.setText(tv_money, "领取"+(data.TotalCount-data.LastCount)+"/" +data.TotalCount+"个"+ "，" + df.format(Double.parseDouble(data.TotalMoney)-Double.parseDouble(data.LastAmount))+"/"+data.TotalMoney+ "元");
        }else {
            if (data.UserList!=null&&data.UserList.size()>0){
                // When none remain but there are fewer claimers than packets, the amount is summed
                // from the user list instead. For example, amounts 1.2, 0.8 and 2 out of 5 packets
                // show 3/5 and 4.00.
                if (data.TotalCount>data.UserList.size()){
                    double sum = 0;
                    for (int i = 0; i <data.UserList.size() ; i++) {
                        sum = sum + Double.parseDouble(data.UserList.get(i).Amount);

                    }
                    TextUtil.setText(tv_money, "领取"+data.UserList.size()+"/" +data.TotalCount+"个"+ "," + df.format(sum)+"/"+data.TotalMoney+ "元");
                }else if (data.TotalCount==data.UserList.size()){
                    TextUtil.setText(tv_money, data.TotalCount + "个" + "红包共" + data.TotalMoney + "元" + "，" + data.Time + "被抢光");
                }else{
                    TextUtil.setText(tv_money,data.TotalCount +"个"  +"红包共"+data.TotalMoney +"元"  +"，"+  data.Time +"被抢光" );

                }
            }else{
                // A null or empty user list shows zero claimed and 0.00.
                TextUtil.setText(tv_money, "领取0/" +data.TotalCount+"个"+ ",0.00" +  "/"+data.TotalMoney+"元");

            }

        }
        TextUtil.setText(tv_name,data.NickName);
        TextUtil.setText(tv_beizhu, data.Description);
        TextUtil.getImagePath(getContext(), data.HeadUrl, iv_head, 6);
        groupRedPackageAdapter.addDatas(data.UserList,0);

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_redpackage_detail_layout;
    }

    @Override
    protected String provideTitle() {
        return "红包详情";
    }

    @Override
    protected String provideButton() {
        return null;
    }
}
