/*
 * Shows the device's phone contacts as an alphabetically grouped list. initAllMembersView reads
 * all contacts, makes one FriendBean per phone number and tags each with a section letter from the
 * pinyin of its name. It then sorts the beans, loads them into the adapter and connects the side
 * index so that picking a letter scrolls to that section. The list is built once during setup, and
 * nothing here reloads it.
 */
package com.ixvafen.muliao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvafen.muliao.R;
import com.ixvafen.muliao.adapter.FriendsContactsAdapter;
import com.ixvafen.muliao.base.RecycleViewActivity;
import com.ixvafen.muliao.beans.Contacts;
import com.ixvafen.muliao.beans.FriendBean;
import com.ixvafen.muliao.presenter.FriendsContactsPresenter;
import com.ixvafen.muliao.utils.CharacterParser;
import com.ixvafen.muliao.utils.PhoneUtil;
import com.ixvafen.muliao.utils.StringUtil;
import com.ixvafen.muliao.widget.IndexView;
import com.ixvafen.muliao.widget.PinyinFriendComparator;

import java.util.ArrayList;
import java.util.Collections;

public class FriendsContactsActivity extends RecycleViewActivity<FriendsContactsPresenter, FriendsContactsAdapter, FriendBean> {
    @Bind(R.id.tv_riv_tip)
    TextView tv_riv_tip;
    @Bind(R.id.index)
    IndexView index;
    /**
     * The comparator is used in the sort below, and the parser turns names into pinyin to find
     * their section letters.
     */
    private PinyinFriendComparator mPinyinComparator;
    private CharacterParser mCharacterParser;

    @Override
    protected String provideTitle() {
        return "通讯录好友";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_friends_contacts;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected FriendsContactsAdapter provideAdapter() {
        return new FriendsContactsAdapter(getContext());
    }

    @Override
    public FriendsContactsPresenter createPresenter() {
        return new FriendsContactsPresenter();
    }

    private ArrayList<Contacts> contactList;
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mPinyinComparator = new PinyinFriendComparator();
        mCharacterParser = CharacterParser.getInstance();
        // The index view uses this label to show the currently selected letter.
        index.setTipTv(tv_riv_tip);
        //联系人列表
        contactList = new PhoneUtil(this).testReadAllContacts();
        // Joins the non-blank numbers as quoted items, each followed by "A". For example, 123 and
        // 456 give "'123'A'456'A", and the substring step cuts it to "'123'A'456'". With no
        // numbers, lastIndexOf gives -1, substring throws, the catch swallows it and cs stays "".
        String cs = "";
        for (Contacts cont : contactList) {
            for (String pho : cont.phones) {
                if(!pho.trim().equals(""))
                    cs += "'" + pho + "'A";
            }
        }
        try {
            cs = cs.substring(0, cs.lastIndexOf("A"));
        } catch (Exception ex) {
        }

        // A contact with two numbers gives two beans with the same RemarkName. Blank numbers,
        // which were skipped above, are added here too.
        ArrayList<FriendBean> beans = new ArrayList<>();
        for (Contacts cont : contactList) {
            for (String pho : cont.phones) {
                FriendBean bean = new FriendBean();
                bean.RemarkName=cont.name;
                bean.Tel=pho;
                beans.add(bean);
            }
        }

        // Picks the section letter. If getSelling returns "zhang", the letter is "Z". Anything
        // whose first character is not A–Z goes under "#".
        for (FriendBean bean:beans){
            if (StringUtil.isEmpty(bean.RemarkName)){
                String pinyin = mCharacterParser.getSelling(bean.NickName);
                // Appending "#" keeps substring(0, 1) valid when the pinyin is empty, and that
                // case falls into "#".
                String sortString = (pinyin + "#").substring(0, 1).toUpperCase(); // a nameless contact goes under #
                if(sortString.matches("[A-Z]"))
                    sortString = mCharacterParser.getSelling(bean.NickName).substring(0, 1).toUpperCase();
                else sortString="#";
                bean.topc=sortString;
            }else {
                String pinyin = mCharacterParser.getSelling(bean.RemarkName);
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if(sortString.matches("[A-Z]"))
                    sortString = mCharacterParser.getSelling(bean.RemarkName).substring(0, 1).toUpperCase();
                else sortString="#";
                bean.topc=sortString;
            }
        }
        // The sort comes before the data is handed over, so the adapter receives the beans in
        // comparator order.
        Collections.sort(beans,mPinyinComparator);

        adapter.addDatas(beans,0);

        index.setOnChangedListener(new IndexView.OnChangedListener() {
            @Override
            public void onChanged(String s) {
                // Only the first character of the chosen index entry is looked up. A result of -1
                // means no section has that letter, and the list does not move.
                int positionForSection = adapter.getPositionForSection(s.charAt(0));
                // The scroll target is one past the section position. If a section starts at 5,
                // the list scrolls to 6.
                int position = positionForSection + 1;
                if (positionForSection != -1) {
                    layoutManager.scrollToPosition(position);
                }
            }
        });
    }

    /**
     * Tapping a contact row does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {

    }
}
