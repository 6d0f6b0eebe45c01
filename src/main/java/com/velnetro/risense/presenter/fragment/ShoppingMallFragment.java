/*
 * Runs the mall home screen: a two-column product grid under one header row, with pull-to-refresh,
 * endless loading and a top bar that fades in as the list scrolls. The ProductListPresenter built
 * in initExecutor reports back through the HomeIndexCallback methods. Ads, daily specials and
 * product types are stored into the shared headBean, and the latest product page is stored in
 * productPages. onHomeStatus then builds the adapter rows from whatever those callbacks stored, so
 * it depends on them arriving first. Taps on banners, products, classify entries, search and cart
 * open other activities, some only after login, which onActivityResult resumes by request code.
 */
package com.velnetro.risense.presenter.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldato.data.collection.DataItem;
import com.raldato.data.collection.DataCollection;
import com.cytaza.server.packet.user.constant.AppRollAdType;
import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.dto.AppRollAdDto;
import com.cytaza.server.packet.user.dto.DailySpecialsIndexDto;
import com.cytaza.server.packet.user.dto.ProductTypeDto;
import com.cytaza.server.packet.user.dto.v2.ProductPageDTO;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.AppSortCallback;
import com.velnetro.risense.callback.HomeIndexCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UEventKeyEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.GridDividerItemDecoration;
import com.velnetro.risense.presenter.ProductListPresenter;
import com.velnetro.risense.presenter.activity.CategoryActivity;
import com.velnetro.risense.presenter.activity.CategoryFilterActivity;
import com.velnetro.risense.presenter.activity.DayHotActivity;
import com.velnetro.risense.presenter.activity.HotserviceActivity;
import com.velnetro.risense.presenter.activity.InnerBrowserActivity;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.activity.MyCardBagActivity;
import com.velnetro.risense.presenter.activity.NewSearchActivity;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.presenter.activity.ShoppingCartActivity;
import com.velnetro.risense.presenter.activity.StoreNewActivity;
import com.velnetro.risense.presenter.adapter.CategoryFilterContract;
import com.velnetro.risense.presenter.adapter.ShoppingMallAdapter;
import com.velnetro.risense.presenter.adapter.ShoppingMallClassifyAdapter;
import com.velnetro.risense.repertory.bean.NewShoppingMallHeadBean;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页
 */

public class ShoppingMallFragment extends BaseFragment<AppSortCallback> implements HomeIndexCallback, View.OnClickListener {

    /**
     * Set by the scroll listener whenever the bar crosses half opacity; being static, one value is
     * shared by every instance and readable from other classes without a fragment reference.
     */
    public static boolean darkIconMode = false;//是否切换至深色图标；
    private static final String TAG = ShoppingMallFragment.class.getSimpleName();
    private ShoppingMallAdapter adapter;
    private SuperRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Running sum of every vertical scroll delta since creation; divided by scrollThreshold (255
     * px) it gives the top bar opacity, so the bar is fully opaque after 255 px of downward
     * scroll.
     */
    private int scrollOffset = 0;
    private int scrollThreshold = 255;
    private View topBarView;
    private ImageView cartImage;
    private LinearLayout searchButton;
    /**
     * Holds only the most recent page handed over by the presenter, replaced on each load; null
     * means the last load reported no data.
     */
    private List<ProductPageDTO> productPages;
    private List<ShoppingMallClassifyAdapter.ClassifyItem> classifyItems;
    private NewShoppingMallHeadBean headBean;
    /**
     * Refreshed from ClientTempManager on each loadProductPage call; reloadProducts reuses the
     * stored value, so it is null until the first load has run.
     */
    private Long cityId;
    /**
     * Both filters stay null in this class and are passed to the presenter unchanged on every
     * request.
     */
    private AppSortBy sortBy = null;//默认排序方式
    private Long categoryId = null;//默认的分类ID
    private View topLineView;
    /**
     * Assigned on each classify tap and compared against the negative ids of the fixed entries;
     * the name is assigned only when the tapped item wraps a product type.
     */
    private Long selectedCategoryId;
    private String selectedCategoryName;
    /**
     * Filled by onPresenterItemsLoaded and handed to DayHotActivity; the cast at the intent extra
     * needs this list to be an ArrayList (or null).
     */
    private List<CategoryFilterContract.CategoryItem> dayHotItems;

    public ShoppingMallFragment() {
        // Created here so header callbacks that arrive before any refresh have an object to fill.
        headBean = new NewShoppingMallHeadBean();
    }

    public static ShoppingMallFragment newInstance() {
        Bundle args = new Bundle();
        ShoppingMallFragment fragment = new ShoppingMallFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 重新拉取商品信息
     */
    private void reloadProducts() {
        refreshLayout.setRefreshing(true);
        // Both flags true ask the presenter to treat this as a refresh and clear existing items,
        // reusing the stored cityId rather than reading the current city again.
        executor.onSortChanged(true, true, cityId, sortBy, categoryId);
    }

    @Override
    protected AppSortCallback initExecutor() {
        // The presenter receives this fragment as its HomeIndexCallback and is used as `executor`
        // for every load request.
        return new ProductListPresenter(this);
    }

    private void initData() {
        // Two columns with 5 dp and 10 dp spacing values, matching the margins used in the width
        // formula below.
        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(2, WindowUtils.dp2px(context, 5), WindowUtils.dp2px(context, 10), 0, 0);
        gridDividerItemDecoration.setShoppingMall(true);
        recyclerView.addItemDecoration(gridDividerItemDecoration);
        int dp10 = WindowUtils.dp2px(context, 10);//十个DP,多增加一个padding
        int dp5 = WindowUtils.dp2px(context, 5);//5个dp
        // Item width is the screen width minus two 10 dp side margins and one 5 dp gap between the
        // two columns, halved. Example: 1080 px wide at density 3 gives dp10=30, dp5=15, so (1080
        // - 60 - 15) / 2 = 502 px.
        adapter = new ShoppingMallAdapter(getActivity(), (WindowUtils.getWidthpx(context) - dp10 * 2 - dp5 * (2 - 1)) / 2);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Views of type 1 take both spans (a full row); every other type takes one span,
                // giving two per row.
                int itemViewType = adapter.getItemViewType(i);
                // 视图类型1占满整行，其余每行两个
                if (itemViewType != 1) {
                    return 1;
                }
                return 2;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                refreshLayout.setRefreshing(true);
                // isRefresh and clearFirst false ask the presenter for a further page to append
                // instead of a fresh first page.
                loadProductPage(false, false);
            }

            @Override
            public void onLoadStateChanged(boolean isLoading) {
            }
        });
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Start both bar backgrounds at alpha 1 of 255, nearly transparent; mutate() keeps the
        // alpha change from reaching other users of the same drawable, and the catch covers a view
        // with no background.
        try {
            topBarView.getBackground().mutate().setAlpha(1);
            topLineView.getBackground().mutate().setAlpha(1);
        } catch (Exception e) {
        }

        adapter.setListener(new ShoppingMallAdapter.ShoppingMallListener() {

            @Override
            public void onBannerClick(AppRollAdDto adDto, int pos) {

                // targetType must be non-null, since a switch on a null enum throws; a type other
                // than the three cases does nothing.
                AppRollAdType targetType = adDto.getTargetType();
                switch (targetType) {
                    case GOODS:
                        Long targetId = adDto.getTargetId();
                        // Navigation happens only when the store flag is on, but the analytics
                        // event below is logged either way.
                        if (ClientTempManager.self().getisenableStore()) {
                            Intent intent = new Intent(context, ShopDetailsActivity.class);
                            intent.putExtra("shopId", targetId);
                            startActivity(intent);
                        }
                        UmengUtil.umengEventHashEnum(getActivity(),
                                UEventEnum.UEMNG_EVENT_ID_3304.getEvent_ID(),
                                UEventEnum.UEMNG_EVENT_ID_3304.getEvent_Action(),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_Pos.getKey(), pos + ""),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_JumpType.getKey(), targetType.name()),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_JumpID.getKey(), targetId + ""));
                        break;
                    case STORE:
                        Long storeid = adDto.getTargetId();
                        if (ClientTempManager.self().getisenableStore()) {
                            Intent intent = new Intent(context, StoreNewActivity.class);
                            intent.putExtra("storeid", storeid);
                            startActivity(intent);
                        }
                        UmengUtil.umengEventHashEnum(getActivity(),
                                UEventEnum.UEMNG_EVENT_ID_3304.getEvent_ID(),
                                UEventEnum.UEMNG_EVENT_ID_3304.getEvent_Action(),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_Pos.getKey(), pos + ""),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_JumpType.getKey(), targetType.name()),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_JumpID.getKey(), storeid + ""));
                        break;
                    case URL:
                        // URL banners open the in-app browser with an empty title and are not
                        // gated by the store flag.
                        InnerBrowserActivity.startBrowser(getContext(), "", adDto.getTargetUrl());
                        UmengUtil.umengEventHashEnum(getActivity(),
                                UEventEnum.UEMNG_EVENT_ID_3304.getEvent_ID(),
                                UEventEnum.UEMNG_EVENT_ID_3304.getEvent_Action(),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_Pos.getKey(), pos + ""),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_JumpType.getKey(), targetType.name()),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_JumpID.getKey(), adDto.getTargetUrl()));
                        break;
                }


            }


            @Override
            public void onProductClick(Long productId) {
                // Unlike banners, both the navigation and the analytics event (with position fixed
                // at "0") depend on the store flag.
                if (ClientTempManager.self().getisenableStore()) {
                    Intent intent = new Intent(context, ShopDetailsActivity.class);
                    intent.putExtra("shopId", productId);
                    startActivity(intent);
                    UmengUtil.umengEventHashEnum(getActivity(),
                            UEventEnum.UEMNG_EVENT_ID_3306.getEvent_ID(),
                            UEventEnum.UEMNG_EVENT_ID_3306.getEvent_Action(),
                            new UKeyValue(UEventKeyEnum.Uemng_Event_Key_Pos.getKey(), "0"),
                            new UKeyValue(UEventKeyEnum.Uemng_Event_Key_DetailID.getKey(), productId + ""));
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                // Position indexes the adapter's full item list, which includes the header row, so
                // the instanceof check ignores taps on rows that are not products.
                Object item = adapter.getItems().get(position);
                if (item instanceof ProductPageDTO) {
                    ProductPageDTO productPageDTO = (ProductPageDTO) item;
                    Long productId = productPageDTO.getProductId();

                    if (ClientTempManager.self().getisenableStore()) {
                        Intent intent = new Intent(context, ShopDetailsActivity.class);
                        intent.putExtra("shopId", productId);
                        startActivity(intent);
                        UmengUtil.umengEventHashEnum(getActivity(),
                                UEventEnum.UEMNG_EVENT_ID_3307.getEvent_ID(),
                                UEventEnum.UEMNG_EVENT_ID_3307.getEvent_Action(),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_Title.getKey(),
                                        productPageDTO.getProductName()),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_DetailID.getKey(),
                                        productId + ""));
                    }
                }
            }


            @Override
            public void onClassifyClick(ShoppingMallClassifyAdapter.ClassifyItem classifyItem, int pos) {
                // The catch makes any failure here, such as a missing "id" or "text" key, end the
                // tap silently with no navigation.
                try {
                    if (classifyItem.getExtras() != null && classifyItem.getExtras().size() > 0) {
                        // Fixed entries built in buildClassifyItems carry their id in extras (-1
                        // to -4); an int is read and widened to long.
                        selectedCategoryId = (long) classifyItem.getExtras().get("id").getIntValue();
                        UmengUtil.umengEventHashEnum(getActivity(),
                                UEventEnum.UEMNG_EVENT_ID_3305.getEvent_ID(),
                                UEventEnum.UEMNG_EVENT_ID_3305.getEvent_Action(),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_Name.getKey(),
                                        classifyItem.getExtras().get("text").getStringValue()),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_Pos.getKey(),
                                        pos + ""));
                    } else {
                        // Server product types carry a real id and the name that
                        // CategoryFilterActivity receives below.
                        selectedCategoryId = classifyItem.getProductType().getId();
                        selectedCategoryName = classifyItem.getProductType().getTypeName();
                        UmengUtil.umengEventHashEnum(getActivity(),
                                UEventEnum.UEMNG_EVENT_ID_3305.getEvent_ID(),
                                UEventEnum.UEMNG_EVENT_ID_3305.getEvent_Action(),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_Name.getKey(),
                                        TextUtils.isEmpty(selectedCategoryName) ? "NSMF-NULL" : selectedCategoryName),
                                new UKeyValue(UEventKeyEnum.Uemng_Event_Key_Pos.getKey(),
                                        pos + ""));
                    }

                    // Negative ids select the fixed entries; any other id opens the category
                    // filter. Example: tapping the card-bag entry reads id -2, then opens
                    // MyCardBagActivity if logged in, otherwise login with request code 101.
                    if (selectedCategoryId == -1) {
                        //点击分类列表
                        CategoryActivity.start(context);
                    } else if (selectedCategoryId == -2) {
                        //点击我的卡包
                        if (AppContext.self().isLogged()) {
                            Intent intent = new Intent(context, MyCardBagActivity.class);
                            startActivity(intent);
                        } else {
                            // Request code 101 makes onActivityResult open the card bag after a
                            // successful login.
                            LoginActivity.startForResultFromFragment(ShoppingMallFragment.this, 101);
                        }
                    } else if (selectedCategoryId == -3) {
                        //点击天天特卖
                        Intent intent = new Intent(context, DayHotActivity.class);
                        intent.putExtra("serializablekey", (ArrayList<CategoryFilterContract.CategoryItem>) dayHotItems);
                        startActivity(intent);
                    } else if (selectedCategoryId == -4) {
                        //点击热门推荐
                        Intent intent = new Intent(context, HotserviceActivity.class);
                        startActivity(intent);
                    } else {
                        //点击具体分类
                        CategoryFilterActivity.start(context, selectedCategoryName, selectedCategoryId);
                    }
                } catch (Exception e) {
                }
            }

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy scrolls content up, so scrolling back to the top brings the offset
                // back toward 0.
                scrollOffset = scrollOffset + dy;
                //过滤一下，只能是0-1
                float alpha = scrollOffset * 1f / scrollThreshold;
                if (alpha < 0) {
                    alpha = 0f;
                } else if (alpha > 1) {
                    alpha = 1f;
                }

                int alphaNum = (int) (255 * alpha);
                try {
                    topBarView.getBackground().mutate().setAlpha(alphaNum);
                    topLineView.getBackground().mutate().setAlpha(alphaNum);
                } catch (Exception e) {
                }

                // Alpha above 0.5 means an offset above 127.5 px; icons and status bar mode are
                // set again on every scroll event, even when the side has not changed.
                if (alpha > 0.5) {

                    cartImage.setImageResource(R.drawable.icon_mallcart_gray);
                    StatusBarCompat.setDarkIconMode(getActivity());
                    darkIconMode = true;

                } else {

                    cartImage.setImageResource(R.drawable.icon_mallcart);
                    StatusBarCompat.setLightIconMode(getActivity());
                    darkIconMode = false;
                }

            }
        });

        int actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
        getResources().getDimensionPixelSize(R.dimen.actionbar_secondtag);
        int dimenStart = getResources().getDimensionPixelSize(R.dimen.actionbar_startrefresh);
        int dimenEnd = getResources().getDimensionPixelSize(R.dimen.actionbar_endrefresh);
        // The refresh spinner travels from actionBarHeight + dimenStart to that plus dimenEnd,
        // starting below the action-bar height.
        refreshLayout.setProgressViewOffset(false, actionBarHeight + dimenStart, actionBarHeight + dimenStart + dimenEnd);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new headBean makes the header be rebuilt from fresh callbacks, and clearing
                // load-to-end lets endless loading resume after a previous end.
                headBean = new NewShoppingMallHeadBean();
                recyclerView.setLoadToEnd(false);
                refreshLayout.setRefreshing(true);
                reloadProducts();
            }
        });
    }

    /*
     * 数据构造为：
     *      全部分类
     *      我的卡包
     *      今日特卖
     *      热门推荐
     *      热门分类 X【固定4个】
     * */
    private void buildClassifyItems(List<ProductTypeDto> data) {
        // Always four fixed entries, then the first four product types only when at least four
        // were given. Example: 6 types give 8 items; 3 types or null give 4.
        classifyItems = new ArrayList<>();
        //全部分类
        DataCollection cof = new DataCollection();
        cof.add(new DataItem("image", R.mipmap.icon_fenlei));
        cof.add(new DataItem("text", "产品分类"));
        cof.add(new DataItem("id", -1));
        ShoppingMallClassifyAdapter.ClassifyItem all = new ShoppingMallClassifyAdapter.ClassifyItem();
        all.setExtras(cof);
        classifyItems.add(all);
        //我的卡包
        DataCollection cof2 = new DataCollection();
        cof2.add(new DataItem("image", R.mipmap.icon_kabao));
        cof2.add(new DataItem("text", "我的卡包"));
        cof2.add(new DataItem("id", -2));
        ShoppingMallClassifyAdapter.ClassifyItem myCard = new ShoppingMallClassifyAdapter.ClassifyItem();
        myCard.setExtras(cof2);
        classifyItems.add(myCard);
        //今日特卖
        DataCollection cof3 = new DataCollection();
        cof3.add(new DataItem("image", R.mipmap.icon_temai));
        cof3.add(new DataItem("text", "天天特卖"));
        cof3.add(new DataItem("id", -3));
        ShoppingMallClassifyAdapter.ClassifyItem todaySale = new ShoppingMallClassifyAdapter.ClassifyItem();
        todaySale.setExtras(cof3);
        classifyItems.add(todaySale);
        //热门推荐
        DataCollection cof4 = new DataCollection();
        cof4.add(new DataItem("image", R.mipmap.icon_remai));
        cof4.add(new DataItem("text", "热门推荐"));
        cof4.add(new DataItem("id", -4));
        ShoppingMallClassifyAdapter.ClassifyItem hotType = new ShoppingMallClassifyAdapter.ClassifyItem();
        hotType.setExtras(cof4);
        classifyItems.add(hotType);
        //构造热门分类
        if (data != null && data.size() >= 4) {
            for (int i = 0; i < 4; i++) {//产品分类不足4个，不予显示
                ShoppingMallClassifyAdapter.ClassifyItem classifyItem = new ShoppingMallClassifyAdapter.ClassifyItem();
                classifyItem.setProductType(data.get(i));//构造对应分类名
                classifyItems.add(classifyItem);
            }
        }
    }

    private void loadProductPage(boolean isRefresh, boolean clearFirst) {
        // Reads the current city on every load, so the client must already have a current city
        // set.
        cityId = ClientTempManager.self().getCurrentCity().getId();
        executor.onSortChanged(isRefresh, clearFirst, cityId, sortBy, categoryId);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.new_fr_shoppingmall, container, false);
    }

    @TargetApi(23)
    @Override
    protected void initView(View mainView) {
        StatusBarCompat.setBarPaddingTop(getActivity(), mainView.findViewById(R.id.main_padding_view));
        // The loading indicator stays until onPresenterItemsLoaded or onHomeStatus hides it.
        showLoading("加载中...", null);
        refreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.refresh);
        recyclerView = (SuperRecyclerView) mainView.findViewById(R.id.recyclerView);
        topBarView = mainView.findViewById(R.id.top);
        cartImage = (ImageView) mainView.findViewById(R.id.imageMallcart);
        searchButton = (LinearLayout) mainView.findViewById(R.id.btnSearch);
        topLineView = mainView.findViewById(R.id.top_line);
        searchButton.setOnClickListener(this);
        cartImage.setOnClickListener(this);
        // initData must run after the lookups above, since it uses refreshLayout, recyclerView and
        // the bar views.
        initData();
    }

    @Override
    protected void loadData() {
        // First load both refreshes and clears, like a pull-to-refresh.
        loadProductPage(true, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result continues; a cancelled login leaves the user on this screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                //从登陆返回，再跳转去我的卡包
                Intent intent = new Intent(context, MyCardBagActivity.class);
                startActivity(intent);
            } else if (requestCode == 102) {
                //从登陆返回，再跳转去购物车
                Intent intent = new Intent(context, ShoppingCartActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 滚动列表到最顶部并刷新
     *
     */
    public void scrollToTopAndRefresh() {
        // Same reset as pull-to-refresh, plus a smooth scroll to the first row; the scroll events
        // that follow also bring scrollOffset back down.
        headBean = new NewShoppingMallHeadBean();
        recyclerView.setLoadToEnd(false);
        refreshLayout.setRefreshing(true);
        reloadProducts();
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onDailySpecialsLoaded(List<DailySpecialsIndexDto> dailySpecialsIndexDtos) {
        // Only stored; it reaches the screen when onHomeStatus adds headBean as the first row.
        headBean.setDailySpecialsIndexDtos(dailySpecialsIndexDtos);
    }

    @Override
    public void onProductPagesLoaded(boolean hasdata, boolean loadMore, List<ProductPageDTO> productPages) {
        // When data arrives, an empty page marks the list as ended while still being stored, so
        // onHomeStatus adds no rows; no data stores null, which onHomeStatus also treats as the
        // end.
        if (hasdata) {
            this.productPages = productPages;
            if (productPages.size() == 0) {
                recyclerView.setLoadToEnd(true);
            }
        } else {
            this.productPages = null;
        }

    }

    @Override
    public void onRollAdsLoaded(List<AppRollAdDto> appRollAdDtos) {
        headBean.setAppRollAdDtos(appRollAdDtos);
    }

    @Override
    public void onProductTypesLoaded(List<ProductTypeDto> productTypes) {
        //加载产品分类的第一个顺序和热门分类的4个顺序；
        buildClassifyItems(productTypes);
        // The header receives the list just rebuilt, so the classify row has four or eight
        // entries.
        headBean.setClassifyList(classifyItems);
    }

    @Override
    public void onPresenterItemsLoaded(List<CategoryFilterContract.CategoryItem> categoryItems) {
        //加载天天特卖现在后台请求数据；
        dayHotItems = categoryItems;
        // This callback also ends the initial loading indicator.
        hideLoading();
    }

    @Override
    public void onHomeStatus(boolean hasData, boolean showMessage, String msg) {
        // Ends every progress state first, so the spinner and load-next flag reset whatever the
        // outcome.
        hideLoading();
        refreshLayout.setRefreshing(false);
        recyclerView.setLoadingState(false);
        // With hasData the rows are rebuilt as headBean followed by the page; without it the
        // existing rows stay and the page is appended after them.
        if (hasData) {
            //有数据加载的状态，需要清空已有数据，并加入头部Banner
            adapter.clear();
            adapter.addItem(headBean);
        }
        if (productPages != null) {
            // A raw List cast lets the product DTOs join the adapter's mixed list of header and
            // product rows.
            adapter.addMessageItems((List) productPages);
        } else {
            // No page to add still redraws the list, and load-to-end stops further next-page
            // requests.
            adapter.notifyDataSetChanged();
            recyclerView.setLoadToEnd(true);
        }
        if (showMessage) {
            showTip(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // Search opens directly and logs an event; the cart needs a logged-in user.
        switch (v.getId()) {
            case R.id.btnSearch:
                Intent intent = new Intent(context, NewSearchActivity.class);
                startActivity(intent);
                UmengUtil.umengEvent(getActivity(), UEventEnum.UEMNG_EVENT_ID_3301.getEvent_ID(),
                        UEventEnum.UEMNG_EVENT_ID_3301.getEvent_Action());
                break;
            case R.id.imageMallcart:
                //点击购物车
                if (AppContext.self().isLogged()) {
                    Intent intent1 = new Intent(context, ShoppingCartActivity.class);
                    startActivity(intent1);
                } else {
                    // Request code 102 makes onActivityResult open the cart after a successful
                    // login.
                    LoginActivity.startForResultFromFragment(ShoppingMallFragment.this, 102);
                }
                break;
        }
    }
}
