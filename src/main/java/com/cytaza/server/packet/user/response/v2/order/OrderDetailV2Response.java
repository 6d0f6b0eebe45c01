/*
 * Gathers what is shown for one order's detail: consignee, invoice, order detail and express
 * objects; flags for car wash, water, fuel, shower, offline and virtual-product orders; fuel and
 * car-wash prices, litres, points, names and the IoT working state. Lombok @Getter supplies the
 * getters. Every setter returns this except setHasShower, which returns void. All fields are
 * wrapper or object types, so each reads null until it is set.
 */
package com.cytaza.server.packet.user.response.v2.order;

import com.cytaza.server.packet.user.dto.v2.Consignee;
import com.cytaza.server.packet.user.dto.v2.Invoice;
import com.cytaza.server.packet.user.dto.v2.OrderDetail;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.common.Express;

import lombok.Getter;

@Getter
public class OrderDetailV2Response extends Response {
    /**
     * basePriceLiters and priceLiters are separate Long values, and nothing here enforces a link
     * between them.
     */
    private Long basePriceLiters;

    private Long carWashPrice;

    private Consignee consignee;

    private String couponName;

    private Express express;

    /**
     * fuelFeePrice, fuelPrice and originalFuelPrice are stored exactly as set; nothing in this
     * class computes one from another or from liters.
     */
    private Long fuelFeePrice;

    private Long fuelPrice;

    private String fuelType;

    /**
     * The has* flags are Integer, so each may be null when never set, and the code here gives no
     * meaning to particular values.
     */
    private Integer hasCarWash;

    private Integer hasFuel;

    private Integer hasShower;

    private Integer hasWater;

    private Invoice invoice;

    private Integer iotWorking;

    /**
     * Text counterpart of iotWorking; the two are set independently, so callers must keep them
     * consistent.
     */
    private String iotWorkingStr;

    private Integer isOffline;

    private Integer isVirtualProductOrder;

    /**
     * Double, unlike the Long amounts around it, so fractional litres are kept, but equality
     * checks on it are floating-point comparisons.
     */
    private Double liters;

    /**
     * Long, so an unset point count is null rather than zero.
     */
    private Long orderAddPoint;

    /**
     * Nested object; toString prints it through its own toString, as it does consignee, invoice
     * and express.
     */
    private OrderDetail orderDetail;

    private Long originalFuelPrice;

    private Long priceLiters;

    private String programName;

    private String storeName;

    public OrderDetailV2Response setBasePriceLiters(Long basePriceLiters) {
        this.basePriceLiters = basePriceLiters;
        return this;
    }

    public OrderDetailV2Response setCarWashPrice(Long carWashPrice) {
        this.carWashPrice = carWashPrice;
        return this;
    }

    public OrderDetailV2Response setConsignee(Consignee consignee) {
        this.consignee = consignee;
        return this;
    }

    public OrderDetailV2Response setCouponName(String couponName) {
        this.couponName = couponName;
        return this;
    }

    public OrderDetailV2Response setExpress(Express express) {
        this.express = express;
        return this;
    }

    public OrderDetailV2Response setFuelFeePrice(Long fuelFeePrice) {
        this.fuelFeePrice = fuelFeePrice;
        return this;
    }

    public OrderDetailV2Response setFuelPrice(Long fuelPrice) {
        this.fuelPrice = fuelPrice;
        return this;
    }

    public OrderDetailV2Response setFuelType(String fuelType) {
        this.fuelType = fuelType;
        return this;
    }

    public OrderDetailV2Response setHasCarWash(Integer hasCarWash) {
        this.hasCarWash = hasCarWash;
        return this;
    }

    public OrderDetailV2Response setHasFuel(Integer hasFuel) {
        this.hasFuel = hasFuel;
        return this;
    }

    /**
     * Returns void, unlike every other setter here, so it cannot sit in the middle of a chain;
     * call it as its own statement on the response.
     */
    public void setHasShower(Integer hasShower) {
        this.hasShower = hasShower;
    }

    public OrderDetailV2Response setHasWater(Integer hasWater) {
        this.hasWater = hasWater;
        return this;
    }

    public OrderDetailV2Response setInvoice(Invoice invoice) {
        this.invoice = invoice;
        return this;
    }

    public OrderDetailV2Response setIotWorking(Integer iotWorking) {
        this.iotWorking = iotWorking;
        return this;
    }

    public OrderDetailV2Response setIotWorkingStr(String iotWorkingStr) {
        this.iotWorkingStr = iotWorkingStr;
        return this;
    }

    public OrderDetailV2Response setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
        return this;
    }

    public OrderDetailV2Response setIsVirtualProductOrder(Integer isVirtualProductOrder) {
        this.isVirtualProductOrder = isVirtualProductOrder;
        return this;
    }

    public OrderDetailV2Response setLiters(Double liters) {
        this.liters = liters;
        return this;
    }

    public OrderDetailV2Response setOrderAddPoint(Long orderAddPoint) {
        this.orderAddPoint = orderAddPoint;
        return this;
    }

    public OrderDetailV2Response setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        return this;
    }

    public OrderDetailV2Response setOriginalFuelPrice(Long originalFuelPrice) {
        this.originalFuelPrice = originalFuelPrice;
        return this;
    }

    public OrderDetailV2Response setPriceLiters(Long priceLiters) {
        this.priceLiters = priceLiters;
        return this;
    }

    public OrderDetailV2Response setProgramName(String programName) {
        this.programName = programName;
        return this;
    }

    public OrderDetailV2Response setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    /**
     * Prints every field except hasShower, in an order that differs from declaration order.
     */
    public String toString() {
        return "OrderDetailV2Response(consignee=" + getConsignee() + ", invoice=" + getInvoice() + ", orderDetail=" + getOrderDetail() + ", express=" + getExpress() + ", isOffline=" + getIsOffline() + ", hasCarWash=" + getHasCarWash() + ", hasWater=" + getHasWater() + ", hasFuel=" + getHasFuel() + ", fuelPrice=" + getFuelPrice() + ", originalFuelPrice=" + getOriginalFuelPrice() + ", fuelFeePrice=" + getFuelFeePrice() + ", carWashPrice=" + getCarWashPrice() + ", programName=" + getProgramName() + ", isVirtualProductOrder=" + getIsVirtualProductOrder() + ", liters=" + getLiters() + ", fuelType=" + getFuelType() + ", priceLiters=" + getPriceLiters() + ", basePriceLiters=" + getBasePriceLiters() + ", orderAddPoint=" + getOrderAddPoint() + ", storeName=" + getStoreName() + ", couponName=" + getCouponName() + ", iotWorking=" + getIotWorking() + ", iotWorkingStr=" + getIotWorkingStr() + ")";
    }
}
