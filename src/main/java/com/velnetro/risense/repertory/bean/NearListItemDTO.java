/*
 * Holds one entry of a nearby list as parsed from JSON by Gson, and turns its raw fields into
 * display values for a list and a map marker. Nullable boxed numbers are read through the *Safe
 * accessors, which map null to 0, and the Show* and Showing* methods map null to fixed fallback
 * text. getItemMarkerBackgroundAndIcon combines the item's type and markIconType with an optional
 * list of icon settings to pick a marker background, a remote icon URL, a bundled icon resource
 * and a draw order. Both type lookups and the marker method switch on type, so type must be
 * non-null before any of them is called.
 */
package com.velnetro.risense.repertory.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.Arith;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearListItemDTO {
    /**
     * Category codes compared against type; each *_TITLE constant is the display label
     * getTypeChineseTitle returns for its code group.
     */
    public static final String TYPE_JIAYOU = "JIAYOU";
    public static final String TYPE_JIAYOU_CHEZHUBANG = "JIAYOU_CHEZHUBANG";
    public static final String TYPE_JIAYOU_SDHS = "JIAYOU_SDHS";
    public static final String TYPE_JIAYOU_TITLE = "加油";
    public static final String TYPE_QIMEIDIAN = "QIMEIDIAN";
    public static final String TYPE_QIMEIDIAN_TITLE = "汽美店";
    public static final String TYPE_SHEQU = "SHEQU";
    public static final String TYPE_SHEQU_TITLE = "社区";
    public static final String TYPE_XICHE = "XICHE";
    public static final String TYPE_XICHE_TITLE = "洗车";
    public static final String TYPE_YANGCHE = "YANGCHE";
    public static final String TYPE_YANGCHE_TITLE = "养车";
    public static final String TYPE_WEIXIU = "WEIXIU";
    public static final String TYPE_WEIXIU_TITLE = "维修";
    public static final String TYPE_LINYUSHEBEI = "LINYUSHEBEI";
    public static final String TYPE_LINYUSHEBEI_TITLE = "社区-淋浴";
    public static final String TYPE_YINSHUIJI = "YINSHUIJI";
    public static final String TYPE_YINSHUIJI_TITLE = "社区-售水";
    /**
     * Filter codes paired with display names, for comparison with the filterType field.
     */
    public static final String FILTER_TYPE_ALL = "ALL";
    public static final String FILTER_TYPE_ALL_NAME = "全部";
    public static final String FILTER_TYPE_FULL_AUTO_1 = "FULL_AUTO_1";
    public static final String FILTER_TYPE_FULL_AUTO_1_NAME = "往复式";
    public static final String FILTER_TYPE_NFULL_AUTO_1 = "NFULL_AUTO_1";
    public static final String FILTER_TYPE_NFULL_AUTO_1_NAME = "往复式1代";
    public static final String FILTER_TYPE_NFULL_AUTO_2 = "NFULL_AUTO_2";
    public static final String FILTER_TYPE_NFULL_AUTO_2_NAME = "无道闸往复式";
    public static final String FILTER_TYPE_NFULL_AUTO_3 = "NFULL_AUTO_3";
    public static final String FILTER_TYPE_NFULL_AUTO_3_NAME = "往复式3代";
    public static final String FILTER_TYPE_TUNNEL_1 = "TUNNEL_1";
    public static final String FILTER_TYPE_TUNNEL_1_NAME = "隧道式";
    public static final String FILTER_TYPE_NTUNNEL_1 = "NTUNNEL_1";
    public static final String FILTER_TYPE_NTUNNEL_1_NAME = "隧道式1代";
    public static final String FILTER_TYPE_NTUNNEL_2 = "NTUNNEL_2";
    public static final String FILTER_TYPE_NTUNNEL_2_NAME = "隧道式2代";
    public static final String FILTER_TYPE_SELF_HELP_1 = "SELF_HELP_1";
    public static final String FILTER_TYPE_SELF_HELP_1_NAME = "自助小神龙";
    public static final String FILTER_TYPE_NSELF_HELP_1 = "NSELF_HELP_1";
    public static final String FILTER_TYPE_NSELF_HELP_1_NAME = "小神龙洗车机1代";
    public static final String FILTER_TYPE_NSELF_HELP_2 = "NSELF_HELP_2";
    public static final String FILTER_TYPE_NSELF_HELP_2_NAME = "小神龙洗车机2代";
    public static final String FILTER_TYPE_NO_TOUCH_1 = "NO_TOUCH_1";
    public static final String FILTER_TYPE_NO_TOUCH_1_NAME = "无接触洗车机";
    public static final String FILTER_TYPE_SHOWER_ROOM_A = "SHOWER_ROOM_A";
    public static final String FILTER_TYPE_ZY_WF_1_DZ = "ZY_WF_1_DZ"; //自研往复一代带道闸
    public static final String FILTER_TYPE_ZY_WF_1_DZ_NAME = "自研往复一代A-有道闸";
    public static final String FILTER_TYPE_ZY_WF_1_WDZ = "ZY_WF_1_WDZ"; //自研往复一代无道闸
    public static final String FILTER_TYPE_ZY_WF_1_WDZ_NAME = "自研往复一代B-无道闸";
    public static final String FILTER_TYPE_ZY_WF_1_GM = "ZY_WF_1_GM";
    /**
     * Values matched against markIconType in getItemMarkerBackgroundAndIcon; 0 and any value not
     * listed here fall back to an icon chosen by type.
     */
    public static final int ICON_TYPE_DEFAULT = 0;
    public static final int ICON_TYPE_XICHE_WANGFUSHI = 2001;
    public static final int ICON_TYPE_XICHE_WANGFUSHI_OFFLINE = 2002;
    public static final int ICON_TYPE_XICHE_CANUSE_OFFLINE = 2003;
    public static final int ICON_TYPE_XICHE_XIAOSHENLONG = 2004;
    public static final int ICON_TYPE_XICHE_XIAOSHENLONG_OFFLINE = 2005;
    public static final int ICON_TYPE_XICHE_SUIDAOSHI = 2006;
    public static final int ICON_TYPE_XICHE_SUIDAOSHI_OFFLINE = 2007;
    /**
     * Category code, one of the TYPE_* codes; it drives the title lookup and the marker fallbacks,
     * and is compared with each icon setting's mark type.
     */
    private String type;
    private String title;
    private Long generalId;
    private LocationDTO location;
    private String imgUrl;
    /**
     * Kept as boxed Longs so a value missing from the JSON stays null; read them through the Safe
     * or Showing accessors.
     */
    private Long price;
    private Long cutPrice;
    /**
     * Nullable rating; getShowScore turns null into a no-rating label and getStarSafe turns it
     * into 0.
     */
    private Double star;
    private String strTags;
    private String sales;
    private String openTime;
    /**
     * Unboxed by the switch in getItemMarkerBackgroundAndIcon, so it must be non-null when that
     * method runs.
     */
    private Integer markIconType;
    private String filterType;

    /**
     * Several codes share one label: the three JIAYOU codes all return TYPE_JIAYOU_TITLE. An
     * unknown code returns the empty string, and a null code throws NullPointerException because a
     * switch on a String dereferences it.
     */
    public static String getTypeChineseTitle(String type) {
        String result = "";
        switch (type) {
            case TYPE_JIAYOU:
            case TYPE_JIAYOU_CHEZHUBANG:
            case TYPE_JIAYOU_SDHS:
                result = TYPE_JIAYOU_TITLE;
                break;
            case TYPE_QIMEIDIAN:
                result = TYPE_QIMEIDIAN_TITLE;
                break;
            case TYPE_SHEQU:
                result = TYPE_SHEQU_TITLE;
                break;
            case TYPE_XICHE:
                result = TYPE_XICHE_TITLE;
                break;
            case TYPE_WEIXIU:
                result = TYPE_WEIXIU_TITLE;

                break;
            case TYPE_YANGCHE:
                result = TYPE_YANGCHE_TITLE;
                break;
            case TYPE_YINSHUIJI:
                result = TYPE_YINSHUIJI_TITLE;
                break;
            case TYPE_LINYUSHEBEI:
                result = TYPE_LINYUSHEBEI_TITLE;
                break;
        }
        return result;
    }

    /**
     * Gson fills the private fields by matching JSON keys to field names, so renaming a field
     * changes which JSON keys are read.
     */
    public static NearListItemDTO parseJsonString(String jsonStr) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, NearListItemDTO.class);
    }

    public Long getCutPrice() {
        return cutPrice;
    }

    /**
     * Widens the stored long to double, reading null as 0.
     */
    public double getCutPriceSafe() {
        if (cutPrice == null) {
            return 0;
        }
        return cutPrice.longValue();
    }

    /**
     * Returns 0 when no location is known, so callers cannot tell a missing location from a
     * distance of zero; otherwise the unitless value comes from LocationDTO.
     */
    public int getDistanceToMe(double lat, double lon) {
        if (location == null) {
            return 0;
        }
        return location.getDistanceToMeNoUnit(lat, lon);
    }

    public String getFilterType() {
        return filterType;
    }

    public Long getGeneralId() {
        return generalId;
    }

    public long getGeneralIdSafe() {
        if (generalId == null) {
            return 0;
        }
        return generalId.longValue();
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Map<String, Object> getItemMarkerBackgroundAndIcon(boolean isSelected, List<NearListIconDTO> nearListIconDTOS) {
        // Defaults: background 0 means none chosen yet, an empty icon means no remote URL, and
        // level 0 is the z-index when no setting matches.
        Map<String, Object> data = new HashMap<>();
        int background = 0;
        String icon = "";
        int level = 0;
        // A null or empty settings list skips straight to the bundled fallbacks below.
        if (nearListIconDTOS != null && nearListIconDTOS.size() > 0) {
            for (NearListIconDTO iconDTO : nearListIconDTOS) {
                // Only settings whose mark type equals this item's type are used; equals is called
                // on the setting's value, so a null item type never matches.
                if (iconDTO.getMarkType().equals(type)) {
                    // The colour is applied only when selected; unselected items keep background 0
                    // here, so the loop never takes the early break and later matching settings
                    // overwrite icon and level.
                    switch (iconDTO.getBackColorType()) {
                        case "COLOR_BKM_GREEN":
                            if (isSelected) {
                                background = R.mipmap.bg_nearby_green;
                            }
                            break;
                        case "COLOR_BKM_RED":
                            if (isSelected) {
                                background = R.mipmap.bg_nearby_red;
                            }
                            break;
                        case "COLOR_BKM_YELLOW":
                            if (isSelected) {
                                background = R.mipmap.bg_nearby_yellow;
                            }
                            break;
                    }
                    // A URL and level are taken only when the setting's icon type also matches;
                    // the hover URL serves the selected state and the plain URL the unselected
                    // one.
                    if (iconDTO.getMarkIconType().equals(markIconType)) {
                        if (isSelected) {
                            icon = iconDTO.getIconHover();
                        } else {
                            icon = iconDTO.getIcon();
                        }
                        level = iconDTO.getLevel();
                    }
                    // stops once a background is set and an icon url is known
                    if (!TextUtils.isEmpty(icon) && background != 0) {
                        break;
                    }
                }
            }
        }
        // Runs whenever no setting supplied a background, which is always true for unselected
        // items: selected markers get yellow for the JIAYOU codes, green for the community codes
        // and red for every other type, and unselected markers always get the white normal
        // background.
        if (background == 0) {
            int bgResId = 0;
            switch (type) {
                case TYPE_JIAYOU:
                case TYPE_JIAYOU_CHEZHUBANG:
                case TYPE_JIAYOU_SDHS:
                    if (isSelected) {
                        bgResId = R.mipmap.bg_nearby_yellow;
                    } else {
                        bgResId = R.mipmap.bg_nearby_white_normal;
                    }
                    break;
                case TYPE_SHEQU:
                case TYPE_YINSHUIJI:
                case TYPE_LINYUSHEBEI:
                    if (isSelected) {
                        bgResId = R.mipmap.bg_nearby_green;
                    } else {
                        bgResId = R.mipmap.bg_nearby_white_normal;
                    }
                    break;
                case TYPE_QIMEIDIAN:
                case TYPE_YANGCHE:
                case TYPE_XICHE:
                case TYPE_WEIXIU:
                default:
                    if (isSelected) {
                        bgResId = R.mipmap.bg_nearby_red;
                    } else {
                        bgResId = R.mipmap.bg_nearby_white_normal;
                    }
                    break;
            }
            background = bgResId;
        }
        // The bundled icon is chosen whether or not a URL was found, so the result always carries
        // a resource beside the possibly empty URL.
        int iconResId = 0;
        // Unboxing markIconType here throws if it is null. The two tunnel values reuse the same
        // wfssds resources as the two WANGFUSHI values.
        switch (markIconType) {
            case ICON_TYPE_XICHE_WANGFUSHI:
                if (isSelected) {
                    iconResId = R.mipmap.ic_logo_wfssds_online_selected;
                } else {
                    iconResId = R.mipmap.ic_logo_wfssds_online_normal;
                }
                break;
            case ICON_TYPE_XICHE_WANGFUSHI_OFFLINE:
                if (isSelected) {
                    iconResId = R.mipmap.ic_logo_wfssds_offline_selected;
                } else {
                    iconResId = R.mipmap.ic_logo_wfssds_offline_normal;
                }
                break;
            case ICON_TYPE_XICHE_CANUSE_OFFLINE:
                if (isSelected) {
                    iconResId = R.mipmap.ic_logo_wfssds_online_error_selected;
                } else {
                    iconResId = R.mipmap.ic_logo_wfssds_online_error_normal;
                }
                break;
            case ICON_TYPE_XICHE_SUIDAOSHI:
                if (isSelected) {
                    iconResId = R.mipmap.ic_logo_wfssds_online_selected;
                } else {
                    iconResId = R.mipmap.ic_logo_wfssds_online_normal;
                }
                break;
            case ICON_TYPE_XICHE_SUIDAOSHI_OFFLINE:
                if (isSelected) {
                    iconResId = R.mipmap.ic_logo_wfssds_offline_selected;
                } else {
                    iconResId = R.mipmap.ic_logo_wfssds_offline_normal;
                }
                break;
            case ICON_TYPE_XICHE_XIAOSHENLONG:
                if (isSelected) {
                    iconResId = R.mipmap.ic_logo_xiaoshenlong_online_selected;
                } else {
                    iconResId = R.mipmap.ic_logo_xiaoshenlong_online_normal;
                }
                break;
            case ICON_TYPE_XICHE_XIAOSHENLONG_OFFLINE:
                if (isSelected) {
                    iconResId = R.mipmap.ic_logo_xiaoshenlong_offline_selected;
                } else {
                    iconResId = R.mipmap.ic_logo_xiaoshenlong_offline_normal;
                }
                break;
            case ICON_TYPE_DEFAULT:
            default:
                // Example: type JIAYOU, markIconType 0, selected, empty settings list gives
                // background bg_nearby_yellow, an empty iconUrl, iconResId
                // ic_logo_station_online_selected and zIndex 0. QIMEIDIAN, YANGCHE and unknown
                // types all share the store icon.
                switch (type) {
                    case TYPE_JIAYOU:
                    case TYPE_JIAYOU_CHEZHUBANG:
                    case TYPE_JIAYOU_SDHS:
                        if (isSelected) {
                            iconResId = R.mipmap.ic_logo_station_online_selected;
                        } else {
                            iconResId = R.mipmap.ic_logo_station_online_normal;
                        }
                        break;
                    case TYPE_QIMEIDIAN:
                        if (isSelected) {
                            iconResId = R.mipmap.ic_logo_store_online_selected;
                        } else {
                            iconResId = R.mipmap.ic_logo_store_online_normal;
                        }
                        break;
                    case TYPE_YANGCHE:
                        if (isSelected) {
                            iconResId = R.mipmap.ic_logo_store_online_selected;
                        } else {
                            iconResId = R.mipmap.ic_logo_store_online_normal;
                        }
                        break;
                    case TYPE_SHEQU:
                    case TYPE_LINYUSHEBEI:
                    case TYPE_YINSHUIJI:
                        if (isSelected) {
                            iconResId = R.mipmap.ic_logo_shequ_online_selected;
                        } else {
                            iconResId = R.mipmap.ic_logo_shequ_online_normal;
                        }
                        break;
                    case TYPE_XICHE:
                        if (isSelected) {
                            iconResId = R.mipmap.ic_logo_wash_online_selected;
                        } else {
                            iconResId = R.mipmap.ic_logo_wash_online_normal;
                        }
                        break;
                    case TYPE_WEIXIU:
                        if (isSelected) {
                            iconResId = R.mipmap.ic_logo_maintain_online_selected;
                        } else {
                            iconResId = R.mipmap.ic_logo_maintain_online_normal;
                        }
                        break;
                    default:
                        if (isSelected) {
                            iconResId = R.mipmap.ic_logo_store_online_selected;
                        } else {
                            iconResId = R.mipmap.ic_logo_store_online_normal;
                        }
                }
                break;


        }
        // Results are keyed by these literal names; every value is an Integer except iconUrl,
        // which is a String.
        data.put("backgroundResId", background);
        data.put("iconUrl", icon);
        data.put("iconResId", iconResId);
        data.put("zIndex", level);
        return data;

    }

    public LocationDTO getLocation() {
        return location;
    }

    public Integer getMarkIconType() {
        return markIconType;
    }

    public String getOpenTime() {
        return openTime;
    }

    public Long getPrice() {
        return price;
    }

    public double getPriceSafe() {
        if (price == null) {
            return 0;
        }
        return price.longValue();
    }

    public String getSales() {
        return sales;
    }

    /**
     * Without a location this returns a fixed zero-metre label; otherwise the formatted text comes
     * from LocationDTO.
     */
    public String getShowDistanceToMe(double lat, double lon) {
        if (location == null) {
            return "0米";
        }
        return location.getFormattedDistanceToMe(lat, lon);
    }

    /**
     * Formats to one decimal place, so 4.36 becomes 4.4 and 5 becomes 5.0; null gives a fixed
     * no-rating label instead.
     */
    public String getShowScore() {
        if (star == null) {
            return "暂无评分";
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(star);
    }

    /**
     * Prefixes the formatted cut amount with a price-drop label; a null cutPrice returns the bare
     * text 0, skipping both the prefix and the formatter.
     */
    public String getShowingOffPrice() {
        if (cutPrice == null) {
            return "0";
        }

        return "已降价" + Arith.getFormattedMoneyForFen(cutPrice.longValue(), 0);
    }

    /**
     * Passes 0 as the second argument to Arith.getFormattedMoneyForFen, as getShowingOffPrice
     * does; null skips the formatter and returns 0 as text.
     */
    public String getShowingPrice() {
        if (price == null) {
            return "0";
        }
        return Arith.getFormattedMoneyForFen(price.longValue(), 0);
    }

    public Double getStar() {
        return star;
    }

    public double getStarSafe() {
        if (star == null) {
            return 0;
        }
        return star.doubleValue();
    }

    public String getStrTags() {
        return strTags;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Instance form of the static lookup, with the same empty-string result for unknown codes and
     * the same exception for a null type.
     */
    public String getTypeChineseTitle() {
        return getTypeChineseTitle(type);
    }

    public void setCutPrice(Long cutPrice) {
        this.cutPrice = cutPrice;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setGeneralId(Long generalId) {
        this.generalId = generalId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }

    public void setMarkIconType(Integer markIconType) {
        this.markIconType = markIconType;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setStar(Double star) {
        this.star = star;
    }

    public void setStrTags(String strTags) {
        this.strTags = strTags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Default Gson leaves out null fields, so the JSON holds only the values that were set, and
     * parseJsonString can read it back.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
