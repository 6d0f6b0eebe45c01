/*
 * Lists popular service products for the current city as a paged, price-sortable list, and lets
 * the user narrow it to one area of that city. User actions all end in loadProducts:
 * pull-to-refresh, tapping the price header, picking an area in the drop-down popup, or scrolling
 * to the end. loadProducts asks HotServicePresenter for a page. The presenter answers through
 * onHotServiceLoaded, which either replaces or appends rows in the inner HotServiceAdapter and
 * updates the list's end, loading and failure flags. selectedAreaId and the price header's
 * selected state are the shared state that every request reads.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.constant.AppSortBy;
import com.velnetro.risense.packet.user.dto.HotServiceProductDto;
import com.cytaza.server.packet.user.dto.StoreAreaDto;
import com.cytaza.server.packet.user.response.product.GetHotServicePageResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.HotServiceCallback;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.ListViewMeaSureUtils;
import com.velnetro.risense.presenter.HotServicePresenter;
import com.velnetro.risense.presenter.adapter.AreaAdapter;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HotserviceActivity extends BaseActivity<HotServicePresenter> implements HotServiceCallback {


    private SuperRecyclerView productList;
    private HotServiceAdapter productAdapter;
    private LayoutInflater inflater;
    private TextView addressText;
    private PopupWindow areaPopup;
    private View popupView;
    private AreaAdapter areaAdapter;
    /**
     * The area id sent with every request. It starts as the current city's id and changes only
     * when an area is picked from the popup.
     */
    private Long selectedAreaId;
    private ListView areaListView;
    private FrameLayout priceHeader;
    private SwipeRefreshLayout refreshLayout;
    private View divider;

    @Override
    public void onHotServiceLoaded(boolean success, String msg, GetHotServicePageResponse data, boolean replace) {
        refreshLayout.setRefreshing(false);
        if (success) {
            List<HotServiceProductDto> products = data.getResList();
            if (products.size() == 0) {
                productList.setLoadToEnd(true);
            }
            productList.setLoadingState(false);
            if (replace) {
                productAdapter.replaceProducts(products);
            } else {
                productAdapter.appendProducts(products);
            }
            productAdapter.notifyDataSetChanged();
        } else {
            showTip(msg);
            productList.setLoadToEnd(true);
            productList.setLoadingState(false);
            productList.setLoadFailed(true);
        }
    }

    @Override
    protected HotServicePresenter initExecutor() {
        return new HotServicePresenter(this);
    }

    @Override
    protected int setContent(@Nullable Bundle bundle) {
        return R.layout.ac_hotservice;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, this.findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        TextView titleText = findViewById(R.id.tv_title);
        titleText.setText("热门推荐");
        ClientTempManager tempManager = ClientTempManager.self();
        // Reads the current city from ClientTempManager. initAreaList reads it again for the area
        // list and the starting area id, so a current city must be set before this activity opens.
        String cityName = tempManager.getCurrentCity().getName();
        this.findViewById(R.id.iv_scan).setVisibility(View.GONE);
        //刷新控件
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        //价格点击事件
        priceHeader = (FrameLayout) findViewById(R.id.head_fr_price);
        priceHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the selected state flips the sort order, and the list is then reloaded
                // from the first page with the new order.
                v.setSelected(!v.isSelected());
                loadProducts(selectedAreaId, true);
            }
        });
        divider = findViewById(R.id.v_line);
        addressText = (TextView) findViewById(R.id.childtv_address);
        addressText.setText(cityName);
        productList = (SuperRecyclerView) findViewById(R.id.hot_service_list);
        //加载下一页
        productList.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadStateChanged(boolean isFirstLoad) {

            }

            @Override
            public void onLoadNext() {
                refreshLayout.setRefreshing(true);
                loadProducts(selectedAreaId, false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        productList.setLayoutManager(layoutManager);
        Resources resources = getResources();
        // Starts at full screen width and 200 px high. The area button's handler resizes it before
        // every show.
        areaPopup = new PopupWindow(resources.getDisplayMetrics().widthPixels, 200);
        areaPopup.setBackgroundDrawable(new BitmapDrawable());
        areaPopup.setAnimationStyle(R.style.social_pop_anim);
        areaPopup.setOutsideTouchable(true);
        areaPopup.setFocusable(true);
        inflater = LayoutInflater.from(this);
        popupView = inflater.inflate(R.layout.pop_shopaddress, null, false);
        areaListView = (ListView) popupView.findViewById(R.id.shopaddress_list);
        // Any ACTION_DOWN that reaches the popup's root view dismisses the popup. Returning false
        // leaves the event unconsumed, so it still reaches other handlers.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (areaPopup.isShowing()) {
                        areaPopup.dismiss();
                    }
                }
                return false;
            }
        });
        findViewById(R.id.tv_diqu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // The popup fills the space from the divider's top to the bottom of the screen.
                // The list inside is capped at that height. For example, with a 1920 px screen and
                // the divider at 300 px the limit is 1620: a list measuring 2000 px is clipped to
                // 1620, while one measuring 800 px stays 800 inside a 1620 px popup.
                int height = dm.heightPixels - divider.getTop();
                ViewGroup.LayoutParams params = areaListView.getLayoutParams();
                int actualHeight = ListViewMeaSureUtils.measurelist(areaListView);
                if (actualHeight > height) {
                    params.height = height;
                } else {
                    params.height = actualHeight;
                }
                areaPopup.setContentView(popupView);
                areaListView.setLayoutParams(params);
                areaPopup.setHeight(height);
                areaPopup.setWidth(dm.widthPixels);
                areaPopup.showAsDropDown(v);
            }
        });
        productAdapter = new HotServiceAdapter();
        productList.setAdapter(productAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the loaded-to-end flag so that paging works again after a refresh
                // following the last page.
                productList.setLoadToEnd(false);
                refreshLayout.setRefreshing(true);
                loadProducts(selectedAreaId, true);
            }
        });
        initAreaList();
    }

    private void initAreaList() {
        // Fills the area popup with the current city's child areas and then issues the first
        // request for the whole city with no sort order (null).
        areaAdapter = new AreaAdapter(HotserviceActivity.this);
        areaListView.setAdapter(areaAdapter);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String address = areaAdapter.getData().get(i).getName();
                // Reads the name and id of the tapped row and reloads from the first page with
                // that id. Row 0 is the city itself, so picking it goes back to the city-wide
                // list.
                selectedAreaId = areaAdapter.getData().get(i).getId();
                addressText.setText(address);
                loadProducts(selectedAreaId, true);
                areaPopup.dismiss();
            }
        });
        List<StoreAreaDto> areaList = ClientTempManager.self().getAreaByPid(ClientTempManager.self().getCurrentCity().getId());
        if (areaList != null) {
            // Inserting the current city at index 0 gives the user a whole-city choice above the
            // child areas. A null area list is passed to the adapter unchanged, with no city row
            // added.
            areaList.add(0, ClientTempManager.self().getCurrentCity());
        }
        areaAdapter.setData(areaList);
        selectedAreaId = ClientTempManager.self().getCurrentCity().getId();
        executer.loadHotServices(true, selectedAreaId, null);
    }

    /**
     * Every request sends the current price-header state. Selected sends PRICE_ASC and unselected
     * sends PRICE_DESC. A replacing request also clears the loaded-to-end flag, so a new area or
     * sort can page again.
     */
    private void loadProducts(final Long areaId, boolean isReplace) {
        if (isReplace) {
            productList.setLoadToEnd(false);
        }
        boolean desc = this.priceHeader.isSelected();
        this.executer.loadHotServices(isReplace, areaId, desc ? AppSortBy.PRICE_ASC : AppSortBy.PRICE_DESC);
    }

    class HotServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        private List<HotServiceProductDto> products;

        public HotServiceAdapter() {
            this.products = new ArrayList<>();
        }

        /**
         * Appends only non-empty pages and reports the inserted range. For example, with 10 rows
         * shown and a page of 5, the list grows to 15 and rows 10 to 14 are reported as inserted.
         */
        public void appendProducts(List<HotServiceProductDto> products) {
            if (products != null && products.size() > 0) {
                this.products.addAll(products);
                this.notifyItemRangeInserted(this.products.size() - products.size(), products.size());
            }
        }

        public void replaceProducts(List<HotServiceProductDto> products) {
            // Keeps the given list itself rather than a copy, so later appendProducts calls add
            // into that same list object.
            this.products = products;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            HotServiceViewHolder holder = (HotServiceViewHolder) viewHolder;
            HotServiceProductDto product = products.get(i);
            String productName = product.getProductName();
            Double discountPrice = Arith.getmoney(product.getDiscountPrice());
            Double productPrice = Arith.getmoney(product.getPrice());
            GlidImageUtil.baseLoadImageSmall(product.getProductMainPic(), holder.image);
            holder.nameView.setText(productName);
            // Both prices go through Arith.getmoney and Arith.sclae2 and are prefixed with the yen
            // sign (U+00A5). The original price is drawn struck through, as set in the view
            // holder.
            holder.priceNowView.setText("\u00a5"+ Arith.sclae2(discountPrice));
            holder.priceOrgView.setText("\u00a5"+Arith.sclae2(productPrice));
            // The position is stored in the row's tag so that the adapter's single shared click
            // listener can find the product.
            holder.itemView.setTag(i);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Looks up the product by the tag written in onBindViewHolder. Its product id is sent
            // to ShopDetailsActivity under the "shopId" extra, and only when the store feature
            // flag is enabled; otherwise the tap does nothing.
            int pos = (int) view.getTag();
            HotServiceProductDto product = products.get(pos);
            Long shopId = product.getProductId();
            if (ClientTempManager.self().getisenableStore()) {
                Intent i = new Intent(HotserviceActivity.this, ShopDetailsActivity.class);
                i.putExtra("shopId", shopId);
                startActivity(i);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.item_hotservice, viewGroup, false);
            return new HotServiceViewHolder(view);
        }

        class HotServiceViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView priceOrgView;
            TextView priceNowView;
            TextView nameView;

            public HotServiceViewHolder(@NonNull View itemView) {
                super(itemView);
                // The click listener is set here and set again in onBindViewHolder. Both point to
                // the same adapter instance, so the result is the same.
                itemView.setOnClickListener(HotServiceAdapter.this);
                image = (ImageView) itemView.findViewById(R.id.child_img);
                nameView = (TextView) itemView.findViewById(R.id.child_name);
                priceNowView = (TextView) itemView.findViewById(R.id.child_price_now);
                priceOrgView = (TextView) itemView.findViewById(R.id.child_price_org);
                //加中划线
                priceOrgView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

}
