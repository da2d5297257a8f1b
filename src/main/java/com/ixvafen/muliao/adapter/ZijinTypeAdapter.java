/*
 * Shows a list of record types and reports the tapped one to an IOnSelectType callback given at
 * construction. Each row shows a JiLuTypeBean's Name, and tapping that label passes the bean's Id
 * and Name to select.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BaseAdapter;
import com.ixvafen.muliao.beans.JiLuTypeBean;

public class ZijinTypeAdapter extends BaseAdapter<ZijinTypeAdapter.zijinTypeHolder, JiLuTypeBean> {
    /**
     * May be null, in which case taps are ignored.
     */
    private IOnSelectType onSelectType;

    public ZijinTypeAdapter(Context context, IOnSelectType onSelectType) {
        super(context);
        this.onSelectType = onSelectType;
        // This list shows no footer row.
        setShowFooter(false);
    }

    @Override
    public void onBindViewHolder(zijinTypeHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            // Only view type 1 is bound; a null bean leaves the row as it was.
            case 1:
                final JiLuTypeBean jiLuTypeBean = mData.get(position);
                if (jiLuTypeBean == null) {
                    return;
                }
                holder.tv_type_name.setText(jiLuTypeBean.Name);
                // Reattached on each bind so a recycled row reports the bean it now shows; only
                // the label reacts, not the whole row.
                holder.tv_type_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSelectType != null) {
                            onSelectType.select(jiLuTypeBean.Id, jiLuTypeBean.Name);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public zijinTypeHolder createVH(View view) {
        return new zijinTypeHolder(view);
    }

    /**
     * Receives the Id and Name of the chosen type.
     */
    public interface IOnSelectType {
        public void select(String id, String name);
    }

    public class zijinTypeHolder extends RecyclerView.ViewHolder {

        @Nullable
        @Bind(R.id.tv_type_name)
        TextView tv_type_name;

        public zijinTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.item_zijin_type_layout;
    }
}
