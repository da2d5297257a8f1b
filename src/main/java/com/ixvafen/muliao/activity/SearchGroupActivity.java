/*
 * Shows the groups the user has joined, handed in by the launching screen, and filters them by
 * name on demand. The list arrives as a serializable intent extra and is kept whole in
 * mGroupDataList. Each search fills mSearchList with the groups whose Name contains the trimmed
 * input and passes that list to the adapter. Emptying the field passes the full list back, and
 * tapping a row opens a group chat built from that row's Name, TeamCode and Id.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.GroupAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.GroupBean;
import com.ixvafen.muliao.presenter.GroupPresenter;
import com.ixvafen.muliao.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupActivity extends RecycleViewActivity<GroupPresenter, GroupAdapter, GroupBean>{

    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.et_search)
    EditText et_search;

    /**
     * Full group list from the intent, changed only during setup, so every search filters against
     * all groups and an emptied field can restore them.
     */
    private List<GroupBean> mGroupDataList = new ArrayList<>();
    /**
     * Reused result buffer, cleared at the start of each search so results from earlier searches
     * do not pile up.
     */
    private List<GroupBean> mSearchList = new ArrayList<>();

    @Override
    public GroupPresenter createPresenter() {
        return new GroupPresenter();
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected GroupAdapter provideAdapter() {
        return new GroupAdapter(getContext());
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Expects the caller to put a serializable List<GroupBean> under "lstBean"; if the extra
        // is absent, addAll receives null and throws.
        List<GroupBean> lstBean = (List<GroupBean>) getIntent().getSerializableExtra("lstBean");
        mGroupDataList.addAll(lstBean);
        adapter.addDatas(lstBean,1);

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mGroupDataList is never null here, so this branch really tests whether the user
                // has joined any group at all.
                if(mGroupDataList!=null && mGroupDataList.size()>0){
                    if(StringUtil.isEmpty(et_search.getText().toString().trim())){
                        ToastUtil.toastShortMessage("请输入搜索内容");
                    }else{
                        mSearchList.clear();
                        String inputStr = et_search.getText().toString().trim();
                        // Case-sensitive substring match: input "ab" matches a group named "Lab
                        // chat" but not one named "AB".
                        for (int i=0;i<mGroupDataList.size();i++){
                            if(mGroupDataList.get(i).Name.contains(inputStr)){
                                mSearchList.add(mGroupDataList.get(i));
                            }
                        }

                        adapter.addDatas(mSearchList,1);
                    }

                }else{
                    ToastUtil.toastShortMessage("没找到您加入的群聊");
                }
            }
        });
        
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully emptied field restores the full list; editing to other text keeps
                // the last results until the search icon is tapped again.
                if(StringUtil.isEmpty(s.toString())){
                    adapter.addDatas(mGroupDataList,1);
                }
            }
        });
    }

    @Override
    public void onItemClick(View view,int position) {
        ChatInfo chatInfo = new ChatInfo();
        // Reads from adapter.mData rather than the local lists, so the position refers to
        // whichever list the adapter last received, filtered or full.
        chatInfo.setChatName(adapter.mData.get(position).Name);
        chatInfo.setId(adapter.mData.get(position).TeamCode);
        chatInfo.setType(TIMConversationType.Group);
        startActivity(new Intent(getContext(), ChatActivity.class).putExtra("chatInfo",chatInfo)
        .putExtra("id",adapter.mData.get(position).Id));
    }

    @Override
    protected String provideTitle() {
        return "搜索群聊";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_group;
    }
}
