/*
 * Hosts the messaging screen: a tab strip bound to a ViewPager of three child fragments, an add
 * button that opens a popup menu, and a button that opens MessageActivity. initView builds the
 * popup, tabs and click handlers, and loadData later fills the pager, so the pager has its adapter
 * only after loadData runs. Selecting a tab restyles every tab title through settextbold, making
 * the selected one bold italic and the rest normal. Each popup entry dismisses the popup and
 * starts an activity for creating a group, adding a friend or scanning a QR code.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.base.BasePopupWindow;
import com.velnetro.risense.presenter.activity.AddNewFriendsActivity;
import com.velnetro.risense.presenter.activity.CreateFriendActivity;
import com.velnetro.risense.presenter.activity.MessageActivity;
import com.velnetro.risense.presenter.activity.QRCodeActivity;
import com.velnetro.risense.presenter.adapter.Fragment_Dkialogue_VpAdapter;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class DialogueFragment extends BaseFragment implements View.OnClickListener {
    private ConversationListFragment mConversationListFragment = null;
    private Conversation.ConversationType[] mConversationsTypes = null;

    /**
     * Returns a fragment with an empty arguments bundle, so getArguments is non-null even though
     * no values are passed.
     */
    public static DialogueFragment newInstance() {

        Bundle args = new Bundle();
        DialogueFragment fragment = new DialogueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This fragment makes no requests of its own, so it has no executor.
     */
    @Override
    protected BaseExecuter initExecutor() {
        return null;
    }

    public DialogueFragment() {
        // Required empty public constructor
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_dialogue, container, false);
        return inflate;
    }

    private TabLayout tabLayout;
    private ViewPager dialog_fragment_vp;
    private PopupWindow popupWindow;

    @Override
    protected void initView(View view) {
        /**
         * 创建气泡
         */
        window = new BasePopupWindow(context, true);
        // Each entry dismisses the popup before starting its activity, so the menu is not still
        // open when the user comes back.
        window.addItem("创建群", new BasePopupWindow.BasePopListener() {
            @Override
            public void baseOnClick() {
                window.dismiss();
                startActivity(new Intent(context, CreateFriendActivity.class));
            }
        });
        window.addItem("添加好友", new BasePopupWindow.BasePopListener() {
            @Override
            public void baseOnClick() {
                window.dismiss();
                startActivity(new Intent(context, AddNewFriendsActivity.class));
            }
        });
        window.addItem("扫一扫", new BasePopupWindow.BasePopListener() {
            @Override
            public void baseOnClick() {
                window.dismiss();
                Intent intent = new Intent(context, QRCodeActivity.class);
                // The scan activity is started for a result, which comes back tagged with request
                // code 700.
                startActivityForResult(intent, 700);
            }
        });

        tabLayout = view.findViewById(R.id.fragment_dialogue_tab);
        // Fixed mode spreads the tabs across the full width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText("对话"));
        tabLayout.addTab(tabLayout.newTab().setText("通讯列表"));
        tabLayout.addTab(tabLayout.newTab().setText("动态"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is read from the layout rather than from the tab argument; both
                // refer to the newly selected tab when this callback runs.
                int selectedTabPosition = tabLayout.getSelectedTabPosition();
                settextbold(tabLayout, selectedTabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        dialog_fragment_vp = view.findViewById(R.id.dialog_fragment_vp);
        // Links tab selection and page swipes, so changing either one moves the other.
        tabLayout.setupWithViewPager(dialog_fragment_vp);

        // The add button is handled by this fragment's onClick, which shows the popup menu.
        view.findViewById(R.id.fr_dialogue_iv_add).setOnClickListener(this);
        view.findViewById(R.id.message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, MessageActivity.class));
            }
        });
    }

    @Override
    protected void loadData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        Vp_dialogue_fragment vp_dialogue_fragment = Vp_dialogue_fragment.newInstance();
        fragments.add(vp_dialogue_fragment);
        Vp_Communicationlist_fragmrnt vp_communicationlist_fragmrnt = Vp_Communicationlist_fragmrnt.newInstance();
        fragments.add(vp_communicationlist_fragmrnt);
        RCircleFriendFragment rCircleFriendFragment = RCircleFriendFragment.newInstance();
        fragments.add(rCircleFriendFragment);
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        Fragment_Dkialogue_VpAdapter fragment_dkialogue_vpAdapter = new Fragment_Dkialogue_VpAdapter(getChildFragmentManager(), fragments);
        dialog_fragment_vp.setAdapter(fragment_dkialogue_vpAdapter);
        // With three pages, a limit of 2 keeps both other pages alive from whichever page is
        // shown, so none of the three child fragments is torn down while switching tabs.
        dialog_fragment_vp.setOffscreenPageLimit(2);
    }

    /**
     * Sets every tab to normal, then styles the chosen one. For example, with three tabs and
     * position 1, tabs 0, 1 and 2 are first made normal and tab 1 is then made bold italic. The
     * returned string is always empty.
     */
    public String settextbold(TabLayout tabLayout, int postion) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // toString drops any span the title already carries, so each pass starts from plain
            // text and earlier bolding does not build up.
            tabAt.setText(settabtextspan(tabAt.getText().toString().trim(), false));
        }
        TabLayout.Tab tabAt = tabLayout.getTabAt(postion);
        tabAt.setText(settabtextspan(tabAt.getText().toString().trim(), true));
        return "";
    }

    /**
     * Wraps the whole text in one StyleSpan covering characters 0 to text.length(): bold italic
     * when isbold is true, otherwise a normal style.
     */
    private CharSequence settabtextspan(String text, boolean isbold) {
        SpannableString spanString = new SpannableString(text);
        StyleSpan span;
        if (isbold) {
            span = new StyleSpan(Typeface.BOLD_ITALIC);//粗斜体
            spanString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span = new StyleSpan(Typeface.NORMAL);//都不设置
            spanString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        StringBuffer sb = new StringBuffer();
        sb.append(spanString);
        return spanString;
    }

    private BasePopupWindow window;

    /**
     * Only the add button is registered with this listener, so the popup is always anchored to it.
     * window is created in initView before any click can arrive.
     */
    @Override
    public void onClick(View v) {
        ViewGroup parent = (ViewGroup) tabLayout.getParent();
        window.show(v);
    }
}
