/*
 * Models one home screen card: a type code chooses what it shows, and the other fields hold title,
 * text, icon, position, jump target, a rush promotion and, for nearby-device cards, a list of
 * IotInfoBean. Gson reads and writes it, and copyObject uses that round trip to make a separate
 * copy. isNearbyType picks the four device card types, getNearbyDeviceTitle names them, isFailure
 * reports an empty device list and isSameNearbyObjects compares two device lists by their JSON.
 */
package com.velnetro.risense.repertory.bean;

import android.text.TextUtils;

import com.cytaza.server.packet.user.dto.RushPromotionDto;
import com.google.gson.Gson;

import java.util.List;

public class IndexCardDTO {

    /**
     * Card type codes compared against indexCardType; the shower code's value is HOME_LINYU, which
     * differs from the constant's name.
     */
    public static final String CARD_TYPE_HOME_ADS="HOME_ADS";//广告（撑顶区域）
    public static final String CARD_TYPE_HOME_RUSHTOBUY="HOME_RUSHTOBUY";//抢购
    public static final String CARD_TYPE_HOME_SHEQU="HOME_SHEQU";//社区
    public static final String CARD_TYPE_HOME_NEWS="HOME_NEWS";//头条
    public static final String CARD_TYPE_HOME_SHOPMALL="HOME_SHOPMALL";//商城
    public static final String CARD_TYPE_HOME_XICHE="HOME_XICHE";//洗车
    public static final String CARD_TYPE_HOME_JIAYOU="HOME_JIAYOU";//加油
    public static final String CARD_TYPE_HOME_YINSHUIJI="HOME_YINSHUIJI";//饮水机
    public static final String CARD_TYPE_HOME_SHOWER="HOME_LINYU";//淋浴

    // Near-card kinds of the older home screen (HomeNewFragment), the same as the near point's.
    public static final int NEAR_TYPE_WASHER = IndexNearPointInfoDTO.NEAR_TYPE_WASHER;
    public static final int NEAR_TYPE_FUEL = IndexNearPointInfoDTO.NEAR_TYPE_FUEL;
    public static final int NEAR_TYPE_WATER = IndexNearPointInfoDTO.NEAR_TYPE_WATER;
    public static final int NEAR_TYPE_SHOWER = IndexNearPointInfoDTO.NEAR_TYPE_SHOWER;

    private String indexCardType;

    private String title;

    private String content;

    private String iconName;

    private Long position;

    private AppJumpData jumpData;

    private RushPromotionDto rushPromotionDto;

    //是否有下拉刷新
    private boolean isRefreshing=false;

    // State the older home screen keeps on a near card.
    @lombok.Setter private int type;
    /**
     * Like type, these fields are written by toJsonString and carried over by copyObject, since
     * Gson includes every non-transient field.
     */
    @lombok.Setter private boolean faile;
    @lombok.Setter private boolean refresh;
    @lombok.Setter private boolean canLoadMapImage;
    @lombok.Setter private IndexNearPointInfoDTO indexNearPointInfoDTO;


    /**
     * Deep copy through a JSON round trip: the source is serialized and parsed into a new object,
     * so lists and nested objects are not shared with the original. A null srcObj throws.
     */
    public static IndexCardDTO copyObject(IndexCardDTO srcObj){
        String strInfo=srcObj.toJsonString();
        return parseJsonString(strInfo);
    }

    /**
     * 比较附近设备的列表数据对象是否相同
     */
    public static boolean isSameNearbyObjects(List<IotInfoBean> src,List<IotInfoBean> dst){
        // Either list null gives false, even when both are null.
        if(src==null||dst==null){
            return false;
        }
        try{
            // Compares the lists by their Gson JSON, so order matters: the same two beans in
            // swapped order give different strings and false. Any exception is printed and also
            // yields false.
            String strsrc=new Gson().toJson(src);
            String strdst=new Gson().toJson(dst);
            if(strsrc==null&&strdst==null){
                return true;
            }
            if(strsrc!=null){
                return strsrc.equals(strdst);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }


    public static IndexCardDTO parseJsonString(String strjson) {
        return new Gson().fromJson(strjson, IndexCardDTO.class);
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconName() {
        return iconName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIndexCardType() {
        return indexCardType;
    }

    public AppJumpData getJumpData() {
        return jumpData;
    }

    /**
     * 获取附近设备的标题文字
     */
    public String getNearbyDeviceTitle(){
        // indexCardType must not be null here, since a switch on a null String throws
        // NullPointerException; a type outside the four device cases gets the generic title.
        switch (indexCardType){
            case CARD_TYPE_HOME_XICHE:{
                return "附近洗车机";
            }
            case CARD_TYPE_HOME_JIAYOU:{
                return "附近加油站";
            }
            case CARD_TYPE_HOME_YINSHUIJI:{
                return "附近净水机";
            }
            case CARD_TYPE_HOME_SHOWER:{
                return "附近淋浴房";
            }
        }
        return "附近设备";
    }



    public List<IotInfoBean> getNearbyObjects() {
        return nearbyObjects;
    }

    public Long getPosition() {
        return position;
    }

    /**
     * Returns position, or 0 when it is null, so callers can compare positions without unboxing
     * null.
     */
    public long getPositionSafe(){
        if(position==null){
            return 0l;
        }
        return position;
    }

    public RushPromotionDto getRushPromotionDto() {
        return rushPromotionDto;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Declared mid-class but serialized like the other fields; nearbyObjects holds the devices of
     * a nearby card.
     */
    private String icon;
    private String imgUrl;
    private List<IotInfoBean> nearbyObjects;

    /**
     * 是否加载失败
     */
    public boolean isFailure(){
        // True for a null and for an empty list alike; any list with at least one device counts as
        // loaded.
        return nearbyObjects==null||nearbyObjects.size()<=0;
    }

    /**
     * 是否是附近设备类别的首页卡片
     */
    public boolean isNearbyType(){
        // A null or empty type is never a nearby card; otherwise only the XICHE, JIAYOU, YINSHUIJI
        // and shower card types match, exactly and case-sensitively.
        if(TextUtils.isEmpty(indexCardType)){
            return false;
        }
        return (indexCardType.equals(CARD_TYPE_HOME_XICHE))
                ||(indexCardType.equals(CARD_TYPE_HOME_JIAYOU))
                ||(indexCardType.equals(CARD_TYPE_HOME_YINSHUIJI))
                ||indexCardType.equals(CARD_TYPE_HOME_SHOWER);
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndexCardType(String indexCardType) {
        this.indexCardType = indexCardType;
    }

    public void setJumpData(AppJumpData jumpData) {
        this.jumpData = jumpData;
    }

    public void setNearbyObjects(List<IotInfoBean> nearbyObjects) {
        this.nearbyObjects = nearbyObjects;
    }

    public void setPosition(Long position) {
        this.position = position;
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    public void setRushPromotionDto(RushPromotionDto rushPromotionDto) {
        this.rushPromotionDto = rushPromotionDto;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }


}
