/*
 * Lets the user pick exactly one contact, or themselves, from the friend list and returns the
 * choice to the calling chat screen as an activity result. The intent's selectType sets the mode.
 * "zhuanFa" hides the self row and returns the chosen friend's UserCode with the forwarded content
 * and its type. "mingPian" shows the self row and returns an id, avatar and nickname for a contact
 * card. Choosing a friend clears the self choice and choosing self clears every friend's
 * isSelected flag, so at most one choice exists. A side index bar scrolls the list to the first
 * friend whose topc matches the tapped letter.
 */
package com.ixvafen.muliao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.SelectAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.presenter.SelectPresenter;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.widget.WaveSideBar;

/**
 * 选择联系人
 */

public class SelectActivity extends RecycleViewActivity<SelectPresenter, SelectAdapter, FriendBean> {

    @Bind(R.id.tv_sure)
    TextView tv_sure;
    @Bind(R.id.iv_select)
    ImageView iv_select;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.ll_myself)
    LinearLayout ll_myself;
    private String selectType;
    /**
     * True while the user's own row is chosen; it is never true together with any friend's
     * isSelected flag.
     */
    private boolean isSelectSelf = false;
    private WaveSideBar sideBar;
    /**
     * Forwarding type and content taken from the caller and returned unchanged with a zhuanFa
     * result; the type defaults to 0 when the extra is absent.
     */
    private int zhuanfaType;
    private String zhuanfaContent;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_create_group;
    }


    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected SelectAdapter provideAdapter() {
        return new SelectAdapter(getContext(),new SelectAdapter.IOnSelectFriend() {
            @Override
            public void onSelected(int position) {
                // Choosing a friend deselects the self row first, keeping only one choice.
                if (isSelectSelf) {
                    isSelectSelf = !isSelectSelf;
                    iv_select.setImageResource(R.mipmap.xuanze_0);
                }
                // Clears every flag and then sets only the tapped one, so at most one friend is
                // selected.
                for (int i=0;i<adapter.mData.size();i++){
                    adapter.mData.get(i).isSelected = false;
                }
                adapter.mData.get(position).isSelected = true;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected String provideTitle() {
        return "选择联系人";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public SelectPresenter createPresenter() {
        return new SelectPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        TextUtil.setText(tv_sure, "确定");
        selectType = getIntent().getStringExtra("selectType");
        zhuanfaType = getIntent().getIntExtra("zhuanfaType",0);
        zhuanfaContent = getIntent().getStringExtra("zhuanfaContent");
        // Any other selectType, including null, leaves the self row at the visibility set by the
        // layout.
        if ("zhuanFa".equals(selectType)) {
            ll_myself.setVisibility(View.GONE);
            isSelectSelf = false;
        } else if ("mingPian".equals(selectType)) {
            ll_myself.setVisibility(View.VISIBLE);

        }

        presenter.getList(rootView,1,20);
        TextUtil.getImagePath(getContext(), UserUtil.getUser().HeadUrl, iv_avatar, 6);
        tv_name.setText(UserUtil.getUser().NickName);



        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the self icon toggles it; turning it on also clears every friend's flag
                // and refreshes the list.
                if (isSelectSelf) {
                    isSelectSelf = !isSelectSelf;
                    iv_select.setImageResource(R.mipmap.xuanze_0);
                } else {
                    isSelectSelf = !isSelectSelf;
                    iv_select.setImageResource(R.mipmap.xuanze_1);
                    for (int i = 0; i < adapter.mData.size(); i++) {
                        adapter.mData.get(i).isSelected = false;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        sideBar = findViewById(R.id.side_bar);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Scrolls to the first friend whose topc equals the tapped index and puts it at
                // the top; if none matches, the list stays where it is.
                for (int i = 0; i <adapter.mData.size() ; i++) {
                    if(adapter.mData.get(i).topc.equals(index)) {
                        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_sure})
    protected void message(View item) {
        switch (item.getId()) {
            case R.id.tv_sure:
                // A self choice returns the user's own data under REQUEST_CODE_MINGPIAN whatever
                // selectType is.
                if (isSelectSelf) {
                    setResult(ChatActivity.REQUEST_CODE_MINGPIAN, new Intent().putExtra("memberId", UserUtil.getUser().Id + "").putExtra("imageHead", UserUtil.getUser().HeadUrl).putExtra("nickName", UserUtil.getUser().NickName));
                    finish();
                } else {
                    int index = -1;
                    // Keeps the last selected row. The pickers allow at most one selection, so
                    // this is the only selected row, and index stays -1 when nothing is selected.
                    for (int i=0;i<adapter.mData.size();i++){
                        if(adapter.mData.get(i).isSelected){
                            index = i;
                        }
                    }
                    if(index != -1){
                        // If a friend is selected but selectType is neither zhuanFa nor mingPian,
                        // nothing is returned and the screen stays open.
                        if("zhuanFa".equals(selectType)){
                            setResult(ChatActivity.REQUEST_CODE_ZHUANFA_FRIEND, new Intent().putExtra("toUserCode", adapter.mData.get(index).UserCode).putExtra("zhuanfaContent",zhuanfaContent).putExtra("zhuanfaType",zhuanfaType));
                            finish();
                        }else if("mingPian".equals(selectType)){
                            // FriendId is sent as a string, the same form the self branch uses
                            // when it turns the user's Id into text.
                            setResult(ChatActivity.REQUEST_CODE_MINGPIAN, new Intent().putExtra("memberId", adapter.mData.get(index).FriendId + "").putExtra("imageHead", adapter.mData.get(index).HeadUrl).putExtra("nickName", adapter.mData.get(index).NickName));
                            finish();
                        }
                    }else{
                        ToolsUtils.toast(getContext(),"请选择一个好友");
                    }

                }
                break;
        }
    }
}
