/*
 * Shows SearchMessageBean results in the ui_item_search_message layout and fills each row's name
 * text and head image from the bean. Row taps go to the inherited mOnItemClickListener with the
 * position the adapter reports at tap time.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.SearchMessageBean;
import com.ixvafen.muliao.utils.TextUtil;

public class SearchMessageAdapter extends BaseAdapter<SearchMessageAdapter.SearchMessageHolder, SearchMessageBean> {

    public SearchMessageAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public SearchMessageHolder createVH(View itemView) {
        return new SearchMessageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SearchMessageHolder holder, final int i) {
        // Only rows of view type 1 are filled. A null bean returns before any view is changed, so
        // the holder keeps what it showed before.
        if (holder.getItemViewType() == 1) {
            final SearchMessageBean nb = mData.get(i);
            if (nb == null) return;
            TextUtil.setText(holder.tv_name, nb.name);
            TextUtil.getImagePath(context,nb.head,holder.iv_head,6);



        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_search_message;
    }

    public class SearchMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_conent)
        TextView tv_conent;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;

        public SearchMessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The row listener is attached once here, and onClick looks up the position when
            // tapped, so it follows items that have moved since binding.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener!=null)
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
