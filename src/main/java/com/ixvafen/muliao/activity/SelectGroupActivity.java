/*
 * Lists groups and, when the confirm text is tapped, returns the chosen group's code along with
 * the forwarding content passed in by the launcher. initAllMembersView reads the launching
 * intent's extras and asks the presenter to load the list into the inherited adapter. message then
 * scans the isSelected flags on the adapter's items to find the choice.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.SelectGroupAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.presenter.SelectGroupPresenter;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;

public class SelectGroupActivity  extends RecycleViewActivity<SelectGroupPresenter, SelectGroupAdapter, GroupBean> {
    @Bind(R.id.tv_sure)
    TextView tv_sure;

    /**
     * Only the value "zhuanFa" makes confirm return a result. Any other value, including a missing
     * extra, leaves the screen open even with a group selected.
     */
    private String selectType;
    private String zhuanfaContent;
    private int zhuanfaType;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected SelectGroupAdapter provideAdapter() {
        return new SelectGroupAdapter(getContext());
    }

    @Override
    public SelectGroupPresenter createPresenter() {
        return new SelectGroupPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_select_group;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        TextUtil.setText(tv_sure,"确定");
        selectType = getIntent().getStringExtra("selectType");
        // Defaults to 0 when the launcher passed no zhuanfaType.
        zhuanfaType = getIntent().getIntExtra("zhuanfaType", 0);
        zhuanfaContent = getIntent().getStringExtra("zhuanfaContent");
        presenter.getList(rootView, 1, 1000);
    }

    @Override
    protected String provideTitle() {
        return "选择群";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @OnClick({R.id.tv_sure})
    protected void message(View view){
        switch (view.getId()){
            case R.id.tv_sure:
                // 取最后一个被选中的群
                int index = -1;
                // Every item is scanned and later matches overwrite earlier ones. For example,
                // flags [true, false, true] give index 2.
                for(int i = 0 ;i< adapter.mData.size();i++){
                    if(adapter.mData.get(i).isSelected){
                        index = i;
                    }
                }
                // An index of -1 means no item was flagged, which shows a prompt instead of
                // returning.
                if(index!=-1){
                    if("zhuanFa".equals(selectType)) {
                        // ChatActivity.REQUEST_CODE_ZHUANFA_GROUP is passed as the result code, so
                        // the caller must compare against that value rather than RESULT_OK.
                        // TeamCode becomes text by appending an empty string.
                        setResult(ChatActivity.REQUEST_CODE_ZHUANFA_GROUP,new Intent().putExtra("toGroupCode",adapter.mData.get(index).TeamCode+"")
                                .putExtra("zhuanfaContent",zhuanfaContent)
                                .putExtra("zhuanfaType",zhuanfaType));
                        finish();
                    }
                }else {
                    ToolsUtils.toast(getContext(),"请选择一个群");
                }
                break;
        }
    }

}
