/*
 * Shows the store list as an alphabetical directory with a letter side bar and pull-to-refresh.
 * FirmListWorker loads the list and reports back through firmlistresult. loaddate turns each store
 * into a row and inserts a letter header row the first time that store's key appears, all in one
 * bean list shared with the adapter. The side bar finds the first row whose pinyin key equals the
 * tapped letter and scrolls to it with MoveToPosition. Tapping a store row opens
 * FirmDetailsActivity with that store's name and id.
 */
package com.velnetro.risense.presenter.activity;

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
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.PinYinUtils;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.contract.FirmContract;
import com.velnetro.risense.executer.FirmListWorker;
import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.velnetro.risense.packet.user.response.store.GetStoreListRes;
import com.velnetro.risense.presenter.adapter.Vp_commlist_xrecyclerview_adapter.CommunucationlistBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FirmActivity extends BaseActivity<FirmListWorker> implements FirmContract.FrimPresenter {
    private Myadapter myadapter;
    private WaveSideBar sideBar;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refresh;
    /**
     * Passed to the adapter by reference in setdate. Clearing it in loaddate therefore also
     * empties the adapter's data until notifyDataSetChanged runs.
     */
    private List<CommunucationlistBean> beanList = new ArrayList<>();

    @Override
    protected FirmListWorker initExecutor() {
        return new FirmListWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_firm;
    }

    @Override
    protected void init() {
        StartBarUtils.setstarbrcolor(this, null);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myadapter = new Myadapter();
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        recyclerView.setAdapter(myadapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        sideBar = (WaveSideBar) findViewById(R.id.side_bar);
        // "↑" jumps to the top. Each letter is compared with equals against the rows' pinyin keys.
        sideBar.setIndexItems("↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        sideBar.setTextSize((getResources().getDisplayMetrics().heightPixels - actionBarHeight * 5) / 47);

        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Scans rows in order and stops at the first match, which is the header row
                // because loaddate adds it before the first store with that key.
                List<CommunucationlistBean> getlistdate = myadapter.getdate();
                int indexupdate = -1;
                for (int i = 0; i < getlistdate.size(); i++) {
                    String pinyin = getlistdate.get(i).getPinyin();
                    if (pinyin.equals(index)) {
                        indexupdate = i;
                        break;
                    }
                }
                // "↑" always scrolls to row 0. A letter with no matching row leaves the list where
                // it is.
                if (index.equals("↑")) {
                    MoveToPosition((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView, 0);
                } else {

                    if (indexupdate != -1) {
                        MoveToPosition((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView, indexupdate);
                    }
                }
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads the whole list from the worker. The spinner is stopped
                // in loaddate, or in firmlistresult when the request fails.
                executer.getfirmlsit();
            }
        });
        // Initial load when the screen opens.
        executer.getfirmlsit();

    }

    @Override
    public void firmlistresult(boolean isok, String msg, GetStoreListRes res) {
        if (isok) {
            loaddate(res);
        } else {
            refresh.setRefreshing(false);
            showTip(msg);
        }
    }

    /**
     * Rebuilds beanList from scratch in the order the server sent. A null store list leaves the
     * old rows and the refresh spinner untouched.
     */
    private void loaddate(GetStoreListRes res) {
        List<StoreInfoDto> friendInfoList = res.getStoreInfoList();
        if (friendInfoList != null) {
            beanList.clear();
            List<String> pinyinlist = new ArrayList<>();
            for (StoreInfoDto f : friendInfoList) {
                // The key is PinYinUtils.getPinyin applied to the first character of the name's
                // pinyin; an empty name gives getPinyin("").
                String s = PinYinUtils.getPinyin(f.getStoreName().length() > 0 ? PinYinUtils.getPinyin(f.getStoreName()).substring(0, 1) : "");
                // pinyinlist holds the keys that already have a header, so each key gets exactly
                // one header. A later store whose key already has a header is appended at the
                // current end, not next to that header.
                int i = pinyinlist.indexOf(s);
                if (i == -1) {
                    // In a header row (type 0), name and pinyin are both the key itself.
                    CommunucationlistBean communucationlistBean = new CommunucationlistBean(f.getStoreName());
                    communucationlistBean.setName(s);
                    communucationlistBean.setPinyin(s);
                    communucationlistBean.setType(0);
                    beanList.add(communucationlistBean);
                    pinyinlist.add(s);
                }
                CommunucationlistBean communucationlistBean = new CommunucationlistBean(f.getStoreName());
                communucationlistBean.setPinyin(s);
                communucationlistBean.setName(f.getStoreName());
                communucationlistBean.setType(1);
                communucationlistBean.setPhotourl(f.getStoreLogo());
                // The id is kept as a string and parsed back with Long.valueOf when the row is
                // clicked.
                communucationlistBean.setUserId(f.getId() + "");
                beanList.add(communucationlistBean);
            }
            myadapter.setdate(beanList);
            refresh.setRefreshing(false);
        }
    }

    /**
     * Brings row n into view. A row that is already visible is scrolled to the top edge; for
     * example, with first=3, last=10 and n=6, child 3 is row 6, and scrollBy its top moves it up.
     * Rows outside the visible range use scrollToPosition, which only brings them into view.
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Child indexes count from the first visible row, so row n is child n - firstItem.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * Two view types come from each bean's getType: 0 for a letter header, 1 for a store row.
     */
    class Myadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
        private List<CommunucationlistBean> list = new ArrayList<>();

        public void setdate(List<CommunucationlistBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public List<CommunucationlistBean> getdate() {
            return list;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).getType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater from = LayoutInflater.from(FirmActivity.this);
            RecyclerView.ViewHolder viewHolder = null;
            // Any type other than 0 or 1 leaves viewHolder null.
            if (viewType == 0) {
                View inflate = from.inflate(R.layout.commuiction_item_layout1, parent, false);
                viewHolder = new Myviewhodler1(inflate);
            }
            if (viewType == 1) {
                View inflate = from.inflate(R.layout.commuiction_item_layout2, parent, false);
                viewHolder = new Myviewhodler2(inflate);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = list.get(position).getType();
            CommunucationlistBean communucationlistBean = this.list.get(position);
            String name = communucationlistBean.getName();
            String pinyin = communucationlistBean.getPinyin();
            if (type == 0) {
                ((Myviewhodler1) holder).textView.setText(pinyin);
            } else {
                ((Myviewhodler2) holder).textView.setText(name);
                ImageLoaderManager.loadImageSU(communucationlistBean.getPhotourl(), ((Myviewhodler2) holder).crileImageView, R.drawable.group4);
                ViewGroup parent = (ViewGroup) ((Myviewhodler2) holder).textView.getParent();
                // Myviewhodler2.onClick reads this position tag from the clicked item view, so the
                // name TextView's parent is expected to be that item view.
                parent.setTag(position);
            }


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        }

        @Override
        public void onClick(View v) {


        }

        class Myviewhodler1 extends RecyclerView.ViewHolder {
            private TextView textView;

            public Myviewhodler1(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_pinyin);

            }
        }

        class Myviewhodler2 extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView textView;
            private CircleImageView crileImageView;

            public Myviewhodler2(View itemView) {
                super(itemView);
                // The whole row is the click target.
                itemView.setOnClickListener(this);
                textView = (TextView) itemView.findViewById(R.id.coomuiction_item_tv);
                crileImageView = (CircleImageView) itemView.findViewById(R.id.coomuiction_item_ceimagview);

            }

            @Override
            public void onClick(View v) {
                // The tag is rewritten on every bind, so it follows the row's current position.
                int postion = (int) v.getTag();
                CommunucationlistBean communucationlistBean = list.get(postion);
                String name = communucationlistBean.getName();
                String userId = communucationlistBean.getUserId();
                Intent intent = new Intent(FirmActivity.this, FirmDetailsActivity.class);
                intent.putExtra("name", name);
                // shopId is sent as a Long parsed from the stored id string.
                intent.putExtra("shopId", Long.valueOf(userId));
                startActivity(intent);

            }
        }
    }
}
