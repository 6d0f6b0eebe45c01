/*
 * Turns nearby list items into AMap marker options and keeps each one tied to its item.
 * generateMarkerOptionsForAmapSync places the marker and picks its type data from the item and a
 * static-data response cached on first use. It may block while loading a remote icon, then hands
 * off to addBitmapForMarkerOption, which draws an inflated layout into the marker icon. Callers
 * keep the resulting pairs in a Vector. The lookup and removal helpers search that Vector, and a
 * list of placed markers, by reference identity, so they match only the exact instances that were
 * stored.
 */
package com.velnetro.risense.common.helper;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseKey;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.NearListItemDTO;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.db.JsonBeanInfo;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 高德 Helper
 */
public class AMapHelper {

    /**
     * Read from JsonBeanInfo on the first marker build and then reused by every later build in the
     * process. While the read returns null the field stays null, and the next build reads again.
     */
    private static IndexStaticDataResponse cachedStaticData = null;

    /**
     * 公共代码抽取
     *
     * @param context
     * @param stickType
     * @param markTypeData
     * @param item
     * @param options
     * @param icon
     * @return
     */
    private static MarkerOptions addBitmapForMarkerOption(Context context, int stickType, Map<String, Object> markTypeData, NearListItemDTO item, MarkerOptions options, Bitmap icon) {
        // Integer.MAX_VALUE is the only value treated as stuck. The same number later becomes the
        // z-index, so a stuck marker is drawn at the highest possible z-index.
        boolean isStick = stickType == Integer.MAX_VALUE;
        // Inflated without a parent because the view only serves to draw a bitmap and is never
        // attached.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_nearby_marker_item, null);
        View itemBgContainerView = view.findViewById(R.id.item_bg_container);
        ImageView itemLogoIV = view.findViewById(R.id.item_logo_iv);
        TextView itemTitleTV = view.findViewById(R.id.item_title_tv);
        View itemPriceContainerV = view.findViewById(R.id.item_price_container);
        TextView itemPricePrefixTV = view.findViewById(R.id.item_price_prefix_tv);
        TextView itemPriceTV = view.findViewById(R.id.item_price_tv);
        TextView itemPriceSuffixTV = view.findViewById(R.id.item_price_suffix_tv);
        // markTypeData must hold an Integer under backgroundResId, and under iconResId when no
        // bitmap is given; a missing key makes the unboxing throw.
        itemBgContainerView.setBackgroundResource((Integer) markTypeData.get("backgroundResId"));
        // A downloaded bitmap takes priority over the bundled type icon.
        if (null != icon) {
            itemLogoIV.setImageBitmap(icon);
        } else {
            itemLogoIV.setImageResource((Integer) markTypeData.get("iconResId"));
        }
        itemTitleTV.setText(item.getTitle());

        // Stuck markers use white for the title and every price part; other markers use the fixed
        // hex colours below.
        if (isStick) {
            itemTitleTV.setTextColor(Color.WHITE);
            itemPriceTV.setTextColor(Color.WHITE);
            itemPricePrefixTV.setTextColor(Color.WHITE);
            itemPriceSuffixTV.setTextColor(Color.WHITE);
        } else {
            itemTitleTV.setTextColor(Color.parseColor("#333333"));
            itemPriceTV.setTextColor(Color.parseColor("#F8B238"));
            itemPricePrefixTV.setTextColor(Color.parseColor("#F8B238"));
            itemPriceSuffixTV.setTextColor(Color.parseColor("#F8B238"));
        }

        // The price row is hidden when getPriceSafe returns 0, but the price text is still set.
        if (0 != item.getPriceSafe()) {
            itemPriceContainerV.setVisibility(View.VISIBLE);
        } else {
            itemPriceContainerV.setVisibility(View.GONE);
        }
        itemPriceTV.setText(item.getShowingPrice());
        // The descriptor captures the view as it is configured at this point, so every text,
        // colour and visibility change must come before this line.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        options.icon(bitmapDescriptor);
        float h = bitmapDescriptor.getHeight();
        // Puts the anchor on the left edge, 10 pixels above the bottom of the icon; for a
        // 60-pixel-high icon, a = (60 - 10) / 60 ≈ 0.83.
        float a = (h - 10) / h;
        options.anchor(0f, a);
        // Stuck markers get Integer.MAX_VALUE here; other markers get the zIndex the caller took
        // from the type data.
        options.zIndex(stickType);
        return options;
    }


    /**
     * Synced
     * 给高德地图生成 MarkerOptions
     *
     * @param context
     * @param item
     * @param stickType
     * @return
     */
    public static Pair<MarkerOptions, NearListItemDTO> generateMarkerOptionsForAmapSync(Context context, NearListItemDTO item, @IntRange(from = 0) int stickType) {
        // Uses the same stuck rule as addBitmapForMarkerOption; it decides both which type data is
        // looked up and which z-index is used.
        boolean isStick = stickType == Integer.MAX_VALUE;
        LocationDTO location = item.getLocation();
        LatLng latLng = new LatLng(location.getLatSafe(), location.getLngSafe());
        MarkerOptions options = new MarkerOptions();
        options.visible(true);
        options.draggable(false);
        options.position(latLng);
        if (null == cachedStaticData) {
            cachedStaticData = JsonBeanInfo.getBean(BaseKey.STATICDATA, BaseKey.STATICDATA, 7, IndexStaticDataResponse.class);
        }
        // With no cached static data, the item receives a null marker-type list and must pick its
        // background and icon without it.
        Map<String, Object> markTypeData = item.getItemMarkerBackgroundAndIcon(isStick, null == cachedStaticData ? null : cachedStaticData.getListMarkType());
        String iconUrl = (String) markTypeData.get("iconUrl");
        // Example: stickType 0 takes the map's zIndex, which must be present or the unboxing
        // throws, while stickType Integer.MAX_VALUE keeps MAX_VALUE. Any other value passed in is
        // discarded.
        int finalStickType = isStick ? stickType : (int) markTypeData.get("zIndex");
        if (!TextUtils.isEmpty(iconUrl)) {
            try {
                // get() blocks until Glide finishes loading the 200 by 50 bitmap, which is why
                // this builder is synchronous and belongs off the main thread.
                Bitmap icon = Glide.with(context).load(iconUrl).asBitmap().into(200, 50).get();
                options = addBitmapForMarkerOption(context, finalStickType, markTypeData, item, options, icon);
                return Pair.create(options, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        options = addBitmapForMarkerOption(context, finalStickType, markTypeData, item, options, null);
        return Pair.create(options, item);
    }

    /**
     * 根据 MarkerOptions 找到对应的 NearListItemDTO
     *
     * @param options
     * @param optionsList
     * @return
     */
    public static NearListItemDTO getDTOByOptions(MarkerOptions options, Vector<Pair<MarkerOptions, NearListItemDTO>> optionsList) {
        // Matches by reference rather than equals, so only the exact options object stored in the
        // list is found; null options, or no match, return null.
        if (null == options) return null;
        for (int i = 0; i < optionsList.size(); i++) {
            if (optionsList.get(i).first == options) {
                return optionsList.get(i).second;
            }
        }
        return null;
    }

    /**
     * 根据 NearListItemDTO 找到对应的 MarkerOptions
     *
     * @param dto
     * @param optionsList
     * @return
     */
    public static MarkerOptions getMarkerOptionsByDTO(NearListItemDTO dto, Vector<Pair<MarkerOptions, NearListItemDTO>> optionsList) {
        // Matches the DTO by reference, and the first pair holding that exact object wins.
        if (null == dto) return null;
        for (int i = 0; i < optionsList.size(); i++) {
            if (optionsList.get(i).second == dto) return optionsList.get(i).first;
        }
        return null;
    }

    /**
     * Finds a pair holding this exact DTO, then the marker whose getOptions() returns that same
     * options object. If no marker matches, later pairs holding the same DTO are still tried, and
     * null is returned when none match.
     */
    public static Marker getMarkerByDTO(NearListItemDTO dto, Vector<Pair<MarkerOptions, NearListItemDTO>> optionsList, List<Marker> markerList) {
        if (null == dto) return null;
        for (int i = 0; i < optionsList.size(); i++) {
            if (optionsList.get(i).second == dto) {
                for (int j = 0; j < markerList.size(); j++) {
                    if (markerList.get(j).getOptions() == optionsList.get(i).first) {
                        return markerList.get(j);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first marker whose getOptions() is this exact options instance, or null if there
     * is none.
     */
    public static Marker getMarkerByOption(MarkerOptions option, List<Marker> markerList) {
        if (null == option) return null;
        for (int i = 0; i < markerList.size(); i++) {
            if (markerList.get(i).getOptions() == option) {
                return markerList.get(i);
            }
        }
        return null;
    }

    /**
     * 根据 NearListItemDTO 删除 Pair
     *
     * @param dto
     * @param oldPairList
     * @return
     */
    public static Pair<MarkerOptions, NearListItemDTO> removePairByDTO(NearListItemDTO dto, Vector<Pair<MarkerOptions, NearListItemDTO>> oldPairList) {
        // Removes only the first pair holding this exact DTO and returns it, so the caller can
        // still reach its options; later elements shift down one index.
        if (null == dto) return null;
        for (int i = 0; i < oldPairList.size(); i++) {
            Pair<MarkerOptions, NearListItemDTO> pair = oldPairList.get(i);
            if (pair.second == dto) {
                oldPairList.remove(i);
                return pair;
            }
        }
        return null;
    }

    /**
     * 根据 MarkerOptions 删除 Pair
     *
     * @param options
     * @param oldPairList
     * @return
     */
    public static Pair<MarkerOptions, NearListItemDTO> removePairByOptions(MarkerOptions options, Vector<Pair<MarkerOptions, NearListItemDTO>> oldPairList) {
        // Works like removePairByDTO but is keyed on the options instance.
        if (null == options) return null;
        for (int i = 0; i < oldPairList.size(); i++) {
            Pair<MarkerOptions, NearListItemDTO> pair = oldPairList.get(i);
            if (pair.first == options) {
                oldPairList.remove(i);
                return pair;
            }
        }
        return null;
    }

    public static boolean isHaveLocationPermission(Context context) {
        // Returns true if either the fine or the coarse location permission is granted.
        return ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


}
