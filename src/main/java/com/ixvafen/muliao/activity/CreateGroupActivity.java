/*
 * Shows the friend list for choosing group members, loaded by the presenter into the adapter, and
 * lets the user jump to an index letter, search for a friend or open a group list. A local
 * broadcast with the CREAREGROUP action makes the registered receiver recount the selected rows
 * and show that count on the next-step button. On next step, the selected friend ids and head
 * image URLs are passed to CreateGroupInfoActivity, with the current user's own head image first.
 * The receiver is registered in initAllMembersView and unregistered in onDestroy.
 */
package com.ixvafen.muliao.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.OnClick;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.CreateGroupAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.presenter.CreateGroupPresenter;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.utils.UserUtil;
import com.ixvafen.muliao.widget.WaveSideBar;

import java.util.ArrayList;

public class CreateGroupActivity extends RecycleViewActivity<CreateGroupPresenter, CreateGroupAdapter, FriendBean> {
    private WaveSideBar sideBar;
    /**
     * Serves as both the request code and the expected result code in onActivityResult. The search
     * screen's result is taken only if it finishes with this same value, 50, as its result code.
     */
    public static int REQUEST_SELECT_FRIEND = 50;

    public LocalBroadcastManager broadcastManager;//本地广播管理器
    public BroadcastReceiver mItemViewListClickReceiver;
    /**
     * Static reference to the live instance, set in initAllMembersView. onDestroy clears it only
     * while it still points at this instance, so destroying an older instance leaves a newer one's
     * reference intact.
     */
    public static Activity mActivity;
    public ArrayList<String> imageUrls;

    @Override
    protected String provideButton() {
        return "下一步";
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected String provideTitle() {
        return "选择联系人";
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    protected CreateGroupAdapter provideAdapter() {
        return new CreateGroupAdapter(getContext(), 0);
    }

    @Override
    public CreateGroupPresenter createPresenter() {
        return new CreateGroupPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_create_group_activity;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Registers the receiver that keeps the button count current. onDestroy checks the
        // receiver for null, which covers a destroy before this has run.
        createLocalBroadcastManager();
        mActivity = this;

        presenter.getList(rootView, 1, 100);
        sideBar = findViewById(R.id.side_bar);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Linear scan for the first row whose topc equals the tapped index. Scrolling with
                // offset 0 puts that row at the top, and if no row matches nothing scrolls. The
                // cast relies on provideLayoutManager returning a LinearLayoutManager.
                for (int i = 0; i < adapter.mData.size(); i++) {
                    if (adapter.mData.get(i).topc.equals(index)) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }


    @OnClick({
            R.id.tv_edit,
            R.id.ll_search_message,
            R.id.ll_select_group
    })
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Each selected id is prefixed with a comma: for selected ids 7 and 9 the builder
                // holds ",7,9", and substring(1) gives "7,9". The length test above 1 therefore
                // means at least one non-empty id was appended.
                StringBuilder stringBuilder = new StringBuilder();
                imageUrls = new ArrayList<>();
                // The user's own head image is added first, so imageUrls always holds one more
                // entry than the number of selected friends.
                imageUrls.add(TextUtil.getImagePaths(UserUtil.getUser().HeadUrl));
                for (int i = 0; i < adapter.mData.size(); i++) {
                    if (adapter.mData.get(i).isSelected) {
                        stringBuilder.append("," + adapter.mData.get(i).FriendId);
                        imageUrls.add(TextUtil.getImagePaths(adapter.mData.get(i).HeadUrl));
                    }
                }
                if (stringBuilder.length() > 1) {
                    String idlist = stringBuilder.substring(1);
                    startActivity(new Intent(getContext(), CreateGroupInfoActivity.class).putExtra("idlist", idlist).putExtra("imageUrls", imageUrls));
                } else {
                    ToolsUtils.toast(getContext(), "至少选一个好友");

                }
                break;
            case R.id.ll_search_message:
                Intent intent = new Intent(getContext(), SearchFriendActivity.class);
                // Opens the search screen with the isSelect extra set to "1"; the friend it
                // returns is handled in onActivityResult.
                intent.putExtra("isSelect", "1");
                startActivityForResult(intent, REQUEST_SELECT_FRIEND);
                break;
            case R.id.ll_select_group:
                startActivity(ShowGroupActivity.class);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivity == this) mActivity = null;
        if (mItemViewListClickReceiver != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        //设置接收广播的类型
        IntentFilter intentFilter = new IntentFilter();
        // This receiver reacts only to this action, which is the same string onActivityResult
        // sends after marking a friend.
        intentFilter.addAction("android.intent.action.CREAREGROUP");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "android.intent.action.CREAREGROUP":
                        // Recounts from the adapter data on every broadcast instead of keeping a
                        // running total. Three selected rows show "下一步(3)", and zero restores the
                        // plain label from provideButton.
                        int count = 0;
                        for (int i = 0; i < adapter.mData.size(); i++) {
                            if (adapter.mData.get(i).isSelected) {
                                count++;
                            }
                        }
                        if (count == 0) {
                            TextUtil.setText(tv_edit, provideButton());
                        } else {
                            TextUtil.setText(tv_edit, provideButton() + "(" + count + ")");
                        }
                        break;
                }
            }
        };
        //注册广播
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal REQUEST_SELECT_FRIEND. A missing data intent is ignored.
        if (requestCode == REQUEST_SELECT_FRIEND && resultCode == REQUEST_SELECT_FRIEND) {
            if (data == null) {
                return;
            }
            String userId = data.getStringExtra("selectUserId");
            // Marks only the first row whose FriendId equals the returned id, refreshes that row
            // and broadcasts so the button count updates. If no row matches, nothing changes and
            // no broadcast is sent.
            for (int i = 0; i < adapter.mData.size(); i++) {
                if (adapter.mData.get(i).FriendId.equals(userId)) {
                    adapter.mData.get(i).isSelected = true;
                    adapter.notifyItemChanged(i);
                    broadcastManager.sendBroadcast(new Intent("android.intent.action.CREAREGROUP"));
                    return;
                }
            }
        }
    }
}
