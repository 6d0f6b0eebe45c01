/*
 * Keeps one process-wide cache of client data: store areas, product types and map marker bitmaps.
 * The first self() call builds the instance: it reloads areas and product types from JSON saved on
 * an earlier run, sets a default current city, and decodes bundled drawables into three
 * Integer-keyed bitmap maps. loadClientInfo then starts three independent web requests. Area and
 * product-type responses replace the cached lists only when their version differs from the one
 * kept in PreferenceStore. The base-info response supplies marker icon URLs and app settings. When
 * all three requests succeed a ClientInfoLoadSuccess event is posted, and downloaded icons
 * overwrite bundled entries in the small-icon map.
 */
package com.velnetro.risense.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.ProductTypeDto;
import com.cytaza.server.packet.user.dto.StoreAreaDto;
import com.cytaza.server.packet.user.response.common.AppBaseInfoResponse;
import com.cytaza.server.packet.user.response.common.GetStoreAreaResponse;
import com.cytaza.server.packet.user.response.product.GetProductTypeListResponse;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.event.ClientInfoLoadSuccess;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.repertory.db.JsonBeanInfo;
import com.velnetro.risense.repertory.webservice.service.UserWebService;

import app.frame.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ClientTempManager {
    /**
     * Declared log tag; logging in this class goes through AppLogger without it.
     */
    private static final String TAG = "ClientTempManager";
    /**
     * Lazily created singleton, set only inside the synchronized self().
     */
    private static ClientTempManager self;
    /**
     * Starts as the hard-coded default built in the constructor; setCurrentCity replaces it only
     * with an entry found in areas.
     */
    private StoreAreaDto currentCity;
    /**
     * Set only by setLocationCity, and stays null until a name there matches an area.
     */
    private StoreAreaDto locationCity;
    /**
     * This and the following URL fields stay null until the base-info response arrives;
     * loadMapIcon downloads only the ones that pass isImgUrl.
     */
    private String iconUrlOnlineFaIcon;
    private String iconUrlOnlineShIcon;
    private String iconUrlOnlineTuIcon;
    private String iconUrlStoreIcon;
    private String iconUrlOfflineStoreIcon;
    private String iconUrlOfflineTuIcon;
    private String iconUrlOfflineFaIcon;
    private String iconUrlOfflineShIcon;
    private String iconOrderFuel;
    private String iconOrderWash;
    private String orderWaterIcon;
    private String orderShowerIcon;

    /**
     * Defaults to 1, so getisenableStore reports true until the base-info response sets another
     * value.
     */
    private Integer enableStore = 1;

    /**
     * Counts finished icon downloads. It is never reset, so a second loadClientInfo keeps adding
     * to the same total.
     */
    private int mapIconLoadSuccessCount = 0;

    /**
     * The three flags below are set to true by their own response callbacks and never set back to
     * false. loadSuccess and loaded() need all three.
     */
    private boolean areaLoadOk = false;//地区是否加载完成
    private boolean productTypeLoadOk = false;//商品类别是否加载完成
    private boolean appbaseinfo = false;//appbaseinfo是否加载完成
    /**
     * Small marker bitmaps keyed by integer codes. The constructor fills them from bundled
     * drawables, and loadMapIcon may overwrite twelve of the keys with downloaded images.
     */
    private Map<Integer,Bitmap> mapIcons = new HashMap<>();
    /**
     * Large versions of the mapIcons keys, filled only from bundled drawables and never replaced
     * here.
     */
    private Map<Integer,Bitmap> mapIconsBig = new HashMap<>();
    /**
     * A separate key range, 17 to 32, filled from bundled drawables only.
     */
    private Map<Integer,Bitmap> mapNewIcon = new HashMap<>();
    /**
     * Returned by reference from getAreas, so callers see the clear-and-refill done by the area
     * callback.
     */
    private List<StoreAreaDto> areas = new ArrayList<>();
    private List<ProductTypeDto> productTypes = new ArrayList<>();
    /**
     * Root and first-level child types whose topRank is set and not -1, sorted by descending rank.
     * Rebuilt from scratch whenever productTypes changes.
     */
    private List<ProductTypeDto> topProductTypes = new ArrayList<>();
    /**
     * Orders by topRank from highest to lowest. Example: ranks 3, 7, 1 sort as 7, 3, 1. Only
     * entries with a non-null rank reach this list, so unboxing in compare never meets null.
     */
    private Comparator<ProductTypeDto> comparator = new Comparator<ProductTypeDto>() {
        @Override
        public int compare(ProductTypeDto o1, ProductTypeDto o2) {
            return Long.compare(o2.getTopRank(),o1.getTopRank());
        }
    };


    /**
     * Private so instances come only from self(). It uses AppContext's application resources, so
     * the application context must be ready before the first self() call.
     */
    private ClientTempManager(){
        // Reads the area response cached under the same key arguments that the area callback
        // passes to saveBean, so a list saved on an earlier run is available before any network
        // call.
        GetStoreAreaResponse bean = JsonBeanInfo.getBean(-1L,-1L,
                4, GetStoreAreaResponse.class);
        // With no cached response the list stays empty, and loadClientInfo then clears the stored
        // area version so the next response is always taken.
        if(bean != null){
            areas.addAll(bean.getResList());
        }
        // Same caching pattern for product types, under the key that the product-type callback
        // saves with.
        GetProductTypeListResponse productTypeListResponse = JsonBeanInfo.getBean(-1L,-1L, 5, GetProductTypeListResponse.class);
        if(productTypeListResponse != null){
            productTypes.addAll(productTypeListResponse.getRootList());
        }
        // Flattens the tree one level deep: the roots come first, then each root's children in
        // order. Grandchildren are not included.
        List<ProductTypeDto> allProductTypes = new ArrayList<>();
        allProductTypes.addAll(productTypes);
        for(ProductTypeDto parenttype:productTypes){
            if(parenttype.getChildList()!= null && parenttype.getChildList().size()>0){
                allProductTypes.addAll(parenttype.getChildList());
            }
        }
        // Keeps only types with a real rank. A null or -1 topRank means the type is left out of
        // the top list.
        for(int i=0;i<allProductTypes.size();i++){
            if(allProductTypes.get(i).getTopRank() != null && allProductTypes.get(i).getTopRank() != -1){
                topProductTypes.add(allProductTypes.get(i));
            }
        }
        Collections.sort(topProductTypes,comparator);
        // Hard-coded default city. Its pid equals its id, and it is not taken from areas, so it is
        // not the same object as any cached entry.
        StoreAreaDto qiongshishi = new StoreAreaDto();
        qiongshishi.setName("青岛市");
        qiongshishi.setId(370200L);
        qiongshishi.setPid(370200L);
        currentCity = qiongshishi;
        // Bundled defaults for each marker key. Keys 3 and 6, and 4 and 7, start with the same
        // drawable, but loadMapIcon replaces them from different URLs.
        mapIcons.put(1, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_self));
        mapIcons.put(2, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_self_offline));
        mapIcons.put(3, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_tunnel));
        mapIcons.put(4, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_tunnel_offline));
        mapIcons.put(6, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_tunnel));
        mapIcons.put(7, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_tunnel_offline));
        mapIcons.put(9, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_man));
        mapIcons.put(10, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_man_offline));
        mapIcons.put(5, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_store));
        mapIcons.put(8, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_store_offline));
        mapIcons.put(11, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_repair));
        mapIcons.put(12, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_repair_offline));
        mapIcons.put(13, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_fuel));
        mapIcons.put(14, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_fuel_offline));
        mapIcons.put(15, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_order_fuel));
        mapIcons.put(16, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_order_wash));
        mapIcons.put(33, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.ic_water_orderlist));
        mapIcons.put(34, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.ic_shower_orderlist));

        // Large-icon map with the same key set as mapIcons, decoded from the bundled "_big"
        // drawables where they exist.
        mapIconsBig.put(1, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_self_big));
        mapIconsBig.put(2, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_self_offline_big));
        mapIconsBig.put(3, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_tunnel_big));
        mapIconsBig.put(4, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_tunnel_offline_big));
        mapIconsBig.put(6, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_tunnel_big));
        mapIconsBig.put(7, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_tunnel_offline_big));
        mapIconsBig.put(9, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_man_big));
        mapIconsBig.put(10, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_man_offline_big));
        mapIconsBig.put(5, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_store_big));
        mapIconsBig.put(8, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_store_offline_big));
        mapIconsBig.put(11, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_repair_big));
        mapIconsBig.put(12, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_repair_offline_big));
        mapIconsBig.put(13, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_fuel_big));
        mapIconsBig.put(14, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_fuel_offline_big));
        mapIconsBig.put(15, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_order_fuel_big));
        mapIconsBig.put(16, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_order_wash_big));
        mapIconsBig.put(33, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.ic_water_orderlist));
        mapIconsBig.put(34, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.ic_shower_orderlist));

        // New-style icons in their own key range. Nothing in this class updates them after
        // construction.
        mapNewIcon.put(17, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.s_n_beauty));
        mapNewIcon.put(18, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.s_f_beauty));
        mapNewIcon.put(19, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.s_n_repair));
        mapNewIcon.put(20, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.s_f_repair));
        mapNewIcon.put(21, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.s_n_gas));
        mapNewIcon.put(22, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.s_f_gas));
        mapNewIcon.put(23, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.i_n_wash));
        mapNewIcon.put(24, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.i_f_wash));
        mapNewIcon.put(25, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.i_nn_wash));
        mapNewIcon.put(26, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.i_n_wash_self));
        mapNewIcon.put(27, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.i_f_wash_self));
        mapNewIcon.put(28, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.i_n_drink));
        mapNewIcon.put(29, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.i_f_drink));
        mapNewIcon.put(31, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_4s_hui));
        mapNewIcon.put(30, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_4s));
        mapNewIcon.put(32, BitmapFactory.decodeResource(AppContext.self().getApplication().getResources(),R.drawable.icon_st));
    }

    /**
     * Returns false for null or empty input. Otherwise the whole string must match the pattern,
     * and a string that fails is not downloaded.
     */
    private boolean isImgUrl(String str) {
        if(!TextUtils.isEmpty(str)) {
            String regex = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            return matcher.matches();
        } else{
            return false;
        }

    }

    /**
     * Called only from the base-info callback, after the URL fields are assigned. Each URL that
     * passes isImgUrl is fetched on its own, and a successful load overwrites one mapIcons key.
     */
    private void loadMapIcon(){
        // Logs only the first URL, as a trace that the download pass has started.
        AppLogger.log("loadMapIcon: "+iconUrlOnlineFaIcon);
        if(isImgUrl(iconUrlOnlineFaIcon)){
            // Only onLoadingComplete is overridden, so a failed download leaves the bundled bitmap
            // in place and does not raise the success count.
            ImageLoaderManager.loadImageSU(iconUrlOnlineFaIcon, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mapIcons.put(3,loadedImage);
                    mapIconLoadSuccess();
                }
            });
        }

        // Each block below follows the same pattern for a different URL-to-key pair, here key 4.
        if(isImgUrl(this.iconUrlOfflineFaIcon)){
            ImageLoaderManager.loadImageSU(iconUrlOfflineFaIcon, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mapIcons.put(4,loadedImage);
                    mapIconLoadSuccess();
                }
            });
        }
        if(isImgUrl(this.iconUrlOnlineShIcon)){
            ImageLoaderManager.loadImageSU(iconUrlOnlineShIcon, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mapIcons.put(1,loadedImage);
                    mapIconLoadSuccess();
                }
            });
        }

        if(isImgUrl(this.iconUrlOfflineShIcon)){
            ImageLoaderManager.loadImageSU(iconUrlOfflineShIcon, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mapIcons.put(2,loadedImage);
                    mapIconLoadSuccess();
                }
            });
        }

        // The offline Tu URL fills key 7 and the online one fills key 6, so keys 3 and 4 and keys
        // 6 and 7 can end up showing different images.
        if(isImgUrl(this.iconUrlOfflineTuIcon)){
            ImageLoaderManager.loadImageSU(iconUrlOfflineTuIcon, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mapIcons.put(7,loadedImage);
                    mapIconLoadSuccess();
                }
            });
        }

        if(isImgUrl(this.iconUrlOnlineTuIcon)){
            ImageLoaderManager.loadImageSU(iconUrlOnlineTuIcon, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mapIcons.put(6,loadedImage);
                    mapIconLoadSuccess();
                }
            });
        }

        if(isImgUrl(this.iconUrlStoreIcon)){
            ImageLoaderManager.loadImageSU(iconUrlStoreIcon, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mapIcons.put(5,loadedImage);
                    mapIconLoadSuccess();
                }
            });
        }

        if(isImgUrl(this.iconUrlOfflineStoreIcon)){
            ImageLoaderManager.loadImageSU(iconUrlOfflineStoreIcon, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mapIcons.put(8,loadedImage);
                    mapIconLoadSuccess();
                }
            });
        }

        // Order-list icons use keys 15, 16, 33 and 34, which sit outside the marker key range.
        if(isImgUrl(this.iconOrderFuel)){
            ImageLoaderManager.loadImageSU(iconOrderFuel, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mapIcons.put(15,loadedImage);
                    mapIconLoadSuccess();
                }
            });
        }

        if(isImgUrl(this.iconOrderWash)){
            ImageLoaderManager.loadImageSU(iconOrderWash, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mapIcons.put(16,loadedImage);
                    mapIconLoadSuccess();
                }
            });
        }

        if(isImgUrl(this.orderWaterIcon)){
            ImageLoaderManager.loadImageSU(orderWaterIcon, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mapIcons.put(33,loadedImage);
                    mapIconLoadSuccess();
                }
            });
        }

        if(isImgUrl(this.orderShowerIcon)){
            ImageLoaderManager.loadImageSU(orderShowerIcon, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mapIcons.put(34,loadedImage);
                    mapIconLoadSuccess();
                }
            });
        }

    }

    /**
     * Called from each of the three callbacks, so the event is posted by whichever response comes
     * last. If loadClientInfo runs again after all flags are set, each later success posts the
     * event again.
     */
    private void loadSuccess(){
        if(areaLoadOk && productTypeLoadOk && appbaseinfo){
            EventBus.getDefault().post(new ClientInfoLoadSuccess());
        }
    }

    /**
     * Posts GET_MARKER_ICON_SUCCESS on the seventh finished download and again on every one after
     * it. With all twelve URLs valid, the event is posted six times, for counts 7 through 12.
     */
    private void mapIconLoadSuccess(){
        mapIconLoadSuccessCount++;
        // The threshold is a fixed count, not the number of URLs actually requested. If fewer than
        // seven downloads succeed, the event is never posted.
        if(mapIconLoadSuccessCount >= 7){
            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.GET_MARKER_ICON_SUCCESS));
        }
        AppLogger.log("mapIconLoadSuccess: "+mapIconLoadSuccessCount);
    }

    /**
     * Synchronized so concurrent first callers cannot build two instances, each decoding every
     * bitmap.
     */
    public synchronized static ClientTempManager self(){
        if(self == null){
            self = new ClientTempManager();
        }
        return self;
    }

    /**
     * 获取地区,根据地区名称
     */
    public StoreAreaDto getAreaByCityName(String name){
        // Linear scan returning the first area whose name equals the argument exactly, using
        // case-sensitive String.equals. Returns null when nothing matches or the list is empty.
        for(StoreAreaDto areaDto:this.areas){
            if(areaDto.getName().equals(name)){
                return areaDto;
            }
        }
        return null;
    }

    /**
     * 获取地区,根据父地区ID
     */
    public List<StoreAreaDto> getAreaByPid(Long pId){
        // Always returns a new list, so callers may change it without affecting areas.
        List<StoreAreaDto> dtos = new ArrayList<>();
        // An empty cache gives an empty list, never null.
        if(this.areas.size() == 0){
            return dtos;
        }
        for(StoreAreaDto areaDto:this.areas){
            Long areapId = areaDto.getPid();
            // Areas without a parent id are skipped rather than matched, so passing null finds
            // nothing.
            if(areapId != null){
                if (areapId.equals(pId)) dtos.add(areaDto);
            }
        }
        return dtos;
    }

    /**
     * Hands out the live list, not a copy.
     */
    public List<StoreAreaDto> getAreas(){
        return this.areas;
    }

    /**
     * Never null: it starts as the constructor's default and is only replaced by a matched area.
     */
    public StoreAreaDto getCurrentCity(){
        return this.currentCity;
    }
    /**
     * The live map, whose entries loadMapIcon can replace after the caller has read it.
     */
    public Map<Integer,Bitmap> getMapIcons(){
        return mapIcons;
    }

    public Map<Integer,Bitmap> getMapIconsBig(){return mapIconsBig;}

    public Map<Integer,Bitmap> getMapNewIcon(){return mapNewIcon;}

    /**
     * The root types only; the children stay nested in each root's child list.
     */
    public List<ProductTypeDto> getProductTypes(){
        return productTypes;
    }

    /**
     * Live list kept in descending topRank order by the comparator.
     */
    public List<ProductTypeDto> getTopProductTypes(){
        return topProductTypes;
    }

    /**
     * True only when the value equals 1.
     */
    public boolean getisenableStore() {
        return enableStore == 1;
    }

    /**
     * 加载客户端最新信息
     */
    public void loadClientInfo(){

        //加载地区信息
        if(areas.size() == 0){
            // With no cached areas, the stored version is cleared so the request is sent with a
            // null version. Example: stored version "v3" but an empty list; after the reset the
            // response's "v3" does not equal null, so the list is refilled and saved.
            PreferenceStore.setStringSetting("SPREFERENCES_STORE_AREA_VERSION",null);
        }
        // Captured as final so the callback compares against the version that was actually sent.
        final String storeAreaVersion = PreferenceStore.getStringSetting("SPREFERENCES_STORE_AREA_VERSION");
        WebServiceManage.getService(UserWebService.class).getStoreArea(storeAreaVersion).setCallback(new SCallBack<GetStoreAreaResponse>() {
            @Override
            public void callback(boolean b, String s, GetStoreAreaResponse getStoreAreaResponse) {
                // Failed requests leave areaLoadOk false, so loadSuccess and loaded() stay false
                // until a later call succeeds.
                if(b){
                    // Same version means the cached list is current and kept as is. Only a new
                    // version replaces the list, the stored version and the saved JSON.
                    if(!getStoreAreaResponse.getAreaVer().equals(storeAreaVersion)){
                        // Clears before refilling so the list holds exactly the server's entries,
                        // with no duplicates from the cache.
                        areas.clear();
                        areas.addAll(getStoreAreaResponse.getResList());
                        PreferenceStore.setStringSetting("SPREFERENCES_STORE_AREA_VERSION",getStoreAreaResponse.getAreaVer());
                        // Saves under the key the constructor reads, so the next launch starts
                        // with this list.
                        JsonBeanInfo.saveBean(-1L, -1L, 4, getStoreAreaResponse);
                    }
                    // Set even when the version did not change, because the cached list is then
                    // already current.
                    areaLoadOk = true;
                    loadSuccess();
                }
            }
        });

        // Same empty-cache reset as for areas, applied to the product-type version.
        if(productTypes.size() == 0){
            PreferenceStore.setStringSetting("SPREFERENCES_STORE_PRODUCT_TYPE_VERSION",null);
        }
        final String productTypeVer = PreferenceStore.getStringSetting("SPREFERENCES_STORE_PRODUCT_TYPE_VERSION");
        WebServiceManage.getService(UserWebService.class).getProductTypeList(productTypeVer).setCallback(new SCallBack<GetProductTypeListResponse>() {
            @Override
            public void callback(boolean b, String s, GetProductTypeListResponse getProductTypeListResponse) {
                if(b){
                    // A new version rebuilds productTypes and topProductTypes together so the two
                    // never come from different versions.
                    if(!getProductTypeListResponse.getTypeVer().equals(productTypeVer)){
                        productTypes.clear();
                        productTypes.addAll(getProductTypeListResponse.getRootList());
                        // Cleared before the rebuild because the top list is filled by adding, not
                        // replaced.
                        topProductTypes.clear();
                        // Repeats the constructor's flatten, filter and sort: roots plus
                        // first-level children, keeping ranks that are not null and not -1,
                        // highest first.
                        List<ProductTypeDto> allProductTypes = new ArrayList<>();
                        allProductTypes.addAll(productTypes);
                        for(ProductTypeDto parenttype:productTypes){
                            if(parenttype.getChildList()!= null && parenttype.getChildList().size()>0){
                                allProductTypes.addAll(parenttype.getChildList());
                            }
                        }
                        for(int i=0;i<allProductTypes.size();i++){
                            if(allProductTypes.get(i).getTopRank() != null && allProductTypes.get(i).getTopRank() != -1){
                                topProductTypes.add(allProductTypes.get(i));
                            }
                        }
                        Collections.sort(topProductTypes,comparator);
                        // Stored version and saved JSON are written only after both lists are
                        // rebuilt.
                        PreferenceStore.setStringSetting("SPREFERENCES_STORE_PRODUCT_TYPE_VERSION",getProductTypeListResponse.getTypeVer());
                        JsonBeanInfo.saveBean(-1L, -1L, 5, getProductTypeListResponse);
                    }
                    // Set whenever the request succeeds, whether or not the data changed.
                    productTypeLoadOk = true;
                    loadSuccess();
                }
            }
        });


        //加载app基础信息
        WebServiceManage.getService(UserWebService.class).getAppBaseInfo().setCallback(new SCallBack<AppBaseInfoResponse>() {
            @Override
            public void callback(boolean b, String s, AppBaseInfoResponse appBaseInfoResponse) {
                // Fields change only on success; on failure the URLs keep earlier values and no
                // downloads start.
                if(b){
                    // The twelve URLs are read later by loadMapIcon, and each one maps to one
                    // mapIcons key there.
                    iconUrlOnlineFaIcon = appBaseInfoResponse.getOnlineFaIcon();
                    iconUrlOnlineShIcon = appBaseInfoResponse.getOnlineShIcon();
                    iconUrlOfflineFaIcon = appBaseInfoResponse.getOfflineFaIcon();
                    iconUrlOfflineShIcon = appBaseInfoResponse.getOfflineShIcon();
                    iconUrlStoreIcon = appBaseInfoResponse.getStoreIcon();
                    iconUrlOnlineTuIcon = appBaseInfoResponse.getOnlineTuIcon();
                    iconUrlOfflineTuIcon = appBaseInfoResponse.getOfflineTuIcon();
                    iconUrlOfflineStoreIcon = appBaseInfoResponse.getOfflineStoreIcon();
                    iconOrderFuel = appBaseInfoResponse.getOrderFuelIcon();
                    iconOrderWash = appBaseInfoResponse.getOrderWashIcon();
                    orderWaterIcon = appBaseInfoResponse.getOrderWaterIcon();
                    orderShowerIcon = appBaseInfoResponse.getOrderShowerIcon();
                    // Overwrites the default 1. getisenableStore and AppContext both see the
                    // server value from here on.
                    enableStore = appBaseInfoResponse.getEnableStore();

                    String phone = appBaseInfoResponse.getManagePhone();
                    // Copies app-wide settings into the shared AppContext so other code can read
                    // them without going through this class.
                    AppContext.self().ptphone = phone;
                    AppContext.self().enableStore = enableStore;
                    AppContext.self().permissionInfo = appBaseInfoResponse.getAndroidPermissionDescription();
                    AppContext.self().shareAppTitle = appBaseInfoResponse.getShareAppTitle();
                    AppContext.self().shareAppSubTitle = appBaseInfoResponse.getShareAppSubTitle();

                    // Flag set before loadSuccess so this response can be the one that completes
                    // the set of three.
                    appbaseinfo = true;
                    loadSuccess();
                    // Runs after the URL fields are assigned, since it reads them. Icon downloads
                    // start only after base info arrives, never after the area or product-type
                    // responses.
                    loadMapIcon();

                }
            }
        });
    }

    /**
     * Same condition as loadSuccess, for callers that check state instead of waiting for the
     * event. Once true it stays true.
     */
    public boolean loaded(){
        return areaLoadOk && productTypeLoadOk && appbaseinfo;
    }

    /**
     * Takes the first area whose name matches exactly. If none matches, currentCity keeps its
     * previous value, which is the default when no earlier match has occurred.
     */
    public void setCurrentCity(String name){
        // Scans whatever areas holds right now, so calling this before areas are cached or loaded
        // changes nothing.
        for(StoreAreaDto areaDto:this.areas){
            if(areaDto.getName().equals(name)){
                currentCity = areaDto;
                break;
            }
        }
    }

    /**
     * Same first-match lookup as setCurrentCity. With no match, locationCity keeps its previous
     * value, which may be null.
     */
    public void setLocationCity(String name){
        for(StoreAreaDto areaDto:this.areas){
            if(areaDto.getName().equals(name)){
                locationCity = areaDto;
                break;
            }
        }
    }

}
