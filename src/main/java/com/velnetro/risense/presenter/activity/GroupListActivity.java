/*
 * Shows the group chats held by AppContext in a pull-to-refresh list and opens a RongIM group
 * conversation when a row is tapped. init wires up the views, a footer that shows the group count,
 * and the adapter. onResume and each GROUP_REFRESH event call loaddate, which stops the spinner
 * and copies AppContext's current group list into the adapter. A pull only calls
 * AppContext.requestGroupList. Rows change only when loaddate runs, so the EventBus registration
 * made in init has to stay until onDestroy removes it.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.packet.user.dto.ChatGroupInfoDto;
import com.velnetro.risense.presenter.event.MessageEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private Myadapter myadapter;
    private TextView textView1;
    private SwipeRefreshLayout swp;

    @Override
    protected BaseExecuter initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_grouplist;
    }

    @Override
    protected void init() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this); // the base class may have registered it already
        //初始化swp
        swp = (SwipeRefreshLayout) findViewById(R.id.swp);
        // The listener only starts a new request. The spinner keeps turning until loaddate calls
        // setRefreshing(false).
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AppContext.self().requestGroupList();
            }
        });
//改变电量颜色  status bar颜色
        StartBarUtils.setstarbrcolor(this, null);
//点击 item 的
        listView = (ListView) findViewById(R.id.ac_grouolist);
        listView.setOnItemClickListener(this);
//list View 加一个footer
        textView1 = new TextView(this);
        textView1.setBackgroundColor(Color.WHITE);
        textView1.setEnabled(false);
        textView1.setGravity(Gravity.CENTER);
        listView.addFooterView(textView1);
        textView1.setTextColor(Color.parseColor("#999999"));
        // Top and bottom padding come from the same dimension resource, so the count text is
        // centred vertically.
        textView1.setPadding(0, (int) getResources().getDimension(R.dimen.listfootpaading), 0, (int) getResources().getDimension(R.dimen.listfootpaading));


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText("群聊");
        ImageView iv_seach = (ImageView) findViewById(R.id.iv_scan);
        iv_seach.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.search));
        // The search icon is set and then hidden, so it takes no space in the title bar.
        iv_seach.setVisibility(View.GONE);
        myadapter = new Myadapter(this);
        // The footer is added before setAdapter, which older Android versions require for ListView
        // footers.
        listView.setAdapter(myadapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a chat shows whatever list AppContext holds
        // now.
        loaddate();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        messageEvent.getMessage();

        // Only GROUP_REFRESH reloads the list; events with any other code are ignored.
        if (MessageEvent.MessageCode.GROUP_REFRESH.equals(messageEvent.getMessageCode())) {
            loaddate();
        }
    }

    /**
     * For example, three groups in AppContext give a footer reading "3个群聊" and three rows.
     */
    private void loaddate() {
        swp.setRefreshing(false);
        List<ChatGroupInfoDto> grouplist = AppContext.self().getGrouplist();
        textView1.setText(grouplist.size() + "个群聊");
        myadapter.setData(grouplist);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<ChatGroupInfoDto> getdate = myadapter.getData();
        // Skips the footer. With 3 groups the footer is at position 3, which equals the list size,
        // so a tap on it opens nothing.
        if (position != getdate.size()) {
            ChatGroupInfoDto chatGroupInfoDto = getdate.get(position);
            Long chatGroupId = chatGroupInfoDto.getChatGroupId();
            // The RongIM target id is "app_group_" followed by the numeric group id, for example
            // "app_group_42" for id 42.
            RongIM.getInstance().startGroupChat(GroupListActivity.this, "app_group_" + chatGroupId, chatGroupInfoDto.getGroupName());
        }

    }

    class Myadapter extends BaseAdapterEx<ChatGroupInfoDto> {

        public Myadapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View holder pattern: the row layout is inflated and its views looked up only once,
            // then reused through the view's tag when convertView is recycled.
            Myadapter.MyHolder myHolder = null;
            if (convertView == null) {
                myHolder = new Myadapter.MyHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_grouolist, null, false);
                myHolder.circleImageView = (CircleImageView) convertView.findViewById(R.id.coomuiction_item_ceimagview);
                myHolder.textView = (TextView) convertView.findViewById(R.id.coomuiction_item_tv);
                convertView.setTag(myHolder);
            } else {
                myHolder = (Myadapter.MyHolder) convertView.getTag();
            }
            ChatGroupInfoDto chatGroupInfoDto = list.get(position);
            myHolder.textView.setText(chatGroupInfoDto.getGroupName());
            // group4 is passed as the default image for the group logo.
            ImageLoaderManager.loadImageSU(chatGroupInfoDto.getGroupLogo(), myHolder.circleImageView, R.drawable.group4);
            return convertView;
        }

        class MyHolder {
            TextView textView;
            CircleImageView circleImageView;
        }
    }

}
