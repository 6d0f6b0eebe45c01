/*
 * Holds the single-call store detail payload and converts it to and from JSON with Gson.
 * parseJsonString builds an instance by matching each JSON object key to the private field of the
 * same name. toJsonString and jsonString write the instance back out. The getters and setters only
 * read and write those fields, except isFaved(), which turns the numeric favourite flag into a
 * boolean. Instances share no state and each conversion creates its own Gson object, so the calls
 * can be made in any order.
 */
package com.velnetro.risense.repertory.bean.response;

import com.cytaza.server.packet.user.dto.ProductListDto;
import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.Coupon;
import com.velnetro.risense.repertory.bean.FuelTypeCard;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.VipCard;

import java.util.List;

/**
 * Gson reads and writes the private fields directly, so each field name below is its JSON key and
 * the getter and setter names play no part. Renaming a field silently drops that value from parsed
 * input and renames it in the output.
 */
public class StoreDetailResponse extends BasicResponseModel {

    private List<String> listSceneUrls;
    private List<FuelTypeCard> listFuelType;
    private String title;
    private LocationDTO location;
    private double star;
    private VipCard vipCard;
    private long isFaved;
    private com.velnetro.risense.repertory.bean.ShareBean shareData;
    /**
     * Kept as a string and set through setStrCollectCount, but the JSON key is still collectCount.
     */
    private String collectCount;
    private String address;
    private String phoneNum;
    private List<String> gunNosList;
    private String openTime;
    private List<Coupon> listCoupon;
    private String showStoreType;
    /**
     * These primitive flags stay 0 when their key is absent, as do isFaved and star; only
     * storeIsOpen and the reference fields come back null.
     */
    private int isHaveFuelCoupon = 0;
    private int isHaveMoreProduct = 0;
    private List<IotItemBean> listToWashIot;
    private List<IotItemBean> listToGetaterIot;
    /**
     * The JSON key is listToShower, even though the accessors are named getListToShowerIot and
     * setListToShowerIot.
     */
    private List<IotItemBean> listToShower;
    /**
     * Boxed, so null means the key was absent; unbox it only after a null check.
     */
    private Integer storeIsOpen;
    private String storeClosedReason;

    private List<ProductListDto> listProductListItem;

    /**
     * Returns null for a null or empty string. Throws JsonSyntaxException when the text is not
     * valid JSON or a value does not fit its field's type, e.g. a non-numeric "star".
     */
    public static StoreDetailResponse parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, StoreDetailResponse.class);
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public String getAddress() {
        return address;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public List<String> getGunNosList() {
        return gunNosList;
    }

    public int getIsHaveFuelCoupon() {
        return isHaveFuelCoupon;
    }

    public int getIsHaveMoreProduct() {
        return isHaveMoreProduct;
    }

    public List<Coupon> getListCoupon() {
        return listCoupon;
    }

    public List<FuelTypeCard> getListFuelType() {
        return listFuelType;
    }

    public List<ProductListDto> getListProductListItem() {
        return listProductListItem;
    }

    public List<String> getListSceneUrls() {
        return listSceneUrls;
    }

    public List<IotItemBean> getListToGetaterIot() {
        return listToGetaterIot;
    }

    public List<IotItemBean> getListToShowerIot() {
        return listToShower;
    }

    public List<IotItemBean> getListToWashIot() {
        return listToWashIot;
    }

    public LocationDTO getLocation() {
        return location;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public com.velnetro.risense.repertory.bean.ShareBean getShareData() {
        return shareData;
    }

    public String getShowStoreType() {
        return showStoreType;
    }

    public double getStar() {
        return star;
    }

    public String getStoreClosedReason() {
        return storeClosedReason;
    }

    public Integer getStoreIsOpen() {
        return storeIsOpen;
    }

    public String getTitle() {
        return title;
    }

    public VipCard getVipCard() {
        return vipCard;
    }

    /**
     * Only the exact value 1 counts as favourited; 0, an absent key (which leaves 0), or any other
     * number such as 2 gives false.
     */
    public boolean isFaved() {
        boolean faved = false;

        if (isFaved == 1) {
            faved = true;
        }

        return faved;
    }

    /**
     * Produces the same text as toJsonString, since both serialize this object with a fresh Gson.
     */
    public String jsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGunNosList(List<String> gunNosList) {
        this.gunNosList = gunNosList;
    }

    /**
     * Takes the raw number; pass 1 for isFaved() to report true.
     */
    public void setIsFaved(long isFaved) {
        this.isFaved = isFaved;
    }

    public void setIsHaveFuelCoupon(int isHaveFuelCoupon) {
        this.isHaveFuelCoupon = isHaveFuelCoupon;
    }

    public void setIsHaveMoreProduct(int isHaveMoreProduct) {
        this.isHaveMoreProduct = isHaveMoreProduct;
    }

    public void setListCoupon(List<Coupon> listCoupon) {
        this.listCoupon = listCoupon;
    }

    public void setListFuelType(List<FuelTypeCard> listFuelType) {
        this.listFuelType = listFuelType;
    }

    public void setListProductListItem(List<ProductListDto> listProductListItem) {
        this.listProductListItem = listProductListItem;
    }

    public void setListSceneUrls(List<String> listSceneUrls) {
        this.listSceneUrls = listSceneUrls;
    }

    public void setListToGetaterIot(List<IotItemBean> listToGetaterIot) {
        this.listToGetaterIot = listToGetaterIot;
    }

    public void setListToShowerIot(List<IotItemBean> list) {
        this.listToShower = list;
    }

    public void setListToWashIot(List<IotItemBean> listToWashIot) {
        this.listToWashIot = listToWashIot;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setShareData(com.velnetro.risense.repertory.bean.ShareBean shareData) {
        this.shareData = shareData;
    }

    public void setShowStoreType(String showStoreType) {
        this.showStoreType = showStoreType;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public void setStoreClosedReason(String storeClosedReason) {
        this.storeClosedReason = storeClosedReason;
    }

    public void setStoreIsOpen(Integer storeIsOpen) {
        this.storeIsOpen = storeIsOpen;
    }

    public void setStrCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipCard(VipCard vipCard) {
        this.vipCard = vipCard;
    }

    @Override
    public String toString() {
        return "StoreDetailResponse{" +
            "isFaved=" + isFaved +
            ", strCollectCount='" + collectCount + '\'' +
            ", phoneNum='" + phoneNum + '\'' +
            ", openTime='" + openTime + '\'' +
            ", title='" + title + '\'' +
            ", location=" + location +
            ", address='" + address + '\'' +
            ", star=" + star +
            ", showStoreType='" + showStoreType + '\'' +
            ", vipCard=" + vipCard +
            ", listSceneUrls=" + listSceneUrls +
            ", listFuelType=" + listFuelType +
            ", gunNosList=" + gunNosList +
            ", isHaveFuelCoupon=" + isHaveFuelCoupon +
            ", listCoupon=" + listCoupon +
            ", listToWashIot=" + listToWashIot +
            ", listToGetaterIot=" + listToGetaterIot +
            ", isHaveMoreProduct=" + isHaveMoreProduct +
            ", listProductListItem=" + listProductListItem +
            ", shareData=" + shareData +
            '}';
    }
}
