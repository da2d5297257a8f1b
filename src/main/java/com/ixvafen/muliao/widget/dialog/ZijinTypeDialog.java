/*
 * Bottom popup that lists the given JiLuTypeBean entries in a vertical RecyclerView through
 * ZijinTypeAdapter. Picking an entry closes the popup and passes that entry's value and label to
 * the IOnZijinTypeSelect callback.
 */
package com.ixvafen.muliao.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.ZijinTypeAdapter;
import com.ixvafen.muliao.beans.JiLuTypeBean;

import java.util.List;

public class ZijinTypeDialog extends BottomPopupView {
    private Context mContext;

    private List<JiLuTypeBean> mTypeList;
    private IOnZijinTypeSelect onZijinTypeSelect;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_zijintype_layout;
    }

    public ZijinTypeDialog(@NonNull Context context, List<JiLuTypeBean> typeList, IOnZijinTypeSelect iOnZijinTypeSelect) {
        super(context);
        this.mContext = context;
        this.mTypeList = typeList;
        this.onZijinTypeSelect = iOnZijinTypeSelect;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ZijinTypeAdapter adapter = new ZijinTypeAdapter(mContext, new ZijinTypeAdapter.IOnSelectType() {
            @Override
            public void select(String value, String label) {
                // Dismiss is requested before the callback, so the caller's handler runs after the
                // popup has begun closing.
                dismiss();
                onZijinTypeSelect.onSelect(value, label);
            }
        });
        // The list is passed on as given, with 1 as the second argument of addDatas. The
        // RecyclerView needs the layout manager set below before it can lay out any rows.
        adapter.addDatas(mTypeList, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    public interface IOnZijinTypeSelect {
        void onSelect(String value, String label);
    }

}
