/*
 * Shows group members in a BaseQuickAdapter list: each row gets the member's remark name, or the
 * nickname when the remark is empty, plus a head image loaded through TextUtil.
 */
package com.ixvafen.muliao.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvafen.muliao.R;
import com.ixvafen.muliao.beans.GroupMemberBean;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.utils.TextUtil;

import java.util.List;

public class GroupUserTwoAdapter extends BaseQuickAdapter<GroupMemberBean, BaseViewHolder> {
    /**
     * Kept only so convert can hand a Context to TextUtil's image loader.
     */
    private Context context;
    public GroupUserTwoAdapter(Context context, List<GroupMemberBean> data) {
        super(R.layout.ui_item_group_people, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean item) {
        helper.setText(R.id.tv_name, StringUtil.isEmpty(item.Remarkname)?item.NickName:item.Remarkname);
        TextUtil.getImagePath(this.context, item.HeadUrl, helper.getView(R.id.iv_head), 6);

    }
}
