/*
 * Lets the user pick friends from an alphabetically grouped, searchable list and add the checked
 * ones to an existing group. init() loads the cached friend list through loaddate(), which builds
 * letter header rows plus friend rows, sorts them and hands them to Myadapter; the first build is
 * kept in loaddatelist as the master copy of checked states. Search text rebuilds a filtered list
 * of new rows, and checkbox changes are copied back into loaddatelist by userId. The confirm
 * button counts checked rows from loaddatelist through uids() and sends them to the worker, whose
 * callback addGroupresult() closes the screen on success.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.LogUtils;
import com.velnetro.risense.common.utils.PinYinUtils;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.contract.AddGroupUserContract;
import com.velnetro.risense.executer.AddGroupUserWorker;
import com.velnetro.risense.packet.user.dto.FriendInfoDto;
import com.velnetro.risense.packet.user.dto.GroupMemberDto;
import com.velnetro.risense.packet.user.response.group.GetGroupInfoRes;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddGroupActivity extends BaseActivity<AddGroupUserWorker> implements TextWatcher, AddGroupUserContract.AddGroupUserPresenter {

    private XRecyclerView vp_commlist_xrecyclerview;
    private List<CommunucationlistBean> beanList;
    private Myadapter myadapter;
    private WaveSideBar sideBar;
    private EditText editText;
    private List<FriendInfoDto> friendInfoList;
    private TextView tv_night;
    private String groupid;
    private GetGroupInfoRes res;
    /**
     * The worker gets this activity as its presenter, so addGroupUser() reports back through
     * addGroupresult().
     */
    @Override
    protected AddGroupUserWorker initExecutor() {
        return new AddGroupUserWorker(this);
    }

    /**
     * Reads the full, unfiltered list, so rows hidden by a search still count.
     * Header rows are never checked, so their empty userId never reaches Long.valueOf.
     */
    public ArrayList<Long> uids() {
        ArrayList<Long> longs = new ArrayList<>();
        List<CommunucationlistBean> getlistdate = loaddatelist;
        for (CommunucationlistBean c:getlistdate) {
            if(c.ischecked()){
                longs.add(Long.valueOf(c.getUserId()));
            }
        }
        return longs;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_addgroup;
    }

    @Override
    protected void init() {
        StartBarUtils.setstarbrcolor(this, null);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        groupid = intent.getStringExtra("groupid");
        // The group's current info; onBindViewHolder() reads its member list to hide the checkbox
        // of friends already in the group.
        res = (GetGroupInfoRes) intent.getSerializableExtra("res");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        editText = (EditText) findViewById(R.id.ac_serech_edt);
        editText.addTextChangedListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_night = (TextView) findViewById(R.id.tv_right);
        tv_night.setVisibility(View.VISIBLE);
        tv_night.setText("确定");
        // The label is exactly "确定" only while nothing is checked, so a tap then does nothing;
        // onCheckedChanged() turns it into "确定(n)" once at least one friend is checked.
        tv_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_night.getText().toString().trim().equals("确定")) {
                    ArrayList<Long> uids = uids();
                    LogUtils.E("uids"+uids.size()+"groupid"+groupid);
                    showLoading("加载中",null);
                    // groupid comes from the intent as a string and is parsed here, so it must
                    // hold a number.
                    executer.addGroupUser(Long.valueOf(groupid),uids);
                }
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        beanList = new ArrayList<>();
        vp_commlist_xrecyclerview = (XRecyclerView) findViewById(R.id.vp_commlist_xrecyclerview);
        vp_commlist_xrecyclerview.setPullRefreshEnabled(false);
        vp_commlist_xrecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#d9d9d9"));
                float dimension = parent.getContext().getResources().getDimension(R.dimen.itemstrsize);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // Walks the visible children one past the adapter's item count and stops at the
                // first missing child, drawing a one-pixel line at the top in that case.
                for (int i = 0; i < parent.getAdapter().getItemCount() + 1; i++) {
                    if (i >= 1) {
                        View view = parent.getChildAt(i);
                        if (view == null) {
                            c.drawRect(left, (float) 0, right, (float) 1, paint);
                            return;
                        }
                        float top = (float) view.getBottom();
                        float bottom = view.getBottom() + dimension;
                        if (parent.getAdapter().getItemViewType(i - 1) == 1) {
                            if (i - 1 < parent.getAdapter().getItemCount() - 1) {
                                if (parent.getAdapter().getItemViewType(i - 1) == 0) {
                                    continue;
                                }
                            }
                            c.drawRect(left, top, right, bottom, paint);
                        }
                    }
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets the same bottom gap, sized by R.dimen.itemstrsize, which onDraw()
                // fills with the grey line.
                outRect.bottom = (int) parent.getContext().getResources().getDimension(R.dimen.itemstrsize);
            }
        });

        vp_commlist_xrecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myadapter = new Myadapter(this);
        vp_commlist_xrecyclerview.setAdapter(myadapter);
        sideBar = (WaveSideBar) findViewById(R.id.side_bar);
        sideBar.setIndexItems("↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        Log.e("TAG", "initView: " + actionBarHeight);
        // Index letter size is a share of screen height, e.g. a 1920 px screen with a 96 px bar
        // height gives (1920 - 480) / 47 = 30.
        sideBar.setTextSize((getResources().getDisplayMetrics().heightPixels - actionBarHeight * 5) / 47);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Searches the list the adapter is showing now, so while a search is active only
                // the filtered rows' letters can be found.
                List<CommunucationlistBean> getlistdate = myadapter.getlistdate();
                int indexupdate = -1;
                for (int i = 0; i < getlistdate.size(); i++) {
                    String pinyin = getlistdate.get(i).getPinyin();
                    // After the sort the first row with a given letter is that letter's header
                    // row, so the break lands on the header.
                    if (pinyin.equals(index)) {
                        indexupdate = i;
                        break;
                    }
                }
                if (index.equals("↑")) {

                    MoveToPosition((LinearLayoutManager) vp_commlist_xrecyclerview.getLayoutManager(), vp_commlist_xrecyclerview, 0);
                } else if (indexupdate != -1) {
                    // The jump target is offset by two, e.g. a header at list index 5 scrolls to
                    // position 7.
                    MoveToPosition((LinearLayoutManager) vp_commlist_xrecyclerview.getLayoutManager(), vp_commlist_xrecyclerview, indexupdate + 2);
                }


            }
        });

        friendInfoList = AppContext.self().getFriendInfoDtos();
        LogUtils.E("friendInfoList"+friendInfoList.size());
        // Must run after the adapter exists, since loaddate() calls myadapter.setList().
        // loaddatelist is still empty here, so no checked state is carried over and every row
        // starts unchecked; the rows added are the same objects the adapter now shows.
        loaddatelist.addAll(loaddate(friendInfoList));
    }

    /**
     * Builds one type-0 header row the first time each first letter appears and one type-1 row per
     * friend. Both kinds store that single letter as their pinyin, so the sort groups by letter
     * only. Collections.sort is stable and each header is added before any friend with its letter,
     * so a header stays above its friends. A friend with an empty nickname gets the pinyin of an
     * empty string as its key.
     */
    private List<CommunucationlistBean> loaddate(List<FriendInfoDto> friendInfoList) {
        // beanList is reused on every call, so the list last given to the adapter is rebuilt in
        // place.
        beanList.clear();
        List<String> pinyinlist = new ArrayList<>();
        for (FriendInfoDto f : friendInfoList) {
            String pinyin = PinYinUtils.getPinyin(f.getNickName().length() > 0 ? PinYinUtils.getPinyin(f.getNickName()).substring(0, 1) : "");
            if (pinyinlist.indexOf(pinyin) == -1) {
                CommunucationlistBean communucationlistBean = new CommunucationlistBean(f.getNickName());
                communucationlistBean.setName(pinyin);
                communucationlistBean.setPinyin(pinyin);
                communucationlistBean.setType(0);
                communucationlistBean.setUserId("");
                beanList.add(communucationlistBean);
                pinyinlist.add(pinyin);
            }
            CommunucationlistBean communucationlistBean = new CommunucationlistBean(f.getNickName());
            communucationlistBean.setPinyin(pinyin);
            communucationlistBean.setName(f.getNickName());
            communucationlistBean.setType(1);
            communucationlistBean.setPhone(f.getPhone());
            // Rows made for a search are new objects, so the checked state is copied from the
            // master list by userId; header rows there carry an empty userId and never match a
            // friend.
            for (int i =0;i<loaddatelist.size();i++){
                if(loaddatelist.get(i).getUserId().equals(""+f.getUserId())){
                    communucationlistBean.setIschecked(loaddatelist.get(i).ischecked());
                }
            }
            communucationlistBean.setPhotourl(f.getAvatar());
            communucationlistBean.setFriendConfirmation("" + f.getFriendConfirmation());
            communucationlistBean.setUserId("" + f.getUserId());
            beanList.add(communucationlistBean);
        }
        Collections.sort(beanList, new Comparator<CommunucationlistBean>() {
            public int compare(CommunucationlistBean lhs, CommunucationlistBean rhs) {
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });
        myadapter.setList(beanList);
        return beanList;
    }

    /**
     * 滑动置顶
     *
     * @param manager
     * @param mRecyclerView
     * @param n
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Shows header rows (type 0) and friend rows (type 1) from whichever list was last passed to
     * setList(): beanList after a build, or loaddatelist when the search box is empty.
     */
    public class Myadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        private List<CommunucationlistBean> list = new ArrayList<>();
        private Context context;

        public Myadapter(Context context) {
            this.context = context;
        }

        public void setList(List<CommunucationlistBean> list) {
            // The list is kept by reference rather than copied, so later changes to the same list
            // show on the next refresh.
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = null;
            LayoutInflater from = LayoutInflater.from(context);
            RecyclerView.ViewHolder viewHolder = null;
            // Any view type other than 0 or 1 leaves viewHolder null.
            if (viewType == 0) {
                inflate = from.inflate(R.layout.commuiction_item_layout1, parent, false);
                viewHolder = new Myviewhodler1(inflate);
            }
            if (viewType == 1) {
                inflate = from.inflate(R.layout.item_creatgroup, parent, false);
                viewHolder = new Myviewhodler2(inflate);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = list.get(position).getType();
            CommunucationlistBean communucationlistBean = list.get(position);
            String name = communucationlistBean.getName();
            String pinyin = communucationlistBean.getPinyin();
            if (type == 0) {
                ((Myviewhodler1) holder).textView.setText(pinyin);
            } else {
               ((Myviewhodler2) holder).cx.setVisibility(View.VISIBLE);
                // A friend whose userId equals the id of any current group member gets no checkbox
                // and so cannot be picked again.
                List<GroupMemberDto> groupMemberList = res.getGroupMemberList();
                for (GroupMemberDto c : groupMemberList){
                    if(communucationlistBean.getUserId().equals(String.valueOf(c.getId()))){
                        ((Myviewhodler2) holder).cx.setVisibility(View.GONE);
                        break;
                    }
                }
                 ((Myviewhodler2) holder).textView.setText(name);
                ImageLoaderManager.loadImageSU(communucationlistBean.getPhotourl(), ((Myviewhodler2) holder).crileImageView, R.drawable.group3);
                ViewGroup parent = (ViewGroup) ((Myviewhodler2) holder).textView.getParent();
                boolean ischecked = communucationlistBean.ischecked();
                // a recycled holder still carries the listener and tag of its previous item
                ((Myviewhodler2) holder).cx.setOnCheckedChangeListener(null);
                ((Myviewhodler2) holder). cx.setChecked(ischecked);
                ((Myviewhodler2) holder). cx.setTag(position);
                ((Myviewhodler2) holder).cx.setOnCheckedChangeListener(this);
                parent.setTag(position);
                parent.setOnClickListener(this);
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).getType();
        }

        public List<CommunucationlistBean> getlistdate() {
            return list;
        }

        @Override
        public void onClick(View v) {
            int postion =(int) v.getTag();
        }

        /**
         * Updates the row in the shown list, then every master row with the same userId, so the
         * choice survives clearing the search. The label then shows the master count, e.g. two
         * checked friends give "确定(2)".
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int postion = (int) buttonView.getTag();
            String userId = list.get(postion).getUserId();
            list.get(postion).setIschecked(isChecked);
            for (int i =0;i<loaddatelist.size();i++){
                CommunucationlistBean friendInfoDto = loaddatelist.get(i);
                if(friendInfoDto.getUserId().equals(userId)){
                    LogUtils.E("一样的！"+postion);
                    loaddatelist.get(i).setIschecked(isChecked);
                }
            }
            ArrayList<Long> uids = uids();
            int size = uids.size();
            if (size > 0) {
                tv_night.setText("确定(" + size + ")");
            } else {
                tv_night.setText("确定");
            }
        }

        class Myviewhodler2 extends RecyclerView.ViewHolder {

            private TextView textView;
            private CircleImageView crileImageView;
            private CheckBox cx;

            public Myviewhodler2(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.coomuiction_item_tv);
                crileImageView = (CircleImageView) itemView.findViewById(R.id.coomuiction_item_ceimagview);
                cx = (CheckBox) itemView.findViewById(R.id.creatgroup_cx);
            }
        }

        class Myviewhodler1 extends RecyclerView.ViewHolder {
            private TextView textView;

            public Myviewhodler1(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_pinyin);
            }
        }
    }

    /**
     * One list row: type 0 is a letter header with an empty userId, type 1 is a friend. ischecked
     * holds the selection, and userId is the friend's numeric id as a string, which uids() parses.
     */
    public class CommunucationlistBean {
        private String name;
        private String pinyin;
        private String headerWord;
        private int type;
        private String photourl;
        private String friendConfirmation;
        private String phone;
        private String userId;
        private boolean ischecked;

        public boolean ischecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }

        public String getFriendConfirmation() {
            return friendConfirmation;
        }

        public void setFriendConfirmation(String friendConfirmation) {
            this.friendConfirmation = friendConfirmation;
        }


        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public CommunucationlistBean(String name) {
            this.name = name;
            // The pinyin of the full name set here is replaced in loaddate() by the single-letter
            // key used for sorting and side-bar lookup.
            this.pinyin = PinYinUtils.getPinyin(name);
            this.headerWord = this.pinyin.length() > 0 ? this.pinyin.substring(0, 1) : "";
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getHeaderWord() {
            return headerWord;
        }

        public void setHeaderWord(String headerWord) {
            this.headerWord = headerWord;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhotourl() {
            return photourl;
        }

        public void setPhotourl(String photourl) {
            this.photourl = photourl;
        }
    }

    /**
     * Master rows from the first build in init(); uids() and the empty-search case read from it,
     * and search results copy their checked states from it.
     */
    private List<CommunucationlistBean> loaddatelist = new ArrayList<>();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty or blank query shows the master list again, including the checks made while
        // filtering.
        if (editText.getText().toString().trim().length() == 0) {
            myadapter.setList(loaddatelist);
        } else {
            String trim = editText.getText().toString().trim();
            friendInfoDtos.clear();
            for (int i = 0; i < friendInfoList.size(); i++) {
                String nickName = friendInfoList.get(i).getNickName();
                // Plain substring match on the nickname, case-sensitive and not on pinyin, e.g.
                // "an" matches "Dan" but not "AN".
                if (nickName.indexOf(trim) != -1) {
                    friendInfoDtos.add(friendInfoList.get(i));
                }
            }
            loaddate(friendInfoDtos);
        }
    }

    /**
     * Reused buffer of matching friends; it is cleared before each filter pass and passed to
     * loaddate().
     */
    ArrayList<FriendInfoDto> friendInfoDtos = new ArrayList<>();

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void addGroupresult(boolean isok, String msg) {
        hideLoading();
        // On failure the loading dialog is closed but the screen stays open with the current
        // selection.
        if(isok){
            finish();
        }
    }
}
