/*
 * Shows one product's detail page inside its host ShopDetailsActivity. bindProductData fills the
 * price, freight, sales, store, review, recommendation and points views from a
 * GetProductShowPageInfoResponse, keeps it for the click and dialog handlers, and hands the
 * picture string to the presenter's splitIds; onTagsLoaded, the StringArrayCallback method, builds
 * the header image pager from an array of URLs. Tapping a header image opens a full-screen preview
 * whose download button saves the current picture to the DCIM gallery, asking for permission first
 * when needed. The spec dialog calls back into addandnow and shoplistener, which either go through
 * the activity or add to the cart via the presenter. A SlideDetailsLayout switches between the
 * summary scroll view and a WebView of HTML details and toggles the activity's title, tabs and
 * paging.
 */
package com.velnetro.risense.presenter.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.ProductGroupProductDto;
import com.cytaza.server.packet.user.dto.ProductInfoDto;
import com.cytaza.server.packet.user.dto.ProductReviewDto;
import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.cytaza.server.packet.user.dto.StoreRecommendDto;
import com.cytaza.server.packet.user.response.product.GetProductShowPageInfoResponse;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.StringArrayCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.MultiImageView;
import com.velnetro.risense.common.weight.SlideDetailsLayout;
import com.velnetro.risense.common.weight.SlideWebView;
import com.velnetro.risense.common.weight.ViewPagerFixed;
import com.velnetro.risense.common.weight.dialog.ProductDialog;
import com.velnetro.risense.common.weight.dialog.ShopDialog;
import com.velnetro.risense.common.weight.starview.RatingStarView;
import com.velnetro.risense.presenter.CartAddPresenter;
import com.velnetro.risense.presenter.activity.CouponAvailableShopActivity;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.presenter.activity.StoreNewActivity;
import com.velnetro.risense.presenter.adapter.CircleAdapter;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.frame.AppBootstrap;
import app.frame.util.WindowAlphaUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ShoppingFragment extends BaseFragment<CartAddPresenter> implements View.OnClickListener, StringArrayCallback, ShopDialog.ShopDialogItemClicklistener,
        ViewPager.OnPageChangeListener, SlideDetailsLayout.OnSlideDetailsListener {

    private TextView tv_shopguanzhu;//关注
    private TextView tv_shopdpngtai;//动态
    private TextView tv_shopallbay;//所有宝贝
    private RelativeLayout rela_specification;
    private LinearLayout lin_copyshop;
    private ViewPager mviewpager;
    private TextView m_tv_page;
    private LinearLayout lin_pl;
    private TextView tv_shopname;//名称
    private TextView tv_price;//价格
    private TextView tv_oldprice;//原价（带删除线）
    private TextView tv_overcj;//已销
    private TextView tv_kuaidi;//运费
    private TextView tv_fhaddress;//始发地
    private TextView tv_shopnamedetalites;//商品店铺名称
    private TextView tv_jieshao;//店铺简介
    private TextView tv_pjnum;
    private CircleImageView iv_shopphoto;//店铺头像
    private TextView tv_pjname;//评价人昵称
    private CircleImageView iv_pjphoto;//用户头像
    private TextView tv_pjteime;//评价时间
    private TextView tv_pjvalue;//评论内容
    private RatingStarView mstarView;
    private TextView m_btn_alleve;//查看所有评价
    private MultiImageView multiImageView;
    private TextView rateText;
    private TextView rate;
    private View evaluate;
    private TextView select_specifications;
    private LinearLayout lin_copyadd;
    private View lin_available_stores;
    private TextView mall_points_number;//商城赠送积分个数
    private LinearLayout add_point_layout;//商城赠送积分布局
    private LinearLayout commentSelectLayout;//评价布局
    private SlideDetailsLayout slide;
    private LinearLayout linear_up;
    private FloatingActionButton fab_up;//回顶部
    private ScrollView scrollView;
    private LinearLayout productDetailsLayout;
    private SlideWebView webView;
    private ProductDialog productDialog;
    private ShopDialog shopDialog;
    /**
     * Header pager pages, rebuilt by onTagsLoaded. viewPagerAdapter holds this same list object,
     * so clearing and refilling it changes what the adapter pages over.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Host activity, set in onAttach; onStatusChanged and the evaluate click read its title, tabs
     * and pager through it.
     */
    private ShopDetailsActivity shopDetailsActivity;//父activity
    /**
     * Last bound response. It is null until loadData runs. showSpecDialog and the store button
     * check for null, while addandnow, shoplistener and the available-stores row expect it to be
     * set.
     */
    private GetProductShowPageInfoResponse productShowPageInfoResponse;
    /**
     * Created on the first non-null image array and reused afterwards; later image sets only
     * notify it.
     */
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * URL of the picture chosen in the preview for saving. It is kept across a permission request
     * so onDownLoadPermissionGrantResult can resume the save, and it is reset to empty after a
     * successful write.
     */
    private String downloadUrl = "";

    /**
     * Loads downloadUrl as a bitmap through Glide. When it is ready, writes it as a PNG into the
     * public DCIM folder on a new thread, has the media scanner index it, and posts a result toast
     * back to the main looper.
     */
    private void saveImage() {
        Glide.with(context).load(downloadUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                // 当在某些特殊情况下上面那行代码获取不到手机的存储路径时，取手机默认的存储路径
                if (TextUtils.isEmpty(path)) {
                    path = Environment.getExternalStorageDirectory().toString() + "/DCIM/";
                }
                Bitmap bitmap = resource;
                // 调用系统方法保存到系统相册
                if (bitmap != null) {
                    // The name is the current time down to the second with no separators inside
                    // the time, so two saves within the same second produce the same file name.
                    String fileName = new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(new Date()) + ".png";
                    String filePath = path + File.separator + fileName;
                    File file = new File(filePath);
                    // Only the disk write and the scan run on this thread; each toast is posted to
                    // a main-looper Handler so it is raised on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FileOutputStream fos = new FileOutputStream(file);
                                // PNG is lossless, so the quality value of 100 has no effect on
                                // the output.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.flush();
                                fos.close();
                                // 最后通知图库更新
                                try {
                                    // From API 19 the single file is scanned through
                                    // MediaScannerConnection. Older releases use a broadcast
                                    // instead, and a scan failure is only printed without changing
                                    // the success toast.
                                    if (Build.VERSION.SDK_INT >= 19) {
                                        String[] paths = new String[]{file.getAbsolutePath()};
                                        MediaScannerConnection.scanFile(context, paths, null, null);
                                    } else {
                                        Intent intent = null;
                                        // A directory triggers ACTION_MEDIA_MOUNTED for the whole
                                        // external storage, sent directly to the system scanner
                                        // receiver. A plain file gets
                                        // ACTION_MEDIA_SCANNER_SCAN_FILE for just that file.
                                        if (file.isDirectory()) {
                                            intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                                            intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                                            intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
                                        } else {
                                            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent.setData(Uri.fromFile(file));
                                        }
                                        context.sendBroadcast(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // 提示保存成功
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        T.show("\u56fe\u7247\u4fdd\u5b58\u6210\u529f\uff01");
                                    }
                                });
                                // Marks the save as finished. The return skips the failure toast
                                // below, which is reached only when opening or writing the file
                                // throws.
                                downloadUrl = "";
                                return;

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Failure toast for FileNotFoundException or IOException during the
                            // write; downloadUrl is left as it was in this case.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    T.show("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25\uff01");
                                }
                            });

                        }
                    }).start();
                } else {
                    // A null bitmap reports failure right away, without starting the writer
                    // thread.
                    T.show("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25\uff01");

                }
            }
        });

    }

    /**
     * Builds the details WebView in code and adds it to productDetailsLayout, so
     * productDetailsLayout must already be bound. initViews calls this method last for that
     * reason.
     */
    private void initWebView() {
        webView = new SlideWebView(getContext());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        //其他细节操作
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式

        webView.setWebViewClient(new WebViewClient() {//覆盖webview处理链接的默认方式
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();  // 证书校验失败时不加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //true 覆盖网页显示
                view.loadUrl(url);
                return true;
            }
        });
        productDetailsLayout.addView(webView);
    }

    /**
     * Sets no arguments, but loadData reads the "class" argument, so the caller must attach that
     * bundle before the fragment loads.
     */
    public static ShoppingFragment newInstance() {
        return new ShoppingFragment();
    }

    /**
     * Binds each view of fr_shopping and wires the click and slide listeners. fab_up starts
     * hidden; onStatusChanged shows it when the details panel opens.
     */
    private void initViews(View view) {
        mviewpager = view.findViewById(R.id.vp);
        lin_pl = view.findViewById(R.id.lin_pl);
        mviewpager.addOnPageChangeListener(this);
        m_tv_page = view.findViewById(R.id.tv_page);
        tv_shopname = view.findViewById(R.id.tv_shopname);
        tv_price = view.findViewById(R.id.tv_price);
        tv_oldprice = view.findViewById(R.id.tv_oldprice);
        tv_overcj = view.findViewById(R.id.tv_overcj);
        tv_kuaidi = view.findViewById(R.id.tv_kuaidi);
        tv_fhaddress = view.findViewById(R.id.tv_fhaddress);
        tv_shopnamedetalites = view.findViewById(R.id.tv_shopnamedetalites);
        tv_jieshao = view.findViewById(R.id.tv_jieshao);
        tv_shopguanzhu = view.findViewById(R.id.tv_shopguanzhu);
        tv_shopdpngtai = view.findViewById(R.id.tv_shopdpngtai);
        tv_shopallbay = view.findViewById(R.id.tv_shopallbay);
        iv_shopphoto = view.findViewById(R.id.iv_shopphoto);
        tv_pjnum = view.findViewById(R.id.tv_pjnum);
        rate = view.findViewById(R.id.rate);
        rateText = view.findViewById(R.id.rateText);
        tv_pjname = view.findViewById(R.id.tv_pjname);
        iv_pjphoto = view.findViewById(R.id.iv_pjphoto);
        tv_pjteime = view.findViewById(R.id.tv_pjteime);
        tv_pjvalue = view.findViewById(R.id.tv_pjvalue);
        mstarView = view.findViewById(R.id.starView);
        multiImageView = (MultiImageView) view.findViewById(R.id.multiv);
        m_btn_alleve = view.findViewById(R.id.btn_alleve);
        evaluate = view.findViewById(R.id.evaluate);
        evaluate.setOnClickListener(this);
        select_specifications = view.findViewById(R.id.select_specifications);
        // Jumps to the host activity's review tab, as the evaluate row does, casting getActivity()
        // at click time.
        m_btn_alleve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ShopDetailsActivity) getActivity()).selectEvaluateTab();
            }
        });
        lin_copyshop = view.findViewById(R.id.lin_copyshop);
        lin_copyadd = view.findViewById(R.id.lin_copyadd);
        mall_points_number = view.findViewById(R.id.mall_points_number);
        add_point_layout = view.findViewById(R.id.add_point_layout);
        commentSelectLayout = view.findViewById(R.id.linear_comment_select);
        slide = view.findViewById(R.id.slide);
        linear_up = view.findViewById(R.id.linear_up);
        fab_up = view.findViewById(R.id.fab_up);
        scrollView = view.findViewById(R.id.scrollView);
        productDetailsLayout = view.findViewById(R.id.product_details);
        fab_up.hide();
        slide.setOnSlideDetailsListener(this);
        linear_up.setOnClickListener(this);
        fab_up.setOnClickListener(this);
        lin_available_stores = view.findViewById(R.id.lin_available_stores);
        lin_available_stores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the coupon-available-shop list for the bound product id, passing the fixed
                // value 2. bindProductData shows this row only for cross products, after the
                // response has been stored.
                CouponAvailableShopActivity.start(ShoppingFragment.this.getActivity(), ShoppingFragment.this.productShowPageInfoResponse.getProductInfo().getProductId(), 2);
            }
        });
        initWebView();
    }


    @Override
    public void onOperationResult(boolean success, String message) {
        if (success) {
            showTip("\u6dfb\u52a0\u6210\u529f");
            if (shopDialog.isShowing()) {
                shopDialog.dismiss();
            }
        } else {
            showTip(message);
        }
    }

    /**
     * Thin delegate to the presenter; addandnow is the caller in this class.
     */
    public void addToCart(Long productId, int quantity) {
        executor.addToCart(productId, quantity);
    }

    @Override
    public void addandnow(String statr, int nuber) {
        ProductInfoDto productInfoDto = productShowPageInfoResponse.getProductInfo();
        if (nuber <= 0) {
            showTip("\u8bf7\u6dfb\u52a0\u6570\u91cf");
            return;
        }
        Long productId = productInfoDto.getProductId();

        if (statr.equals("\u7acb\u5373\u8d2d\u4e70")) {
            ((ShopDetailsActivity) getActivity()).goToSureOrder(nuber);

            shopDialog.setNumber();
            shopDialog.dismiss();
        } else {
            addToCart(productId, nuber);
        }
    }


    /**
     * Refuses to open without a bound response. It recreates the dialog only if it is missing,
     * refills it with the group product list on every call, and then shows it.
     */
    public void showSpecDialog() {
        if (productShowPageInfoResponse == null) {
            showTip("\u5546\u54c1\u4fe1\u606f\u52a0\u8f7d\u5931\u8d25");
            return;
        }
        List<ProductGroupProductDto> groupProductList = productShowPageInfoResponse.getGroupInfoList();
        if (shopDialog == null) {
            shopDialog = new ShopDialog(context, this);
            shopDialog.setShopDialogItemClicklistener(this);
        }

        shopDialog.addview(groupProductList);
        shopDialog.show();
    }

    @Override
    protected CartAddPresenter initExecutor() {
        return new CartAddPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        LinearLayout m_btn_intothestore = rootView.findViewById(R.id.btn_intothestore);
        m_btn_intothestore.setOnClickListener(this);
        productDialog = new ProductDialog(context);
        rootView.findViewById(R.id.rela_product).setOnClickListener(v -> productDialog.show());
        shopDialog = new ShopDialog(context, this);
        shopDialog.setShopDialogItemClicklistener(this);
        rela_specification = rootView.findViewById(R.id.rela_specification);
        //商品规格
        rela_specification.setOnClickListener(v -> showSpecDialog());
        initViews(rootView);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_shopping, container, false);
    }

    /**
     * Stops any page still loading, then loads the server's product HTML. For example, product id
     * 42 loads the server URL followed by /api/user_app/html/product/42. webView exists only after
     * initView.
     */
    public void loadDetailHtml(String productId) {
        webView.stopLoading();
        webView.loadUrl(AppContext.self().getWebServiceInfo().getServerUrl() + "/api/user_app/html/product/" + productId);
    }

    /**
     * Stores the response and fills every product, store, review, recommendation and points view
     * from it. Everything runs inside one try block with an empty catch, so an exception at any
     * step leaves the views after that step unchanged.
     */
    public void bindProductData(GetProductShowPageInfoResponse productShowPageInfoResponse) {
        try {
            this.productShowPageInfoResponse = productShowPageInfoResponse;
            ProductInfoDto productInfoDto = productShowPageInfoResponse.getProductInfo();
            Integer stock = productInfoDto.getStock();
            // Stock is shown as text; a null stock becomes the text "null" through string
            // concatenation.
            shopDialog.setkuncun(stock + "");

            // Only isCross equal to 1 shows the available-stores row; null or any other value
            // hides it.
            if (productInfoDto.getIsCross() != null && productInfoDto.getIsCross().intValue() == 1) {
                lin_available_stores.setVisibility(View.VISIBLE);
            } else {
                lin_available_stores.setVisibility(View.GONE);
            }
            // The converted discount price is kept as a double and reused below, both for the
            // strike-through check and for the dialog label.
            double discountPrice = Arith.getmoney(productInfoDto.getDiscountPrice());
            tv_price.setText("\u00a5" + Arith.getFormattedMoneyForYuan(discountPrice, 0));//价格
            Double freight = Arith.getmoney(productInfoDto.getFreight());
            tv_kuaidi.setText("\u00a5" + Arith.getFormattedMoneyForYuan(freight, 0));//运费
            tv_overcj.setText("\u5df2\u552e" + productInfoDto.getHistorySales());//已销
            tv_fhaddress.setText("\u53d1\u8d27\u5730:" + productInfoDto.getOrigin());//发货地址

            // The parameter is a JSON object of string pairs, and each key and value becomes one
            // Keyset row in productDialog. For example, {"color":"red","size":"L"} gives two rows,
            // in HashMap order rather than JSON order. Malformed JSON is logged, and productDialog
            // still receives the list, which holds no rows when nothing was parsed.
            String parameter = productInfoDto.getParameter();
            if (parameter != null && parameter.length() > 0) {
                ArrayList<ProductDialog.Keyset> keysets = new ArrayList<>();
                HashMap<String, String> navigateDTOS;
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                if (!TextUtils.isEmpty(parameter)) {
                    try {

                        navigateDTOS = AppBootstrap.getGson().fromJson(parameter, type);
                        for (String key : navigateDTOS.keySet()) {
                            String value = navigateDTOS.get(key);
                            ProductDialog.Keyset keyset = new ProductDialog.Keyset();
                            keyset.setKey(key);
                            keyset.setValue(value);
                            keysets.add(keyset);
                        }
                    } catch (Exception e) {
                        AppLogger.log("ShoppingFragment \u53c2\u6570json\u683c\u5f0f\u4e0d\u6b63\u786e");
                    }
                }
                productDialog.setdate(keysets);
            }
            double price = Arith.getmoney(productInfoDto.getPrice());
            tv_oldprice.setText("\u00a5" + Arith.getFormattedMoneyForYuan(price, 0));//老价格
            tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The original price is hidden only when both converted amounts are exactly equal. For
            // example, 99.0 against 99.0 hides it, while 99.0 against 120.0 keeps it visible with
            // a strike-through.
            if (discountPrice == price) {
                tv_oldprice.setVisibility(View.GONE);
            }
            Long productId = productInfoDto.getProductId();
            String productName = productInfoDto.getProductName();
            // The dialog label joins the currency prefix with the raw double, not the formatted
            // text, so 99.0 appears as 99.0.
            shopDialog.setname("\u00a5" + discountPrice);
            tv_shopname.setText(productName);//商品名称

            String adImgs = productInfoDto.getProductPics();
            shopDialog.addiv_log(adImgs);//头部图

            Long shopId = productInfoDto.getStoreId();
            // Falls back to the main picture when the picture list is empty. The chosen string
            // goes to the presenter's splitIds.
            String commodityPhoto = adImgs;
            if (TextUtils.isEmpty(adImgs)) {
                commodityPhoto = productShowPageInfoResponse.getProductInfo().getProductMainPic();
            }
            executor.splitIds(commodityPhoto);

            StoreInfoDto storeInfo = productShowPageInfoResponse.getStoreInfo();
            String storePhoto = storeInfo.getStoreLogo();
            String storeName = storeInfo.getStoreName();
            String storeProfile = storeInfo.getSummary();
            Long storeId = storeInfo.getId();

            if (TextUtils.isEmpty(storeProfile)) {
                tv_jieshao.setText("\u6682\u65e0\u7b80\u4ecb");//简介
            } else {
                tv_jieshao.setText(storeProfile);//简介
            }
            tv_shopnamedetalites.setText(storeName);
            tv_shopguanzhu.setText(storeInfo.getStrCollectCount());//关注
            Long productNum = storeInfo.getProductNum();
            tv_shopallbay.setText(productNum + "");//所有宝贝
            GlidImageUtil.baseLoadImageCircle(storePhoto, iv_shopphoto, R.drawable.icon_store_default);

            ProductReviewDto productReviewDto = productShowPageInfoResponse.getProductReviewDto();
            // The review block is shown only when the review count is non-zero and the sample
            // review has a uid. Otherwise the review section and the good-review rate are hidden.
            if (productShowPageInfoResponse.getReviewNum() == null || productShowPageInfoResponse.getReviewNum() == 0
                    || productReviewDto == null || productReviewDto.getUid() == null) {
                tv_pjnum.setText("\u6682\u65e0\u8bc4\u4ef7");
                commentSelectLayout.setVisibility(View.GONE);
                rate.setVisibility(View.GONE);
                rateText.setVisibility(View.GONE);
            } else {
                Long reviewNum = productShowPageInfoResponse.getReviewNum();
                Long goodeReviewNum = productShowPageInfoResponse.getGoodeReviewNum();
                if (reviewNum != null) {
                    tv_pjnum.setText("\u5546\u54c1\u8bc4\u4ef7(" + reviewNum + ")");
                    if (goodeReviewNum != null) {
                        rate.setVisibility(View.VISIBLE);
                        rateText.setVisibility(View.VISIBLE);
                        // Integer division truncates the rate. For example, 7 good reviews out of
                        // 9 gives 700 / 9 = 77%.
                        Long rat = (goodeReviewNum * 100 / reviewNum);
                        rate.setText((rat) + "%");
                    } else {
                        rate.setVisibility(View.GONE);
                        rateText.setVisibility(View.GONE);
                    }
                } else {
                    tv_pjnum.setText("\u5546\u54c1\u8bc4\u4ef7");
                    rate.setVisibility(View.VISIBLE);
                    rateText.setVisibility(View.VISIBLE);
                }
                commentSelectLayout.setVisibility(View.VISIBLE);
                GlidImageUtil.baseLoadImageCircle(productReviewDto.getAvatar(), iv_pjphoto, R.drawable.group4);
                String reviewImg = productReviewDto.getImg();
                String nickName = productReviewDto.getNickName();

                tv_pjname.setText(nickName);
                String reviewText = productReviewDto.getNote();//评论内容
                tv_pjvalue.setText(reviewText);
                Long uid = productReviewDto.getUid();
                Integer star = productReviewDto.getScore();
                // A null score throws here, and through the outer catch the rest of the binding is
                // skipped.
                mstarView.setRating(star.intValue());
                if (!TextUtils.isEmpty(reviewImg)) {
                    // Review images are comma-separated URLs, and each becomes a MediaSize with a
                    // fixed width of 971 and height of 720. When reviewImg is empty,
                    // multiImageView keeps whatever list it had.
                    String[] split = reviewImg.split(",");
                    ArrayList<CircleAdapter.MediaSize> list = new ArrayList<>();
                    for (int i = 0; i < split.length; i++) {
                        CircleAdapter.MediaSize mediaSize = new CircleAdapter.MediaSize();
                        mediaSize.setHeight(720);
                        mediaSize.setWidth(971);
                        mediaSize.setUrl(split[i]);
                        list.add(mediaSize);
                    }
                    multiImageView.setList(list);
                }
            }

            List<StoreRecommendDto> storeRecommendList = productShowPageInfoResponse.getStoreRecommendList();

            if (storeRecommendList != null && storeRecommendList.size() > 0) {

                // Recommendation rows are rebuilt from scratch on each bind, so a refresh does not
                // stack duplicates.
                lin_copyadd.removeAllViews();

                for (int i = 0; i < storeRecommendList.size(); i++) {
                    StoreRecommendDto storeRecommendDto = storeRecommendList.get(i);

                    Double money = Arith.getmoney(storeRecommendDto.getDiscountPrice());
                    String bigmoney = Arith.getFormattedMoneyForYuan(money, 0);
                    Long productId1 = storeRecommendDto.getProductId();
                    String productMainPic = storeRecommendDto.getProductMainPic();

                    View inflate = LayoutInflater.from(context).inflate(R.layout.scitem_shopping, lin_copyadd, false);
                    String productName1 = storeRecommendDto.getProductName();

                    ((TextView) inflate.findViewById(R.id.tv_name)).setText(productName1);//名称

                    lin_copyadd.addView(inflate);

                    // Runs only when the store feature flag is on. A tap opens a new
                    // ShopDetailsActivity with the recommended product id under the "shopId" extra
                    // and finishes the current activity.
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 进点铺是否够功能
                            if (ClientTempManager.self().getisenableStore()) {
                                Intent intent = new Intent(context, ShopDetailsActivity.class);
                                intent.putExtra("shopId", productId1);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    });

                    GlidImageUtil.baseLoadImageSmall(productMainPic, (ImageView) inflate.findViewById(R.id.iv_log));//商品图片
                    ((TextView) inflate.findViewById(R.id.tv_price)).setText("\u00a5" + bigmoney);//价格
                }
            } else {
                // With no recommendations, the whole recommendation section is hidden.
                lin_copyshop.setVisibility(View.GONE);
            }

            // A missing addPoint counts as 0, and 0 hides the points row; a positive value leaves
            // the row's visibility as it is.
            Long addPoint = productInfoDto.getAddPoint() != null ? productInfoDto.getAddPoint() : 0;
            mall_points_number.setText("\u8d60\u9001" + addPoint + "\u79ef\u5206");//积分
            if (addPoint == 0) {
                add_point_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void loadData() {
        // Reads the response serialized under the "class" argument, so the fragment must be
        // created with that bundle.
        this.productShowPageInfoResponse = (GetProductShowPageInfoResponse) getArguments().getSerializable("class");
        bindProductData(productShowPageInfoResponse);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                if (shopDialog != null && shopDialog.isShowing()) {
                    shopDialog.tv_addshop.performClick();
                }
            } else if (requestCode == 102) {
                if (shopDialog != null && shopDialog.isShowing()) {
                    shopDialog.tv_nowshopping.performClick();
                }
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        shopDetailsActivity = (ShopDetailsActivity) context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_intothestore://进入店铺
                // Requires a bound response with a store id. The store feature flag is checked
                // next, and when it is off the method returns with no tip.
                if (productShowPageInfoResponse == null || productShowPageInfoResponse.getStoreInfo() == null || productShowPageInfoResponse.getStoreInfo().getId() == null) {
                    showTip("\u8be5\u5546\u53f7\u4e0d\u5b58\u5728");
                    return;
                }
                // 判断是否有进入店铺功能
                if (!ClientTempManager.self().getisenableStore()) return;
                Intent intent = new Intent(context, StoreNewActivity.class);
                intent.putExtra("storeid", productShowPageInfoResponse.getStoreInfo().getId());
                startActivity(intent);
                break;
            case R.id.fab_up:
                // Back to top scrolls the summary to 0, closes the details panel and scrolls the
                // WebView up. A failure in the last step is only printed.
                scrollView.smoothScrollTo(0, 0);
                slide.smoothClose(true);
                try {
                    webView.scrollToTop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.linear_up:
                // Pulls up the HTML details panel.
                slide.smoothOpen(true);
                break;
            case R.id.evaluate:
                shopDetailsActivity.selectEvaluateTab();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onDownLoadPermissionGrantResult(boolean havePermission) {
        super.onDownLoadPermissionGrantResult(havePermission);
        if (havePermission) { // 权限申请成功
            if (!TextUtils.isEmpty(downloadUrl)) {
                saveImage();
            }
//如果之前有选择图片， 可以继续完成之前的操作。

        } else {
            T.show("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25\uff01\u6ca1\u6709\u6743\u9650\uff01");

        }
    }

    /**
     * Pages over a list of prebuilt views, each view serving as its own page key. getItemPosition
     * returns POSITION_NONE so that notifyDataSetChanged after onTagsLoaded drops the old pages
     * instead of keeping them.
     */
    class ViewPagerAdapter extends PagerAdapter {
        private List<View> views = new ArrayList<>();

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {//销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来就是position
            container.removeView((View) object);//删除页卡
        }

        @Override
        public int getCount() {
            //返回所有的页面个数，这是最基础的方法
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {//这个方法用来实例化页卡
            View view = views.get(position);
            container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);//添加页卡
            return view;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            //这个方法用来判断是否由对象生成界面，这是必须要重写的选项
            return arg0 == arg1;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Turns the 0-based page index into a 1-based counter. For example, position 2 of 5 images
        // shows 3/5.
        m_tv_page.setText((position + 1) + "/" + views.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onStatusChanged(SlideDetailsLayout.Status status) {
        if (status == SlideDetailsLayout.Status.OPEN) {
            fab_up.show();
            shopDetailsActivity.titleView.setVisibility(View.VISIBLE);
            shopDetailsActivity.tabLayout.setVisibility(View.GONE);
            shopDetailsActivity.viewPager.setNoScroll(true);
        } else {
            fab_up.hide();
            shopDetailsActivity.titleView.setVisibility(View.GONE);
            shopDetailsActivity.tabLayout.setVisibility(View.VISIBLE);
            shopDetailsActivity.viewPager.setNoScroll(false);
        }
    }

    /**
     * Public entry that rebinds all views with a response supplied by the caller.
     */
    public void refreshProduct(GetProductShowPageInfoResponse productShowPageInfoResponse) {
        bindProductData(productShowPageInfoResponse);
    }

    @Override
    public void shoplistener(int positon, String skuName) {
        if (TextUtils.isEmpty(skuName)) {
            select_specifications.setVisibility(View.GONE);
        } else {
            select_specifications.setVisibility(View.VISIBLE);
            select_specifications.setText(skuName);
        }
        ProductGroupProductDto productGroupProductDto = productShowPageInfoResponse.getGroupInfoList().get(positon);
        Long productId = productGroupProductDto.getProductId();
        ((ShopDetailsActivity) getActivity()).loadShopDetails(productId);

    }

    @Override
    public void onTagsLoaded(String[] imgs) {
        try {
            views.clear();
            int width = WindowUtils.getWidthpx(context);
            if (imgs != null) {
                for (String url : imgs) {

                }
                for (String url : imgs) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlidImageUtil.baseLoadImageWithSize(url, imageView, width, width);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The index is the first matching URL, so with duplicates the preview
                            // opens at the first copy. For example, in [a, b, a] a tap on the
                            // third image opens index 0.
                            int currentIndex = -1;
                            for (int i = 0; i < imgs.length; i++) {
                                if (url.equals(imgs[i])) {
                                    currentIndex = i;
                                    break;
                                }
                            }
                            if (currentIndex < 0) {
                                return;
                            }
                            showImagePreview(Arrays.asList(imgs), currentIndex);

                        }
                    });
                    views.add(imageView);
                }
                m_tv_page.setText("1/" + views.size());
                // The old page views are detached from the pager before the adapter is notified,
                // so the rebuilt pages come only from the refilled views list.
                mviewpager.removeAllViews();
                if (viewPagerAdapter == null) {
                    viewPagerAdapter = new ViewPagerAdapter(views);
                    mviewpager.setAdapter(viewPagerAdapter);
                }
                viewPagerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens a full-screen popup (-1 is MATCH_PARENT) holding a swipeable PhotoView pager that
     * starts at currentIndex. The activity window is dimmed to 0.7 alpha until the popup is
     * dismissed. A tap on any image dismisses it, and the download button saves the current page.
     */
    private void showImagePreview(List<String> imgs, int currentIndex) {
        View popview = LayoutInflater.from(context).inflate(R.layout.fr_shopping_image_review, null);
        PopupWindow popupWindow = new PopupWindow(popview, -1, -1);
        // 设置可点击
        popupWindow.setFocusable(true);
        Drawable drawable = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.showAsDropDown(getView());
        // popupWindow 弹出时的背景遮罩
        WindowAlphaUtil.setBackgroundAlpha(getActivity(), 0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //当该PopupWindow关闭时，让该页面背景色恢复正常
            @Override
            public void onDismiss() {
                WindowAlphaUtil.setBackgroundAlpha(getActivity(), 1.0f);
            }
        });
        ViewPagerFixed viewPager = (ViewPagerFixed) popview.findViewById(R.id.review_viewpager);
        ImageView downloadImg = (ImageView) popview.findViewById(R.id.review_download_iv);
        TextView tvTip = (TextView) popview.findViewById(R.id.review_index_tv);
        // The counter is 1-based; index 0 of 3 images shows 1/3.
        tvTip.setText(currentIndex + 1 + "/" + imgs.size());
        ImagePagerAdapter photoPagerSimpleAdapter = new ImagePagerAdapter(context, imgs);
        photoPagerSimpleAdapter.setOnItemClickListener(new ImagePagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, String url, final int position) {
                popupWindow.dismiss();
            }
        });
        downloadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = viewPager.getCurrentItem();
                // The URL comes from the popup pager's current page, not from the tapped header
                // image. Without permission it stays in downloadUrl, and the save resumes in
                // onDownLoadPermissionGrantResult.
                downloadUrl = imgs.get(currentItem);
                if (isHaveDownloadPermission()) {
                    saveImage();

                } else {
                    requestPermissionForDownload();
                }
            }
        });
        viewPager.setAdapter(photoPagerSimpleAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvTip.setText(position + 1 + "/" + imgs.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(currentIndex > imgs.size() ? 0 : currentIndex);

    }

    /**
     * 简单图片浏览器
     */
    private static class ImagePagerAdapter extends PagerAdapter {
        /**
         * Image URLs, one per page; getCount treats a null list as zero pages.
         */
        private List<String> images = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;
        private OnItemLongClickListener longClickListener = null;
        private OnItemClickListener clickListener = null;

        public ImagePagerAdapter(Context ctx, List<String> imgs) {
            this.context = ctx;
            inflater = LayoutInflater.from(context);
            this.images = imgs;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            clickListener = listener;
        }

        public interface OnItemLongClickListener {
            boolean onItemLongClick(View view, Drawable drawable, String url, int position);
        }

        public interface OnItemClickListener {
            void onItemClick(View view, String url, int position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.activity_image_review_item, view, false);
            PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.item_photoview);
            final String url = images.get(position);
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (longClickListener != null) {
                        return longClickListener.onItemLongClick(view, imageView.getDrawable(), url, position);
                    }
                    return false;
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(view, url, position);
                    }
                }
            });

            if (!TextUtils.isEmpty(url)) Glide.with(context).load(url).into(imageView);

            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

}
