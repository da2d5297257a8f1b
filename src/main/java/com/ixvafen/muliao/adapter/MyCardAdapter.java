/*
 * Lists saved bank cards, one row each, with the bank name, the last four characters of the card
 * code and a background that cycles through three drawables by position. Each bind attaches two
 * listeners that capture the row's bean. The delete button hands the bean's Id to the
 * MyCardPresenter given at construction. The content area reports taps to BaseAdapter's
 * mOnItemClickListener.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.MyCardBean;
import com.ixvafen.muliao.presenter.MyCardPresenter;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.widget.MyRecyclerViewItem;

public class MyCardAdapter extends BaseAdapter<MyCardAdapter.MyCardHolder,MyCardBean> {
    /**
     * Receives the delete request from the tv_del button on each row.
     */
    public MyCardPresenter myCardPresenter;
    public MyCardAdapter(Context context, MyCardPresenter myCardPresenter) {
        super(context);
        this.myCardPresenter=myCardPresenter;
        setShowFooter(false);
    }

    @Override
    public MyCardHolder createVH(View view) {
        return new MyCardHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyCardHolder holder, final int position) {
        // view type 1 is a data item row
        if (holder.getItemViewType() == 1) {
            // This adapter has no header, so position indexes mData directly.
            final MyCardBean nb = mData.get(position);
            if(nb==null)return;

            holder.scroll_item.apply();

            TextUtil.setText(holder.tv_name,nb.BankName);
            // Only codes longer than four characters are shortened, so "6222001234" shows "1234".
            // An empty code, or one of at most four characters, shows the fallback text meaning
            // unrecognized.
            if(!StringUtil.isEmpty(nb.BankCode)&&nb.BankCode.length()>4){
                TextUtil.setText(holder.tv_card,nb.BankCode.substring(nb.BankCode.length()-4));
            }else{
                TextUtil.setText(holder.tv_card,"未识别");
            }

            // position % 3 picks the gradient: rows 0, 3 and 6 get jianbian1, rows 1 and 4 get
            // jianbian2, and rows 2 and 5 get jianbian3, so every row lands in exactly one branch.
            int resource=position % 3;
            if(resource==0){
                holder.ll_card.setBackgroundResource(R.drawable.radius_solid_jianbian1);
            }else if(resource==1){
                holder.ll_card.setBackgroundResource(R.drawable.radius_solid_jianbian2);
            }else if(resource==2){
                holder.ll_card.setBackgroundResource(R.drawable.radius_solid_jianbian3);
            }

            // Listeners are replaced on every bind, so a recycled holder acts on its current bean;
            // DelBank receives the tv_del view and the bean's Id.
            holder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myCardPresenter.DelBank(holder.tv_del,nb.Id);
                }
            });
            // The position reported here is the one captured when this row was bound.
            holder.content_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyCardAdapter.this.mOnItemClickListener != null) {
                        MyCardAdapter.this.mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });

        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_card;
    }

    /**创建ViewHolder*/
    public class MyCardHolder extends RecyclerView.ViewHolder{
        @Nullable @Bind(R.id.ll_card)LinearLayout ll_card;
        @Nullable @Bind(R.id.content_layout)LinearLayout content_layout;
        @Nullable @Bind(R.id.scroll_item) MyRecyclerViewItem scroll_item;
        @Nullable @Bind(R.id.tv_del) TextView tv_del;
        @Nullable @Bind(R.id.tv_card) TextView tv_card;
        @Nullable @Bind(R.id.tv_name) TextView tv_name;
        public MyCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
