/*
 * Builds the contact list screen. Friends from the app-wide context are grouped under pinyin
 * initials and shown in a recycler with a fixed header of two entry rows; tapping a friend opens a
 * private chat. initView wires the views and the side index, then loadData attaches the header,
 * adapter and listeners and fills the list through loadFriend. loadFriend also runs on each
 * FRIEND_REFRESH event received between onCreate and onDestroy. Pull-to-refresh only asks the
 * context for a new friend list, and the side index jumps the list to the first row of the chosen
 * initial through moveToPosition.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.PinYinUtils;
import com.velnetro.risense.common.weight.RecyclerViewitembeation;
import com.velnetro.risense.common.weight.SideBar;
import com.velnetro.risense.packet.user.dto.FriendInfoDto;
import com.velnetro.risense.presenter.activity.FirmActivity;
import com.velnetro.risense.presenter.activity.GroupListActivity;
import com.velnetro.risense.presenter.adapter.Vp_commlist_xrecyclerview_adapter;
import com.velnetro.risense.presenter.event.MessageEvent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息列表联系人
 */

public class Vp_Communicationlist_fragmrnt extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private XRecyclerView vp_commlist_xrecyclerview;
    private Vp_commlist_xrecyclerview_adapter vp_commlist_xrecyclerview_adapter;
    private SideBar sideBar;
    /**
     * Rows handed to the adapter: one type-0 row per distinct initial plus one type-1 row per
     * friend, sorted by pinyin. The same list object is cleared and refilled on every load.
     */
    private List<Vp_commlist_xrecyclerview_adapter.CommunucationlistBean> beanList;
    private SwipeRefreshLayout swp;

    @Override
    protected BaseExecuter initExecutor() {
        return null;
    }

    public static Vp_Communicationlist_fragmrnt newInstance() {
        Bundle args = new Bundle();
        Vp_Communicationlist_fragmrnt fragment = new Vp_Communicationlist_fragmrnt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.vp_fragment_communlist, container, false);
        // Header row is inflated without being attached to the container; loadData adds it to the
        // recycler, so it relies on this field being set here.
        inflate1 = inflater.inflate(R.layout.commuiction_item_layout3, container, false);
        inflate1.findViewById(R.id.relative_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,FirmActivity.class));
            }
        });
        inflate1.findViewById(R.id.group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, GroupListActivity.class));
            }
        });
        return inflate;
    }

    private View inflate1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this); // the base class may have registered it already
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        // Other message codes are ignored.
        if (MessageEvent.MessageCode.FRIEND_REFRESH.equals(messageEvent.getMessageCode())) {
            this.loadFriend();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        this.vp_commlist_xrecyclerview = (XRecyclerView) view.findViewById(R.id.vp_commlist_xrecyclerview);
        this.swp = (SwipeRefreshLayout) view.findViewById(R.id.swp);
        this.swp.setOnRefreshListener(this);
        // Pull gestures go to the surrounding SwipeRefreshLayout instead of the recycler's own
        // refresh.
        vp_commlist_xrecyclerview.setPullRefreshEnabled(false);

        vp_commlist_xrecyclerview.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        sideBar = (SideBar) view.findViewById(R.id.side_bar);
        sideBar.setIndexItem("↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");
        TypedValue tv = new TypedValue();
        int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int availableHeight = screenHeight - actionBarHeight * 5;
        // Integer division truncates: an availableHeight of 1880 pixels gives a text size of 40.
        sideBar.setTextSize(availableHeight / 47);
    }

    @Override
    protected void loadData() {
        // The header and adapter must exist before loadFriend pushes rows to the adapter, and
        // beanList has to be created before loadFriend clears it.
        vp_commlist_xrecyclerview.addHeaderView(inflate1);
        vp_commlist_xrecyclerview_adapter = new Vp_commlist_xrecyclerview_adapter(context);
        vp_commlist_xrecyclerview.setAdapter(vp_commlist_xrecyclerview_adapter);
        beanList = new ArrayList<>();
        this.loadFriend();

        RecyclerViewitembeation recyclerViewitembeation = new RecyclerViewitembeation();
        vp_commlist_xrecyclerview.addItemDecoration(recyclerViewitembeation);
        vp_commlist_xrecyclerview_adapter.setItemClickListener(new Vp_commlist_xrecyclerview_adapter.ItemClickListener() {
            @Override
            public void onitemclicklistener(View v, int postion) {
                // postion indexes the adapter's own list, so the bean is the tapped row; the chat
                // target id is the user id prefixed with app_user_, and the bean's name becomes
                // the chat title.
                Vp_commlist_xrecyclerview_adapter.CommunucationlistBean communucationlistBean = vp_commlist_xrecyclerview_adapter.getlistdate().get(postion);
                String userId = communucationlistBean.getUserId();
                RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, "app_user_" + userId, communucationlistBean.getName());
            }
        });
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                List<Vp_commlist_xrecyclerview_adapter.CommunucationlistBean> getlistdate = vp_commlist_xrecyclerview_adapter.getlistdate();
                // Stays -1 when no row has the chosen initial, and then nothing scrolls. Because
                // the list is sorted and each group row was added before its friends, the first
                // match is the group row.
                int indexupdate = -1;
                for (int i = 0; i < getlistdate.size(); i++) {
                    String pinyin = getlistdate.get(i).getPinyin();
                    if (pinyin.equals(index)) {
                        indexupdate = i;
                        break;
                    }
                }
                if (index.equals("↑")) {
                    // 0 is never below the first visible position, so moveToPosition takes the
                    // scrollToPosition branch.
                    moveToPosition((LinearLayoutManager) vp_commlist_xrecyclerview.getLayoutManager(), vp_commlist_xrecyclerview, 0);
                } else if (indexupdate != -1) {
                    // Adds 2 to turn the list index into the layout position passed to the
                    // manager; a match at index 5 scrolls to position 7.
                    moveToPosition((LinearLayoutManager) vp_commlist_xrecyclerview.getLayoutManager(), vp_commlist_xrecyclerview, indexupdate + 2);
                }
            }
        });
    }

    private void loadFriend() {
        List<FriendInfoDto> friendInfoList = AppContext.self().getFriendInfoDtos();
        // Stops the spinner started by a pull, whatever triggered this load.
        this.swp.setRefreshing(false);
        this.beanList.clear();
        FriendInfoDto f;
        List<String> pinyinlist = new ArrayList<>();
        for (int i = 0; i < friendInfoList.size(); i++) {
            f = friendInfoList.get(i);
            // Takes the first letter of the nickname's pinyin and runs it through getPinyin again;
            // an empty nickname gives getPinyin(""). Every friend with the same key falls into one
            // group.
            String pinyin = PinYinUtils.getPinyin(f.getNickName().length() > 0 ? PinYinUtils.getPinyin(f.getNickName()).substring(0, 1) : "");
            // The first friend with a new key also produces a group row (type 0) whose name and
            // pinyin are both the key; pinyinlist records keys already seen, so each key gets
            // exactly one group row.
            if (pinyinlist.indexOf(pinyin) == -1) {
                Vp_commlist_xrecyclerview_adapter.CommunucationlistBean communucationlistBean = new Vp_commlist_xrecyclerview_adapter.CommunucationlistBean(f.getNickName());
                communucationlistBean.setName(pinyin);
                communucationlistBean.setPinyin(pinyin);
                communucationlistBean.setType(0);
                this.beanList.add(communucationlistBean);
                pinyinlist.add(pinyin);
            }
            Vp_commlist_xrecyclerview_adapter.CommunucationlistBean communucationlistBean = new Vp_commlist_xrecyclerview_adapter.CommunucationlistBean(f.getNickName());
            communucationlistBean.setPinyin(pinyin);
            communucationlistBean.setName(f.getNickName());
            communucationlistBean.setType(1);
            communucationlistBean.setPhone(f.getPhone());
            communucationlistBean.setPhotourl(f.getAvatar());
            communucationlistBean.setFriendConfirmation(f.getFriendConfirmation() + "");
            communucationlistBean.setUserId(f.getUserId() + "");
            communucationlistBean.setRemark(f.getRemark());
            this.beanList.add(communucationlistBean);
        }

        // Collections.sort is stable, so among rows with equal pinyin the group row, inserted
        // before any friend of that key, stays first, and friends keep the order of
        // friendInfoList.
        Collections.sort(beanList, new Comparator<Vp_commlist_xrecyclerview_adapter.CommunucationlistBean>() {
            @Override
            public int compare(Vp_commlist_xrecyclerview_adapter.CommunucationlistBean lhs, Vp_commlist_xrecyclerview_adapter.CommunucationlistBean rhs) {
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });
        this.vp_commlist_xrecyclerview_adapter.setList(this.beanList);
    }


    private void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // Positions are layout positions from the manager; getChildAt counts only laid-out
        // children, so n - firstItem is the child index of position n.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            // top is the child's offset from the recycler's top edge, so scrolling by it puts the
            // row at the top: with firstItem 3, n 6 and a top of 420, the list scrolls 420 pixels
            // down.
            mRecyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(n);
        }
    }

    @Override
    public void onRefresh() {
        // Only requests a new list; the spinner keeps turning until loadFriend runs, for example
        // on a FRIEND_REFRESH event.
        AppContext.self().requestFriendList();
    }
}
