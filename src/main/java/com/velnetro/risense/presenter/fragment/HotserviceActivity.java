/*
 * Shows hot-service products for an area as a price-sorted list with load-more paging, plus a
 * dropdown for choosing the area. init wires the title, price-sort toggle, area popup and list,
 * then loadData fills the area choices and requests the first page for the current city. Every
 * request goes through loadnet, which reads the price toggle and passes the refresh flag, area id
 * and sort order to HotServiceWorker. getHotServiceAllResult then replaces the adapter's list on a
 * refresh or appends on load-more. No page number is kept here; the refresh flag is the only
 * paging signal sent.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.ListViewMeaSureUtils;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.contract.HotServiceContract;
import com.velnetro.risense.executer.HotServiceWorker;
import com.cytaza.server.packet.user.constant.AppSortBy;
import com.velnetro.risense.packet.user.dto.HotServiceProductDto;
import com.cytaza.server.packet.user.dto.StoreAreaDto;
import com.cytaza.server.packet.user.response.product.GetHotServicePageResponse;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.presenter.adapter.AreaAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotserviceActivity extends BaseActivity<HotServiceWorker> implements
        HotServiceContract.HotServicePresenter {

    /**
     * The product list uses only its load-more footer; pull-to-refresh is turned off in init.
     */
    private XRecyclerView hot_service_list;
    private TextView childtv_address;
    private PopupWindow popupWindow;
    private View poplistinflter;
    private ListView pop_listView;
    /**
     * Adapter for the product list, kept so results can replace or extend its data.
     */
    private Myadapter myadapter;
    private LayoutInflater from;
    private View v_line;
    /**
     * Holds the popup's area choices: the current city followed by that city's sub-areas.
     */
    private AreaAdapter popListAdapter;
    /**
     * Holds the area chosen in the popup. Until a choice is made it holds the current city id, so
     * the price toggle and load-more use the same id as the first load.
     */
    private Long id1;
    private FrameLayout head_fr_price;

    @Override
    protected HotServiceWorker initExecutor() {
        return new HotServiceWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_hotservice;
    }

    @Override
    protected void init() {

        StartBarUtils.setstarbrcolor(this, null);
        ((TextView) findViewById(R.id.tv_title)).setText("热门服务");
        // The area label starts as the current city's name, matching the id used by the first
        // load.
        String name = ClientTempManager.self().getCurrentCity().getName();
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        /**
         * 价格
         */
        head_fr_price = findViewById(R.id.head_fr_price);
        head_fr_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the toggle before reloading, so loadnet reads the new state: selected
                // sorts by ascending price, unselected by descending. The list is reloaded as a
                // refresh with the current area.
                v.setSelected(!v.isSelected());
                loadnet(id1, true);
            }
        });

        v_line = findViewById(R.id.v_line);
        childtv_address = (TextView) findViewById(R.id.childtv_address);
        childtv_address.setText(name);
        hot_service_list = (XRecyclerView) findViewById(R.id.hot_service_list);
        // Refreshes come from the price toggle and the area choice, so the list's onRefresh below
        // is empty and only load-more is used.
        hot_service_list.setPullRefreshEnabled(false);
        hot_service_list.setLoadingMoreEnabled(true);
        hot_service_list.setLoadingMoreProgressStyle(4);
        hot_service_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more reuses the chosen area and the current sort order, passing false so
                // results are appended.
                loadnet(id1, false);
            }
        });
        hot_service_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        // The popup starts as wide as the screen. Its height of 200 is replaced by a computed
        // height each time the area popup is shown.
        popupWindow = new PopupWindow(getResources().getDisplayMetrics().widthPixels, 200);
        // A background, together with outside-touchable and focusable, lets taps outside the popup
        // and the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.social_pop_anim);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        from = LayoutInflater.from(this);
        poplistinflter = from.inflate(R.layout.pop_shopaddress, null, false);
        pop_listView = (ListView) poplistinflter.findViewById(R.id.shopaddress_list);

        // Touches that reach the popup's root view rather than a list row close the popup.
        // Returning false lets the event carry on as usual.
        poplistinflter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });


        /**
         * 选择地区
         */
        findViewById(R.id.tv_diqu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The space for the popup is the screen height minus the top of v_line, and the
                // list is capped at that. For example, with a 1920 px screen and v_line at 300, up
                // to 1620 px is available: a list measuring 800 px gets 800, and one measuring
                // 2000 px gets 1620 and scrolls.
                int height = getResources().getDisplayMetrics().heightPixels;
                int actualHeight = height - v_line.getTop();
                ViewGroup.LayoutParams lp = pop_listView.getLayoutParams();
                int height1 = ListViewMeaSureUtils.measurelist(pop_listView);
                if (height1 > actualHeight) {
                    lp.height = actualHeight;
                } else {
                    lp.height = height1;
                }
                // The popup itself always takes the full available height, so empty space under a
                // short list still belongs to the popup. A tap there reaches the root touch
                // listener, which closes it.
                popupWindow.setContentView(poplistinflter);
                pop_listView.setLayoutParams(lp);
                popupWindow.setHeight(actualHeight);
                popupWindow.setWidth(getResources().getDisplayMetrics().widthPixels);
                popupWindow.showAsDropDown(v);
            }
        });
        myadapter = new Myadapter();
        hot_service_list.setAdapter(myadapter);

        // Must run after the popup list exists, since it sets the area adapter and starts the
        // first request.
        loadData();
    }

    private void loadData() {
        popListAdapter = new AreaAdapter(this);
        pop_listView.setAdapter(popListAdapter);
        pop_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name1 = popListAdapter.getData().get(position).getName();
                id1 = popListAdapter.getData().get(position).getId();
                childtv_address.setText(name1);
                // A new area always starts over with a refresh, and the popup closes after the
                // request is issued.
                loadnet(id1, true);
                popupWindow.dismiss();
            }
        });
        List<StoreAreaDto> repid = ClientTempManager.self().getAreaByPid(ClientTempManager.self().getCurrentCity().getId());
        if (repid != null) {
            // Putting the current city first lets the user go back to the whole city after picking
            // a sub-area. Skipped when getAreaByPid returns null.
            repid.add(0, ClientTempManager.self().getCurrentCity());
        }
        popListAdapter.setData(repid);
        Long id = ClientTempManager.self().getCurrentCity().getId();
        // The first load uses the current city, and id1 carries that id to the sort toggle and
        // load-more until an area is picked.
        id1 = id;
        loadnet(id, true);
    }

    private void loadnet(Long id, boolean isrefush) {
        // The sort order is read from the price toggle at call time, so every request, including
        // load-more, follows its current state.
        boolean selected = head_fr_price.isSelected();
        executer.getHotServiceAll(isrefush, id, selected ? AppSortBy.PRICE_ASC : AppSortBy.PRICE_DESC);
    }

    @Override
    public void getHotServiceAllResult(boolean isok, String msg, GetHotServicePageResponse getHotSe, boolean isresufh) {
        // isresufh echoes the flag passed to getHotServiceAll, which tells a refresh answer apart
        // from a load-more answer.
        if (isok) {
            List<HotServiceProductDto> resList = getHotSe.getResList();
            if (isresufh) {
                myadapter.setList(resList);
            } else {
                // Only load-more shows the footer spinner, so only that path stops it; a refresh
                // replaces the whole list.
                hot_service_list.loadMoreComplete();
                myadapter.additem(resList);
            }
        } else {
            // On failure the current list is kept. The load-more footer is stopped so the user can
            // scroll again, and the message is shown either way.
            if (!isresufh) {
                hot_service_list.loadMoreComplete();
            }
            showTip(msg);
        }
    }

    /**
     * The single adapter instance is also the click listener for every row; it finds the item
     * through the position stored in the row's tag.
     */
    class Myadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        private List<HotServiceProductDto> list = new ArrayList<>();

        public void setList(List<HotServiceProductDto> list) {
            // Keeps the given list object itself, so later additem calls append into that same
            // list.
            this.list = list;
            notifyDataSetChanged();
        }

        public void additem(List<HotServiceProductDto> dtos) {
            // Null or empty pages change nothing. Otherwise the new rows are reported at the end:
            // with 10 rows present and 5 added, the list holds 15 and rows 10 to 14 are reported
            // as inserted.
            if (dtos != null && dtos.size() > 0) {
                list.addAll(dtos);
                notifyItemRangeInserted(list.size() - dtos.size(), dtos.size());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = from.inflate(R.layout.item_hotservice, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(inflate);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            HotServiceProductDto hotServiceProductDto = list.get(position);
            String productName = hotServiceProductDto.getProductName();
            // The discounted price is shown as the current price and the regular price as the
            // original one, both passed through Arith before the currency sign is added.
            Double agentPrice = Arith.getmoney(hotServiceProductDto.getDiscountPrice());
            Double price = Arith.getmoney(hotServiceProductDto.getPrice());
            String productMainPic = hotServiceProductDto.getProductMainPic();
            ImageLoaderManager.loadImageSU(productMainPic, viewHolder.child_img, R.drawable.dynamicimg);
            viewHolder.child_name.setText(productName);
            viewHolder.child_price_now.setText("￥" + Arith.sclae2(agentPrice));
            viewHolder.child_price_org.setText("￥" + Arith.sclae2(price));
            // The position is stored as the row's tag on every bind, so onClick reads the position
            // of the item the row currently shows.
            viewHolder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onClick(View v) {
            int postion = (int) v.getTag();
            Long productId = list.get(postion).getProductId();
            // The product id is passed under the "shopId" extra. When the store feature is off, a
            // tap does nothing.
            if (ClientTempManager.self().getisenableStore()) {
                Intent intent = new Intent(HotserviceActivity.this, ShopDetailsActivity.class);
                intent.putExtra("shopId", productId);
                startActivity(intent);
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView child_img;
            TextView child_name;
            TextView child_price_now;
            TextView child_price_org;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Each holder registers the adapter as its row's click listener once, when the
                // holder is created.
                itemView.setOnClickListener(Myadapter.this);
                child_img = itemView.findViewById(R.id.child_img);
                child_name = itemView.findViewById(R.id.child_name);
                child_price_now = itemView.findViewById(R.id.child_price_now);
                child_price_org = itemView.findViewById(R.id.child_price_org);
                // The original price is drawn struck through to set it apart from the discounted
                // price.
                child_price_org.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }
}
