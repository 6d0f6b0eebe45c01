/*
 * Holds everything a confirm-order page shows before payment: cash amounts and discounts, freight,
 * points, fuel card and wash pricing, the default shipping address, store details, point limits, a
 * location with distance, the product list and a bind-phone prompt flag. Nothing is computed here.
 * Every value, including totals that the field comments describe as derived from other amounts, is
 * worked out by the caller and stored through setters that return this, so a response can be built
 * in one chain. Getters return the stored value or reference unchanged. Only addId has a default,
 * -1; every other field starts null.
 */
package com.cytaza.server.packet.user.response.v2.order;

import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class ConfirmOrderPageResponse  extends Response {
    /**
     * 现金支付总额
     */
    private Long cashTotal;
    /**
     * 现金商品总额
     */
    private Long cashProduct;
    /**
     * 现金支付总金额=商品金额+运费（现金支付总额-会员折扣金额-总折扣金额-优惠券优惠金额）
     */
    private Long cashPay;
    /**
     * 会员折扣金额（不显示）
     */
    private Long cashMemberOff;
    /**
     * 总折扣金额
     */
    private Long cashTotalOff;
    /**
     * 优惠券优惠金额
     */
    private Long cashCouponOff;
    /**
     * 积分抵扣金额，分（不显示）
     */
    private Long pointOff;
    /**
     * 运费
     */
    private Long freight;
    /**
     * 本次订单预计可获得积分个数 如果不在运行时间 就为0  在运行时间就根据产品金额计算
     */
    private Long addPoint;
    /**
     * 商铺积分开关
     */
    private Integer storeHavePoint;
    /**
     * 燃油价格卡加油价格
     */
    private Long fuelTotalPrice;
    /**
     * 原价（开卡时支付的总金额）
     */
    private Long fuelOriginalPrice;
    /**
     * 升数
     */
    private Double fuelLiters;
    /**
     * 手续费
     */
    private Long fuelFeePrice;
    /**
     * 默认收货地址ID（没有默认收货地址的话返回-1，注意这个字段的类型是Long，所以说  “”和-1的判断不能使用string.empty()）
     */
    private Long addId = -1L;
    /**
     * 收货地址省份
     */
    private String addProvince;
    /**
     * 收货地址城市
     */
    private String addCity;
    /**
     * 收货地址地区
     */
    private String addDistrict;
    /**
     * 收货地址详细地址
     */
    private String addAddress;
    /**
     * 收件人
     */
    private String addName;
    /**
     * 收件人电话
     */
    private String addPhone;
    /**
     * 门店名称
     */
    private String storeName;
    /**
     * 门店地址
     */
    private String storeAdd;
    /**
     * 是否拥有优惠券
     */
    private Integer hasCoupon;
    /**
     * 是否拥有积分
     */
    private Long hasPoint;
    /**
     * 当前燃油价格卡燃油规格
     */
    private String fuelType;
    /**
     * 加油升数
     */
    private Long fuelPriceLiters;
    /**
     * 洗车价格
     */
    private Long washPrice;
    /**
     * 洗车规格名称
     */
    private String washName;
    /**
     * 积分限制 最低积分限制
     */
    private Long minPointUse;
    /**
     * 积分限制 最大使用积分数量
     */
    private Long maxPointUse;
    /**
     * 本次订单预计将增加的积分
     */
    private Long usePointAdd;
    /**
     * 用户已有积分数量
     */
    private Long userUsedPoint;
    /**
     * 接方经度
     */
    private Double longitude;
    /**
     * 接方纬度
     */
    private Double latitude;
    /**
     * 距离
     */
    private Long warnDistance;
    /**
     * 商品列表
     */
    private List<ProductItem> products;
    /**
     * 是否需要弹出绑定手机提示弹窗，1需要 0不需要
     */
    private Integer isNeedBindPhone;

    public String getAddAddress() {
        return addAddress;
    }

    public String getAddCity() {
        return addCity;
    }

    public String getAddDistrict() {
        return addDistrict;
    }

    /**
     * Returns -1 when no address id was ever set, because the field is initialised to -1L. Passing
     * null to setAddId replaces that marker with null, so a reader checking for "no default
     * address" should handle both -1 and null.
     */
    public Long getAddId() {
        return addId;
    }

    public String getAddName() {
        return addName;
    }

    public String getAddPhone() {
        return addPhone;
    }

    /**
     * Points the order is expected to earn. The field comment says this is 0 outside the running
     * period, but this class does not enforce that, so the caller's value is returned as set.
     */
    public Long getAddPoint() {
        return addPoint;
    }

    public String getAddProvince() {
        return addProvince;
    }

    public Long getCashCouponOff() {
        return cashCouponOff;
    }

    /**
     * Per its field comment, this member discount is not shown to the user. It is still returned
     * here and included in toString.
     */
    public Long getCashMemberOff() {
        return cashMemberOff;
    }

    /**
     * Returns the stored value only; this class does not compute it. The field comment describes
     * it as cashTotal minus cashMemberOff, cashTotalOff and cashCouponOff. For example, 1000 minus
     * 100, 50 and 200 gives 650. A caller that changes any of those parts must set cashPay again
     * to keep them in step.
     */
    public Long getCashPay() {
        return cashPay;
    }

    public Long getCashProduct() {
        return cashProduct;
    }

    /**
     * Like cashProduct and freight, this is a Long wrapper. An unset value is null, and unboxing
     * it for arithmetic throws NullPointerException, so check for null before doing sums.
     */
    public Long getCashTotal() {
        return cashTotal;
    }

    public Long getCashTotalOff() {
        return cashTotalOff;
    }

    public Long getFreight() {
        return freight;
    }

    public Long getFuelFeePrice() {
        return fuelFeePrice;
    }

    /**
     * Litres as a Double, so fractional values are kept. This is separate from fuelPriceLiters,
     * which is a Long and cannot hold a fraction.
     */
    public Double getFuelLiters() {
        return fuelLiters;
    }

    public Long getFuelOriginalPrice() {
        return fuelOriginalPrice;
    }

    /**
     * A whole-number Long, so a fractional litre amount must be rounded or truncated by the caller
     * before it is stored.
     */
    public Long getFuelPriceLiters() {
        return fuelPriceLiters;
    }

    public Long getFuelTotalPrice() {
        return fuelTotalPrice;
    }

    public String getFuelType() {
        return fuelType;
    }

    /**
     * A coupon flag held as an Integer, while hasPoint is a Long. Comparisons must use the
     * matching wrapper type, because Integer.valueOf(1).equals(1L) is false.
     */
    public Integer getHasCoupon() {
        return hasCoupon;
    }

    public Long getHasPoint() {
        return hasPoint;
    }

    /**
     * Per its field comment, 1 asks the client to show the bind-phone prompt and 0 does not. Null,
     * the value when unset, is neither.
     */
    public Integer getIsNeedBindPhone() {
        return isNeedBindPhone;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Long getMaxPointUse() {
        return maxPointUse;
    }

    /**
     * minPointUse and maxPointUse are independent fields. Nothing here checks that the minimum is
     * not above the maximum, or that the user's point count falls between them, so readers receive
     * them exactly as the caller set them.
     */
    public Long getMinPointUse() {
        return minPointUse;
    }

    /**
     * An amount in cents per its field comment, and also marked as not shown. Like the member
     * discount, it stays in the response and in toString.
     */
    public Long getPointOff() {
        return pointOff;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this
     * response; it is null until setProducts is called.
     */
    public List<ProductItem> getProducts() {
        return products;
    }

    public String getStoreAdd() {
        return storeAdd;
    }

    /**
     * A store-level points switch, held independently of hasPoint and the point limits; no code
     * here links their values.
     */
    public Integer getStoreHavePoint() {
        return storeHavePoint;
    }

    public String getStoreName() {
        return storeName;
    }

    public Long getUsePointAdd() {
        return usePointAdd;
    }

    public Long getUserUsedPoint() {
        return userUsedPoint;
    }

    /**
     * Stored separately from longitude and latitude, which are not used to compute it, so the
     * three values are only as consistent as the caller makes them.
     */
    public Long getWarnDistance() {
        return warnDistance;
    }

    public String getWashName() {
        return washName;
    }

    public Long getWashPrice() {
        return washPrice;
    }

    public ConfirmOrderPageResponse setAddAddress(String addAddress) {
        this.addAddress = addAddress;
        return this;
    }

    public ConfirmOrderPageResponse setAddCity(String addCity) {
        this.addCity = addCity;
        return this;
    }

    public ConfirmOrderPageResponse setAddDistrict(String addDistrict) {
        this.addDistrict = addDistrict;
        return this;
    }

    /**
     * Overwrites the -1 default. The address text fields are separate, so setting an id neither
     * fills nor clears them; they keep whatever was stored before.
     */
    public ConfirmOrderPageResponse setAddId(Long addId) {
        this.addId = addId;
        return this;
    }

    public ConfirmOrderPageResponse setAddName(String addName) {
        this.addName = addName;
        return this;
    }

    public ConfirmOrderPageResponse setAddPhone(String addPhone) {
        this.addPhone = addPhone;
        return this;
    }

    public ConfirmOrderPageResponse setAddPoint(Long addPoint) {
        this.addPoint = addPoint;
        return this;
    }

    public ConfirmOrderPageResponse setAddProvince(String addProvince) {
        this.addProvince = addProvince;
        return this;
    }

    public ConfirmOrderPageResponse setCashCouponOff(Long cashCouponOff) {
        this.cashCouponOff = cashCouponOff;
        return this;
    }

    public ConfirmOrderPageResponse setCashMemberOff(Long cashMemberOff) {
        this.cashMemberOff = cashMemberOff;
        return this;
    }

    /**
     * Stores the amount as given, without checking it against the totals and discounts set by the
     * other setters.
     */
    public ConfirmOrderPageResponse setCashPay(Long cashPay) {
        this.cashPay = cashPay;
        return this;
    }

    public ConfirmOrderPageResponse setCashProduct(Long cashProduct) {
        this.cashProduct = cashProduct;
        return this;
    }

    public ConfirmOrderPageResponse setCashTotal(Long cashTotal) {
        this.cashTotal = cashTotal;
        return this;
    }

    public ConfirmOrderPageResponse setCashTotalOff(Long cashTotalOff) {
        this.cashTotalOff = cashTotalOff;
        return this;
    }

    public ConfirmOrderPageResponse setFreight(Long freight) {
        this.freight = freight;
        return this;
    }

    public ConfirmOrderPageResponse setFuelFeePrice(Long fuelFeePrice) {
        this.fuelFeePrice = fuelFeePrice;
        return this;
    }

    public ConfirmOrderPageResponse setFuelLiters(Double fuelLiters) {
        this.fuelLiters = fuelLiters;
        return this;
    }

    public ConfirmOrderPageResponse setFuelOriginalPrice(Long fuelOriginalPrice) {
        this.fuelOriginalPrice = fuelOriginalPrice;
        return this;
    }

    public ConfirmOrderPageResponse setFuelPriceLiters(Long fuelPriceLiters) {
        this.fuelPriceLiters = fuelPriceLiters;
        return this;
    }

    public ConfirmOrderPageResponse setFuelTotalPrice(Long fuelTotalPrice) {
        this.fuelTotalPrice = fuelTotalPrice;
        return this;
    }

    public ConfirmOrderPageResponse setFuelType(String fuelType) {
        this.fuelType = fuelType;
        return this;
    }

    public ConfirmOrderPageResponse setHasCoupon(Integer hasCoupon) {
        this.hasCoupon = hasCoupon;
        return this;
    }

    public ConfirmOrderPageResponse setHasPoint(Long hasPoint) {
        this.hasPoint = hasPoint;
        return this;
    }

    public ConfirmOrderPageResponse setIsNeedBindPhone(Integer isNeedBindPhone) {
        this.isNeedBindPhone = isNeedBindPhone;
        return this;
    }

    /**
     * Latitude and longitude have separate setters, so setting one leaves the other unchanged; a
     * position is complete only after both are called.
     */
    public ConfirmOrderPageResponse setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public ConfirmOrderPageResponse setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public ConfirmOrderPageResponse setMaxPointUse(Long maxPointUse) {
        this.maxPointUse = maxPointUse;
        return this;
    }

    public ConfirmOrderPageResponse setMinPointUse(Long minPointUse) {
        this.minPointUse = minPointUse;
        return this;
    }

    public ConfirmOrderPageResponse setPointOff(Long pointOff) {
        this.pointOff = pointOff;
        return this;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show in
     * this response.
     */
    public ConfirmOrderPageResponse setProducts(List<ProductItem> products) {
        this.products = products;
        return this;
    }

    public ConfirmOrderPageResponse setStoreAdd(String storeAdd) {
        this.storeAdd = storeAdd;
        return this;
    }

    public ConfirmOrderPageResponse setStoreHavePoint(Integer storeHavePoint) {
        this.storeHavePoint = storeHavePoint;
        return this;
    }

    public ConfirmOrderPageResponse setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public ConfirmOrderPageResponse setUsePointAdd(Long usePointAdd) {
        this.usePointAdd = usePointAdd;
        return this;
    }

    /**
     * Holds the user's current point count per its field comment. It is separate from usePointAdd,
     * the points this order is expected to add, and neither is derived from the other here.
     */
    public ConfirmOrderPageResponse setUserUsedPoint(Long userUsedPoint) {
        this.userUsedPoint = userUsedPoint;
        return this;
    }

    public ConfirmOrderPageResponse setWarnDistance(Long warnDistance) {
        this.warnDistance = warnDistance;
        return this;
    }

    public ConfirmOrderPageResponse setWashName(String washName) {
        this.washName = washName;
        return this;
    }

    public ConfirmOrderPageResponse setWashPrice(Long washPrice) {
        this.washPrice = washPrice;
        return this;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order, except that hasPoint is printed before hasCoupon.
        // Every value goes through its getter, so an unset field prints as null and addId prints
        // -1 until changed. The products list is printed using its elements' own toString.
        return "ConfirmOrderPageResponse(cashTotal=" + this.getCashTotal() + ", cashProduct=" + this.getCashProduct() + ", cashPay=" + this.getCashPay() + ", cashMemberOff=" + this.getCashMemberOff() + ", cashTotalOff=" + this.getCashTotalOff() + ", cashCouponOff=" + this.getCashCouponOff() + ", pointOff=" + this.getPointOff() + ", freight=" + this.getFreight() + ", addPoint=" + this.getAddPoint() + ", storeHavePoint=" + this.getStoreHavePoint() + ", fuelTotalPrice=" + this.getFuelTotalPrice() + ", fuelOriginalPrice=" + this.getFuelOriginalPrice() + ", fuelLiters=" + this.getFuelLiters() + ", fuelFeePrice=" + this.getFuelFeePrice() + ", addId=" + this.getAddId() + ", addProvince=" + this.getAddProvince() + ", addCity=" + this.getAddCity() + ", addDistrict=" + this.getAddDistrict() + ", addAddress=" + this.getAddAddress() + ", addName=" + this.getAddName() + ", addPhone=" + this.getAddPhone() + ", storeName=" + this.getStoreName() + ", storeAdd=" + this.getStoreAdd() + ", hasPoint=" + this.getHasPoint() + ", hasCoupon=" + this.getHasCoupon() + ", fuelType=" + this.getFuelType() + ", fuelPriceLiters=" + this.getFuelPriceLiters() + ", washPrice=" + this.getWashPrice() + ", washName=" + this.getWashName() + ", minPointUse=" + this.getMinPointUse() + ", maxPointUse=" + this.getMaxPointUse() + ", usePointAdd=" + this.getUsePointAdd() + ", userUsedPoint=" + this.getUserUsedPoint() + ", longitude=" + this.getLongitude() + ", latitude=" + this.getLatitude() + ", warnDistance=" + this.getWarnDistance() + ", products=" + this.getProducts() + ", isNeedBindPhone=" + this.getIsNeedBindPhone() + ")";
    }
}
