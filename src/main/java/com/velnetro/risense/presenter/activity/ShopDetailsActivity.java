/*
 * Product detail screen for one product id passed through start. init wires the bottom-bar buttons
 * and the three tab fragments, then loadShopDetails shows a loading dialog and asks
 * ProductDetailPresenter for the product page and its share info. Results return through the
 * ShopDetailsView callbacks. The first successful page result creates the pager adapter, gives the
 * response to the shopping fragment as arguments and sets the favourite state; later results
 * rebind the data instead. Actions that need a login open LoginActivity with request codes
 * 101–105, and onActivityResult replays the matching click after a successful login.
 */
package com.velnetro.risense.presenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cytaza.server.packet.user.dto.ProductInfoDto;
import com.cytaza.server.packet.user.response.product.GetProductShowPageInfoResponse;
import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.ShopDetailsView;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.weight.NoScrollViewPager;
import com.velnetro.risense.presenter.ProductDetailPresenter;
import com.velnetro.risense.presenter.event.GoodsCollectEvent;
import com.velnetro.risense.presenter.event.StoreCollectEvent;
import com.velnetro.risense.presenter.fragment.DetalisFragment;
import com.velnetro.risense.presenter.fragment.EvaluateFragment;
import com.velnetro.risense.presenter.fragment.ShoppingFragment;
import com.velnetro.risense.repertory.bean.response.ProductPageShareInfoResponse;
import com.velnetro.risense.ui.activity.chat.ChatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情页
 */
public class ShopDetailsActivity extends BaseActivity<ProductDetailPresenter> implements ShopDetailsView {

    /**
     * Holds the value of the "shopId" extra; loadShopDetails uses it as the product id.
     */
    private Long shopId;
    private String TAG = "ShopDetailsActivity";

    /**
     * The extra key "shopId" must match the key init reads back with getLongExtra.
     */
    public static void start(Context context, Long shopId) {
        Intent intent = new Intent();
        intent.setClass(context, ShopDetailsActivity.class);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_shopdetails;
    }

    public TabLayout tabLayout;
    public NoScrollViewPager viewPager;
    public TextView titleView;
    private ShoppingFragment shoppingFragment;
    private DetalisFragment detailsFragment;
    private EvaluateFragment evaluateFragment;
    private ShopPagerAdapter pagerAdapter;
    /**
     * Null until the first successful page result; the add-to-cart and favourite handlers check it
     * before using it.
     */
    private ProductInfoDto productInfo;

    /**
     * storeView, cartView and moneyView, together with addShopView and favView below, are the
     * views whose clicks onActivityResult replays after login.
     */
    private View storeView, cartView, moneyView;
    private TextView addShopView, favView;
    private ImageView shareView;
    /**
     * Set only when the share URL is non-null, so a share tap does nothing until share info has
     * loaded.
     */
    private ProductPageShareInfoResponse shareInfo;

    /**
     * Used both by finish and by the back key, so leaving this screen opens the main screen
     * whenever AppContext does not report the app as loaded.
     */
    private void navigateToMainIfNotLoaded(){
        if (!AppContext.self().isLoadedMark()){
            MainActivity.startMainActivity(ShopDetailsActivity.this);
        }
    }

    /**
     * 应用尚未加载完成时，关闭前先打开首页
     */
    @Override
    public void finish(){
        navigateToMainIfNotLoaded();
        super.finish();
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);

        // A missing extra gives 0, and 0 is then sent to the presenter as the product id.
        shopId = getIntent().getLongExtra("shopId", 0);

        storeView = findViewById(R.id.tv_store);

        shareView = findViewById(R.id.iv_share);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfo != null && shareInfo.getShareUrl() != null) {
                    UmengUtil.umengEvent(mContext, UEventEnum.UEMNG_EVENT_ID_3329.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3329.getEvent_Action());
                    showThirdPopupWindow(shareView, shareInfo.getShareTitle(), shareInfo.getShareUrl(), shareInfo.getShareContent(), shareInfo.getSharePic());
                }
            }
        });


        storeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.self().isLogged()) {

                    // The chat is seeded from the loaded page: store id, product id, main picture,
                    // a "¥"-prefixed discount price formatted by Arith, the product name, the
                    // store name and a "已售" sales label.
                    if (productPageInfo != null) {

                        //跳转聊天界面
                        ChatActivity.startProductChat(mContext, productPageInfo.getStoreInfo().getId(), 5, productPageInfo.getProductInfo().getProductId(), productPageInfo.getProductInfo().getProductMainPic(), "¥" + Arith.getFormattedMoneyForFen(productPageInfo.getProductInfo().getDiscountPrice(), 0), productPageInfo.getProductInfo().getProductName(), productPageInfo.getStoreInfo().getStoreName(), "已售" + productPageInfo.getProductInfo().getHistorySales());
                    } else {
                        T.show("数据加载失败");
                    }

                } else {
                    // Request code 101 makes onActivityResult click storeView again after a
                    // successful login.
                    LoginActivity.startForResult(ShopDetailsActivity.this, 101);
                }
            }
        });
        titleView = findViewById(R.id.title);
        // 初始化 view
        tabLayout = findViewById(R.id.fragment_dialogue_tab);
        // These three titles match ShopPagerAdapter.getPageTitle in the same order, so the tabs
        // stay the same when the pager fills them from the adapter.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText("商品"));
        tabLayout.addTab(tabLayout.newTab().setText("详情"));
        tabLayout.addTab(tabLayout.newTab().setText("评价"));

        viewPager = findViewById(R.id.ac_shopdetails_vp);
        tabLayout.setupWithViewPager(viewPager);
        shoppingFragment = ShoppingFragment.newInstance();
        detailsFragment = DetalisFragment.newInstance();
        evaluateFragment = EvaluateFragment.newInstance();
        // Keeps every one of the three pages alive once created, instead of destroying off-screen
        // ones.
        viewPager.setOffscreenPageLimit(3);

        // The pager adapter is not set here; it is created only in onProductPageInfoResult after
        // the first successful load.
        loadShopDetails(shopId);

        cartView = findViewById(R.id.tv_shoppingcart);
        cartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.self().isLogged()) {
                    startActivity(new Intent(ShopDetailsActivity.this, ShoppingCartActivity.class));
                } else {
                    LoginActivity.startForResult(ShopDetailsActivity.this, 103);
                }
            }
        });

        moneyView = findViewById(R.id.tv_shopmonney);
        moneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.self().isLogged()) {
                    // "Buy now" goes through the shopping fragment's spec dialog, not straight to
                    // an order.
                    shoppingFragment.showSpecDialog();
                } else {
                    LoginActivity.startForResult(ShopDetailsActivity.this, 105);
                }

            }
        });

        addShopView = findViewById(R.id.ac_tv_addshop);
        addShopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.self().isLogged()) {
                    if (productInfo != null) {
                        try {
                            Long productId = productInfo.getProductId();
                            // Adds a quantity of 1 of the current product.
                            shoppingFragment.addToCart(productId, 1);
                        } catch (NullPointerException e) {
                        }
                    } else {
                        showTip("商品未加载完毕");
                    }
                } else {
                    LoginActivity.startForResult(ShopDetailsActivity.this, 104);
                }

            }
        });

        favView = findViewById(R.id.tv_addfav);
        favView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品收藏
                if (AppContext.self().isLogged()) {
                    if (productInfo != null) {
                        // favView's selected flag stands for the favourite state: unselected sends
                        // a favourite request, selected sends an unfavourite request with a
                        // one-element id list.
                        if (!favView.isSelected()) {
                            executer.favoriteProduct(productInfo.getProductId());
                        } else {
                            ArrayList<Long> productIds = new ArrayList<>();
                            productIds.add(productInfo.getProductId());
                            executer.unfavoriteProducts(productIds);
                        }
                    } else {
                        showTip("商品未加载完毕");
                    }
                } else {
                    LoginActivity.startForResult(ShopDetailsActivity.this, 102);
                }

            }
        });
        //商品详情
        UmengUtil.umengScreen(this, 1007);
    }

    @Override
    protected ProductDetailPresenter initExecutor() {
        return new ProductDetailPresenter(this);
    }

    //=========================================ShopDetailsView==================================================
    private GetProductShowPageInfoResponse productPageInfo;

    /**
     * Both requests are sent back to back; only onProductPageInfoResult hides the loading dialog,
     * and the interrupt listener only dismisses the dialog.
     */
    public void loadShopDetails(Long productId) {
        showLoading("正在加载", new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog progressDialog) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        executer.loadProductDetail(productId);
        executer.loadProductShareInfo(productId);
    }

    //立即下单
    public void goToSureOrder(int shopNum) {
        HashMap<Long, Integer> products = new HashMap<>();
        products.put(productInfo.getProductId(), shopNum);
        Intent intent = new Intent(this, SureOrderActivityNew.class);

        intent.putExtra("couponList", new ArrayList<Long>());

        intent.putExtra("hasFuel", 0);
        intent.putExtra("hasWash", 0);
        intent.putExtra("hasWater", 0);
        intent.putExtra("hasShower", 0);
        intent.putExtra("priceCash", 0L);
        intent.putExtra("storeId", productPageInfo.getStoreInfo().getId());
        intent.putExtra("products", products);
        // isVirtual is 1 only when the product's flag equals 1; null or any other value gives 0.
        // addressId is -1 on both paths.
        if (productPageInfo.getProductInfo().getIsVirtual() != null && productPageInfo.getProductInfo().getIsVirtual() == 1) {
            intent.putExtra("addressId", -1L);
            intent.putExtra("isVirtual", 1);
        } else {
            intent.putExtra("addressId", -1L);
            intent.putExtra("isVirtual", 0);
        }

        startActivity(intent);
    }

    //去评价tab
    public void selectEvaluateTab() {
        // Index 2 is the evaluation fragment in ShopPagerAdapter.
        if (viewPager != null)
            viewPager.setCurrentItem(2);
    }

    @Override
    public void onShareInfoResult(boolean success, String msg, ProductPageShareInfoResponse response) {
        // A successful result without a share URL hides the share button just as a failure does.
        if (success && response != null && response.getShareUrl() != null) {
            shareView.setVisibility(View.VISIBLE);
            shareInfo = response;
        } else {
            shareView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProductPageInfoResult(boolean success, String msg, GetProductShowPageInfoResponse response) {
        // On failure the loading dialog is hidden, the message is shown and the screen closes
        // through finish, which may open the main screen.
        if (success) {
            productPageInfo = response;
            productInfo = response.getProductInfo();
            // Only the first success creates the adapter and sets the favourite state; later
            // successes pass the new data to bindProductData instead.
            if (pagerAdapter == null) {
                pagerAdapter = new ShopPagerAdapter(getSupportFragmentManager());
                Bundle shoppingBundle = new Bundle();
                shoppingBundle.putSerializable("class", response);
                shoppingFragment.setArguments(shoppingBundle);

                Bundle detailsBundle = new Bundle();
                detailsFragment.setArguments(detailsBundle);

                viewPager.setAdapter(pagerAdapter);
                // A null hasFav is treated as 0; only the value 1 marks the product as collected.
                Integer isCollect = response.getHasFav();
                if (isCollect == null) {
                    isCollect = 0;
                }
                if (isCollect == 1) {
                    favView.setSelected(true);
                    favView.setText("已收藏");
                } else {
                    favView.setSelected(false);
                    favView.setText("收藏");
                }
            } else {
                shoppingFragment.bindProductData(response);
            }
            // These fragment loads run on every successful result, not only the first.
            detailsFragment.loadDetail(response.getProductInfo().getProductId()+"");
            shoppingFragment.loadDetailHtml(response.getProductInfo().getProductId()+"");
            Long productId = response.getProductInfo().getProductId();
            evaluateFragment.loadStoreReviews(productId);
            hideLoading();
        } else {
            hideLoading();
            showTip(msg);
            finish();
        }
    }


    //收藏商品
    @Override
    public void onCollectResult(boolean success, String msg) {
        if (success) {
            favView.setText("已收藏");
            favView.setSelected(true);
            // Posts a GoodsCollectEvent so other subscribers can refresh their collection data;
            // the unfavourite path posts the same event.
            EventBus.getDefault().post(new GoodsCollectEvent());
        } else {
            showTip(msg);
        }
    }

    //取消商品收藏
    @Override
    public void onCancelCollectResult(boolean success, String msg) {
        if (success) {
            favView.setText("收藏");
            favView.setSelected(false);
            EventBus.getDefault().post(new GoodsCollectEvent());
        } else {
            showTip(msg);
        }
    }

    //店铺收藏数更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCollectUpdate(StoreCollectEvent ev) {
        if (ev != null && ev.getFavouriteNum() != null) {
            productPageInfo.getStoreInfo().setStrCollectCount(ev.getFavouriteNum());
            shoppingFragment.refreshProduct(productPageInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clicks are replayed only on RESULT_OK; a cancelled login leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                storeView.performClick();
            } else if (requestCode == 102) {
                favView.performClick();
            } else if (requestCode == 103) {
                cartView.performClick();
            } else if (requestCode == 104) {
                addShopView.performClick();
            } else if (requestCode == 105) {
                moneyView.performClick();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serves the three fragments created in init: position 0 is the shopping fragment, 1 the
     * details fragment, and any other position the evaluation fragment.
     */
    class ShopPagerAdapter extends FragmentPagerAdapter {

        public ShopPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return shoppingFragment;
            } else if (position == 1) {
                return detailsFragment;
            } else {
                return evaluateFragment;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "商品";
                case 1:
                    return "详情";
                case 2:
                    return "评价";
                default:
                    break;
            }
            // Reached only for positions outside 0–2, since getCount returns 3.
            return super.getPageTitle(position);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is still passed to super, so the normal back handling runs after the
        // main-screen check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateToMainIfNotLoaded();
        }
        return super.onKeyDown(keyCode, event);
    }

}
