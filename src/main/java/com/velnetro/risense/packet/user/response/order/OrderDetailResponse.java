/*
 * Response body holding the full detail of one order. It combines consignee, invoice, logistics
 * and order-detail objects with flat fields for the fuel and car-wash parts of the order. Each
 * field is set on its own through a setter that returns this, so a builder can fill only the parts
 * an order has and leave the rest null. toString reads every value back through its getter to
 * produce a readable dump.
 */
package com.velnetro.risense.packet.user.response.order;

import com.velnetro.risense.packet.user.constant.FuelType;
import com.cytaza.server.packet.user.dto.Consignee;
import com.velnetro.risense.packet.user.dto.Express;
import com.velnetro.risense.packet.user.dto.Invoice;
import com.velnetro.risense.packet.user.dto.OrderDetail;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class OrderDetailResponse extends Response {

    /**
     * Car-wash price as a Long. The class records no unit for it, and it does not relate it to
     * fuelPrice.
     */
    @ApiModelProperty(value = "洗车价格")
    private Long carWashPrice;

    @ApiModelProperty(value = "收货人信息")
    private Consignee consignee;

    @ApiModelProperty(value = "物流信息")
    private Express express;

    @ApiModelProperty(value = "加油价格")
    private Long fuelPrice;

    /**
     * Fuel grade as a FuelType constant. It stays null unless setFuelType is called.
     */
    @ApiModelProperty(value = "油品类型")
    private FuelType fuelType;

    /**
     * Yes/no flags such as this one, hasFuel, isOffline and isVirtualProductOrder are Integers
     * rather than booleans. Nothing in this class checks which numbers they hold.
     */
    @ApiModelProperty(value = "包含洗车")
    private Integer hasCarWash;

    @ApiModelProperty(value = "包含加油")
    private Integer hasFuel;

    @ApiModelProperty(value = "发票信息")
    private Invoice invoice;

    @ApiModelProperty(value = "是否为线下支付")
    private Integer isOffline;

    @ApiModelProperty(value = "是否为虚拟订单")
    private Integer isVirtualProductOrder;

    /**
     * Fuel volume is the only fractional field, a Double, because a volume need not be whole. All
     * the prices in this class are Longs.
     */
    @ApiModelProperty(value = "加油量")
    private Double liters;

    /**
     * Number of points this order granted, per the annotation.
     */
    @ApiModelProperty(value = "该订单赠送了多少积分")
    private Long orderAddPoint;

    @ApiModelProperty(value = "订单详情")
    private OrderDetail orderDetail;

    /**
     * Price per liter. Nothing here multiplies it by liters to check it against fuelPrice; all
     * three are stored exactly as set.
     */
    @ApiModelProperty(value = "每升价格")
    private Long priceLiters;

    /**
     * Name of the car-wash program as a free-form String.
     */
    @ApiModelProperty(value = "洗车方案")
    private String programName;

    public OrderDetailResponse() {
    }

    /**
     * Every setter returns this so an order detail can be filled in one chained expression. None
     * of them checks or copies its argument.
     */
    public OrderDetailResponse setCarWashPrice(final Long carWashPrice) {
        this.carWashPrice = carWashPrice;
        return this;
    }

    public OrderDetailResponse setConsignee(final Consignee consignee) {
        this.consignee = consignee;
        return this;
    }

    public OrderDetailResponse setExpress(final Express express) {
        this.express = express;
        return this;
    }

    public OrderDetailResponse setFuelPrice(final Long fuelPrice) {
        this.fuelPrice = fuelPrice;
        return this;
    }

    public OrderDetailResponse setFuelType(final FuelType fuelType) {
        this.fuelType = fuelType;
        return this;
    }

    public OrderDetailResponse setHasCarWash(final Integer hasCarWash) {
        this.hasCarWash = hasCarWash;
        return this;
    }

    public OrderDetailResponse setHasFuel(final Integer hasFuel) {
        this.hasFuel = hasFuel;
        return this;
    }

    public OrderDetailResponse setInvoice(final Invoice invoice) {
        this.invoice = invoice;
        return this;
    }

    public OrderDetailResponse setIsOffline(final Integer isOffline) {
        this.isOffline = isOffline;
        return this;
    }

    public OrderDetailResponse setIsVirtualProductOrder(final Integer isVirtualProductOrder) {
        this.isVirtualProductOrder = isVirtualProductOrder;
        return this;
    }

    public OrderDetailResponse setLiters(final Double liters) {
        this.liters = liters;
        return this;
    }

    public OrderDetailResponse setOrderAddPoint(final Long orderAddPoint) {
        this.orderAddPoint = orderAddPoint;
        return this;
    }

    public OrderDetailResponse setOrderDetail(final OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        return this;
    }

    public OrderDetailResponse setPriceLiters(final Long priceLiters) {
        this.priceLiters = priceLiters;
        return this;
    }

    public OrderDetailResponse setProgramName(final String programName) {
        this.programName = programName;
        return this;
    }

    /**
     * Lists all fifteen fields in an order that differs from their declaration. Each value is read
     * through its getter, so overriding a getter changes the output. Nested objects print through
     * their own toString, and null values print as null. Nothing from Response is included.
     */
    @Override
    public String toString() {
        return "OrderDetailResponse(consignee=" + getConsignee() + ", invoice=" + getInvoice() + ", orderDetail="
                + getOrderDetail() + ", express=" + getExpress() + ", isOffline=" + getIsOffline() + ", hasCarWash="
                + getHasCarWash() + ", hasFuel=" + getHasFuel() + ", fuelPrice=" + getFuelPrice() + ", carWashPrice="
                + getCarWashPrice() + ", programName=" + getProgramName() + ", isVirtualProductOrder="
                + getIsVirtualProductOrder() + ", liters=" + getLiters() + ", fuelType=" + getFuelType()
                + ", priceLiters=" + getPriceLiters() + ", orderAddPoint=" + getOrderAddPoint() + ")";
    }

    public Consignee getConsignee() {
        return consignee;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    public Express getExpress() {
        return express;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public Integer getHasCarWash() {
        return hasCarWash;
    }

    public Integer getHasFuel() {
        return hasFuel;
    }

    public Long getFuelPrice() {
        return fuelPrice;
    }

    public Long getCarWashPrice() {
        return carWashPrice;
    }

    public String getProgramName() {
        return programName;
    }

    public Integer getIsVirtualProductOrder() {
        return isVirtualProductOrder;
    }

    public Double getLiters() {
        return liters;
    }

    public FuelType getFuelType() {
        return fuelType;
    }

    public Long getPriceLiters() {
        return priceLiters;
    }

    public Long getOrderAddPoint() {
        return orderAddPoint;
    }
}
