/*
 * Shows a store's advertisement banners as a carousel and reports taps on them to a host callback.
 * bindData takes the ad list from the response, hands it to the carousel, and hides the whole
 * widget when there is nothing to show. onFinishInflate sets up the carousel's image loading,
 * click mapping and height sizing. It must run before bindData or touch handling, because both use
 * the banner field it sets. While a drag starts on a carousel with more than one item,
 * dispatchTouchEvent asks the host to stop the parent from intercepting, and it releases that
 * request when the gesture ends.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.AdsBanner;
import com.velnetro.risense.repertory.bean.IndexHomeBannerItemDTO;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailSecondHalfResponse;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店详情中的广告 banner 控件。
 */
public class ShopResumeWidgetAdvertisement extends LinearLayout {


    /**
     * Carousel found in onFinishInflate; it stays null until then.
     */
    private Banner banner;

    /**
     * Same list that is handed to the carousel, so a click position indexes straight into it; each
     * successful bindData replaces it.
     */
    private List<IndexHomeBannerItemDTO> banners = new ArrayList<>();

    /**
     * 事件回调
     */
    private AdvertisementEventCallback callback = null;

    /**
     * 事件回调接口, 详见 {@link ShopResumeWidgetAdvertisement#setOnWidgetEventCallback}（）
     */
    public interface AdvertisementEventCallback {
        /**
         * 广告条目被点击时回调
         * @param data 广告条目数据
         */
        void onBannerClick(IndexHomeBannerItemDTO data);

        /**
         * Forwarded from dispatchTouchEvent so the host can pass the flag on to the parent that
         * would otherwise take the drag.
         */
        void requestDisallowInterceptTouchEvent(boolean flag);
    }

    public ShopResumeWidgetAdvertisement(Context context) {
        super(context);
        initView(context);
    }

    public ShopResumeWidgetAdvertisement(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopResumeWidgetAdvertisement(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**************************************************************************************
     *    W I D G E T   I N I T I L I Z A T I O N
     **************************************************************************************/

    /**
     * 全局视图初始化
     */
    private void initView(Context pContext){
        // Attaching to this widget (third argument true) makes the layout's views its children,
        // which is what lets onFinishInflate find the carousel by id.
        LayoutInflater.from(pContext).inflate(R.layout.activity_shop_resume_dragview_item_e_advertisement, this, true);
    }


    /**
     * Down point in this view's own coordinates, kept from ACTION_DOWN so that later MOVE events
     * are judged by where the gesture began rather than where the finger is now; reset to 0 on UP
     * or CANCEL.
     */
    private float touchDownX, touchDownY;

    private boolean isTouchInside(View targetView, int touchX, int touchY){
        if(targetView == null){
            return false;
        }

        int[] targetViewCoordinates = new int[2];
        targetView.getLocationOnScreen(targetViewCoordinates);

        int[] windowCoordinates = new int[2];
        this.getLocationOnScreen(windowCoordinates);

        // Adding this view's screen origin turns the local point into screen coordinates, which
        // are then tested against the target's screen rectangle (left and top inclusive, right and
        // bottom exclusive). For example, with the widget at (0, 400) and the target at (0, 450)
        // sized 1080x300, touch (10, 60) becomes (10, 460), which is inside.
        touchX = windowCoordinates[0] + touchX;
        touchY = windowCoordinates[1] + touchY;
        return ((targetViewCoordinates[0] <= touchX) && (touchX < (targetViewCoordinates[0] + targetView.getWidth()))) &&
                ((targetViewCoordinates[1] <= touchY) && (touchY < (targetViewCoordinates[1] + targetView.getHeight())));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Only a gesture that began on the carousel, and only when there are at least two
                // items to swipe between, claims the drag; a single ad leaves the parent free to
                // scroll.
                if(isTouchInside(banner, (int)touchDownX, (int)touchDownY)){
                    if(banners != null && banners.size() > 1){
                        if(callback != null)callback.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchDownX = 0;
                touchDownY = 0;
                // Clears the request at every gesture end, even if it was never set, so the parent
                // can intercept again on the next gesture.
                if(callback != null)callback.requestDisallowInterceptTouchEvent(false);
                break;

            default:
                break;
        }

        // The event is always passed on, so children still receive it; this method only observes.
        return super.dispatchTouchEvent(event);
    }

    public void bindData(StoreGeneralDetailSecondHalfResponse second){
        boolean isAdsBannerDataValid = false;

        if(second != null){
            AdsBanner adsBanner = second.getAdsBanner();
            if(adsBanner != null){
                List<IndexHomeBannerItemDTO> listBanners = adsBanner.getListBanners();
                // A null response, null ads or an empty list all fall through to hiding the
                // widget.
                if(listBanners != null && listBanners.size() > 0){
                    isAdsBannerDataValid = true;
                    this.banners = listBanners;
                    banner.setImages(listBanners);
                    // A failure to start the carousel is logged and ignored; the widget still
                    // becomes visible.
                    try {
                        banner.start();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }


        }

        if(isAdsBannerDataValid){
            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
        }
    }

    /**
     * 控件内视图初始化
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        banner = findViewById(R.id.item_e_advertisement_banner);
        banner.setIndicatorGravity(7);

        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                try{
                    // Each path is an element of the list given to setImages, so it is expected to
                    // be a banner item; a failed cast or load is caught and logged, and the image
                    // view is left unchanged.
                    IndexHomeBannerItemDTO item = (IndexHomeBannerItemDTO) path;
                    Glide.with(context)
                            .load(item.getImgUrl())
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.mipmap.bg_image_default)
                            .into(imageView);
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        //点击时回调对应的广告条目
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                try{
                    if(callback != null){
                        // The position indexes the stored banners list; an out-of-range index
                        // throws and is swallowed by the catch.
                        IndexHomeBannerItemDTO item = banners.get(position);
                        callback.onBannerClick(item);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取实际宽度
                int width = banner.getWidth();
                // Width is still 0 before the first measure pass; returning early keeps the
                // listener attached for the next layout.
                if( width == 0 ) return;
                ViewGroup.LayoutParams lp = banner.getLayoutParams();
                // Once a positive height is in place, either set here on an earlier pass or given
                // by the layout, the listener removes itself, so the sizing happens only once.
                if( lp.height > 0 ){
                    banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }else{
                    //按宽度的固定比例设置高度
                    lp.height = (int) (width * 0.29333332f);
                    banner.requestLayout();
                }
            }
        });

    }

    /**************************************************************************************
     *    C A L L B A C K   M A N A G E M E N T
     **************************************************************************************/

    /**
     * 设置回调
     * @param pCallback{@link AdvertisementEventCallback}接口
     */
    public void setOnWidgetEventCallback(AdvertisementEventCallback pCallback) {
        // Replaces any previous callback; with null, both click reports and touch-interception
        // requests stop.
        callback = pCallback;
    }
}
