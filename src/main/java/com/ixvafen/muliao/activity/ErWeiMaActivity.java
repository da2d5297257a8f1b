/*
 * Shows a QR code image for a user or a group, together with a name, head images and a caption. A
 * non-empty teamid extra switches both the title and the caption to group wording. The toolbar
 * button saves the erweimaRl layout as a JPEG through DownLoadImageView, with a 5-second guard
 * between saves.
 */
package com.ixvafen.muliao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.base.BasePresenter;
import com.ixvafen.muliao.base.ToolBarActivity;
import com.ixvafen.muliao.utils.DownLoadImageView;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;
import com.ixvafen.muliao.utils.ToolsUtils;

public class ErWeiMaActivity extends ToolBarActivity {
    public String erweima;
    @Bind(R.id.iv_erweima)
    ImageView iv_erweima;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.headerIv)
    ImageView headerIv;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.erweimaRl)
    RelativeLayout erweimaRl;
    /**
     * Static, so the 5-second guard is shared by every instance of this screen.
     */
    private static long lastClickTime = 0;

    private final static int MIN_CLICK_DELAY_TIME = 5000;//设置防止重复点击的时间
    LinearLayout ll_erweima;

    @Override
    protected String provideButton() {
        return "保存";
    }

    @Override
    protected String provideTitle() {
        String teamid = getIntent().getStringExtra("teamid");
        // erweima is assigned only here, and initAllMembersView later reads it to show the code.
        erweima = getIntent().getStringExtra("erweima");
        return StringUtil.isEmpty(teamid) ? "二维码" : "群二维码";
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; the screen works only from its intent extras.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_erweima;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ll_erweima = findViewById(R.id.ll_erweima);
        TextUtil.setText(tv_name, getIntent().getStringExtra("name"));
        TextUtil.getImagePath(getContext(), getIntent().getStringExtra("image"), iv_head, 6);
        // The same teamid test as in provideTitle, so the title and the caption always agree on
        // user versus group.
        if (StringUtil.isEmpty(getIntent().getStringExtra("teamid"))) {
            TextUtil.setText(tv_content, "扫一扫二维码，加我好友");
        } else {
            TextUtil.setText(tv_content, "扫一扫二维码，进入群聊");
        }
        // erweima is the extra that provideTitle stored.
        TextUtil.getImagePath(getContext(), erweima, iv_erweima, 2);
        TextUtil.getImagePath(getContext(), getIntent().getStringExtra("image"), headerIv, 6);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                // Zero means nothing has been saved yet. A tap less than 5000 ms after the last
                // accepted save only shows a toast.
                if (lastClickTime != 0 && (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME)) {
                    ToolsUtils.toast(getContext(), "不要频繁点击哦！");
                    return;
                }
                lastClickTime = currentTime;
                // Saves the whole erweimaRl layout, not just the QR image. The millisecond
                // timestamp in the file name gives each accepted save its own name.
                DownLoadImageView.saveImageToGallery(getContext(), erweimaRl, "慕聊"+System.currentTimeMillis()+".jpg");
            }
        });
    }
}
