/*
 * Shows the user's favourites in a list, in one of two modes picked by the integer "type" extra.
 * With type 1 the screen acts as a picker: the toolbar button returns the Content of the first
 * selected item to the caller through setResult. In any other mode, tapping an item opens a
 * full-screen dialog that pages through every item's Content as a picture. The adapter is built
 * from the presenter, the "id" and "type" extras and this activity. onDestroy unregisters the
 * receiver the adapter holds.
 */
package com.ixvafen.muliao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.CollectAdapter;
import com.ixvafen.muliao.adapter.PicturePageAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.CollectBean;
import com.ixvafen.muliao.presenter.CollectPresenter;
import com.ixvafen.muliao.utils.ToolsUtils;
import com.ixvafen.muliao.widget.ViewPagerFixed;

import java.util.ArrayList;

public class CollectActivity extends RecycleViewActivity<CollectPresenter, CollectAdapter, CollectBean> {
    /**
     * Read from the intent in both provideAdapter and initAllMembersView; it is 0 when the extra
     * is absent.
     */
    public int type;
    public String id;
    public Dialog mDialog;

    @Override
    protected String provideTitle() {
        return "我的收藏";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the adapter's receiver lives as long as this screen
        adapter.broadcastManager.unregisterReceiver(adapter.mItemViewListClickReceiver);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_collect_layout;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected CollectAdapter provideAdapter() {
        // Reads id and type from the launching intent because the adapter receives both values at
        // construction.
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type",0);
        return new CollectAdapter(getContext(),presenter,id,type,this);
    }

    @Override
    public CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The list request is made before the mode is checked, so both modes load the same data.
        presenter.getList(rootView,1,20);
        type = getIntent().getIntExtra("type",0);
        if (type == 1){
            tv_edit.setVisibility(View.VISIBLE);
            tv_edit.setText("确定");
            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty list only shows a toast. Otherwise the scan stops at the
                    // first selected item, so if items 1 and 3 are both selected, item 1's Content
                    // is the one returned.
                    if (adapter.mData != null && adapter.mData.size() > 0){
                        boolean hasSelection = false;
                        int index = 0;
                        for (int i = 0; i < adapter.mData.size(); i++) {
                            if (adapter.mData.get(i).isSelected){
                                hasSelection = true;
                                index = i;
                                break;
                            }
                        }
                        if (hasSelection){
                            // Reuses the launching intent, so the caller also gets back the
                            // original id and type extras along with imagePath.
                            Intent intent = getIntent();
                            intent.putExtra("imagePath",adapter.mData.get(index).Content);
                            // ChatActivity.REQUEST_CODE_COLLECT is passed here as the result code,
                            // so the caller must compare against that value.
                            setResult(ChatActivity.REQUEST_CODE_COLLECT,intent);
                            finish();
                        }else {
                            ToolsUtils.toast(getContext(), "请选择一个收藏！");
                        }
                    }else{
                        ToolsUtils.toast(getContext(), "您还没有过收藏！");
                    }
                }
            });
        }else {
           tv_edit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // In picker mode a tap does not open the viewer.
        if(type != 1) {
            ArrayList<String> piclists = new ArrayList<>();
            // Gathers every item's Content in list order, so the clicked position is also the
            // pager index. For example, tapping position 2 of 5 opens on the third picture and
            // shows "(3/5)".
            for (int i = 0; i < adapter.mData.size(); i++) {
                piclists.add(adapter.mData.get(i).Content);
            }
            showPictureDialog(position, piclists);
        }
    }

    /**
     * Reassigned each time a dialog opens; it always refers to the latest dialog's pager.
     */
    public ViewPagerFixed pager;

    public void showPictureDialog(int position, final ArrayList<String> piclists) {
        // Each call creates a new dialog and overwrites mDialog, so only the latest one can be
        // reached through the field.
        mDialog = new Dialog(getContext(), R.style.PictureDialog);
        final Window window = mDialog.getWindow();
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = (int) (display.getHeight() * 1.0); // 高度设置为屏幕高度
        lp.width = (int) (display.getWidth() * 1.0); // 宽度设置为屏幕宽度
        window.setAttributes(lp);

        View view = View.inflate(getContext(), R.layout.picture_dialog, null);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // The content is laid out at the screen's pixel width and matches its parent in height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setContentView(view, layoutParams);

        pager = view.findViewById(R.id.gallery01);
        final TextView tv_currentPage = view.findViewById(R.id.tv_currentPage);

        tv_currentPage.setText("(" + (position + 1) + "/" + piclists.size() + ")");

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {
                // The listener's position is zero-based, so one is added for the displayed
                // counter.
                tv_currentPage.setText("(" + (position + 1) + "/" + piclists.size() + ")");
            }
        });
        // The page adapter gets its own copy of the list.
        final ArrayList<String> pictureList = new ArrayList<>();
        for (int i = 0; i < piclists.size(); i++) {
            pictureList.add(piclists.get(i));
        }
        final PicturePageAdapter pageAdapter = new PicturePageAdapter(pictureList, getContext());
        pager.setAdapter(pageAdapter);
        pager.setPageMargin(0);
        // Set after setAdapter, because the pager has no pages to select until an adapter is
        // attached.
        pager.setCurrentItem(position);
        // 全屏显示图片
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDialog.show();


        // The listener is attached after show, but before any user tap can occur. A tap on any
        // picture clears the full-screen flag and then closes the dialog.
        pageAdapter.setOnPictureClickListener(new PicturePageAdapter.OnPictureClickListener() {
            @Override
            public void OnClick() {
                // 点击图片时退出全屏并关闭对话框
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mDialog.dismiss();
            }
        });
    }
}
