/*
 * Response body that a client reads while it polls an order. It reports whether payment succeeded
 * and, for car-wash orders, the washer type, whether the washer operation succeeded, and a URL for
 * a parking diagram. The fields are filled by chaining setters, and any field that is never set
 * stays null.
 */
package com.velnetro.risense.packet.user.response.order;

import com.velnetro.risense.packet.user.constant.CarWasherType;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.ToString;

/**
 * Lombok builds toString from the five fields declared here. By default it adds nothing from
 * Response.
 */
@ApiModel
@ToString
public class OrderPollingResponse extends Response {

    /**
     * paySuccess, isCarWashOrder and washSuccess are stored exactly as given; this class gives no
     * meaning to their numbers.
     */
    @ApiModelProperty(value = "订单是否支付成功")
    private Integer paySuccess;

    @ApiModelProperty(value = "是否为洗车订单")
    private Integer isCarWashOrder;

    /**
     * The washer type as a CarWasherType constant. It is set apart from isCarWashOrder, and
     * nothing here checks the two against each other.
     */
    @ApiModelProperty(value = "洗车机类型")
    private CarWasherType carWashType;

    @ApiModelProperty(value = "洗车机是否操作成功")
    private Integer washSuccess;

    /**
     * URL of the parking diagram, held as a plain String that is neither parsed nor validated.
     */
    @ApiModelProperty(value = "停车示意图URL")
    private String parkImg;

    public OrderPollingResponse() {
    }

    public OrderPollingResponse setCarWashType(final CarWasherType carWashType) {
        this.carWashType = carWashType;
        return this;
    }

    public OrderPollingResponse setIsCarWashOrder(final Integer isCarWashOrder) {
        this.isCarWashOrder = isCarWashOrder;
        return this;
    }

    public OrderPollingResponse setParkImg(final String parkImg) {
        this.parkImg = parkImg;
        return this;
    }

    public OrderPollingResponse setPaySuccess(final Integer paySuccess) {
        this.paySuccess = paySuccess;
        return this;
    }

    public OrderPollingResponse setWashSuccess(final Integer washSuccess) {
        this.washSuccess = washSuccess;
        return this;
    }

    public Integer getPaySuccess() {
        return paySuccess;
    }

    public Integer getIsCarWashOrder() {
        return isCarWashOrder;
    }

    public CarWasherType getCarWashType() {
        return carWashType;
    }

    public Integer getWashSuccess() {
        return washSuccess;
    }

    public String getParkImg() {
        return parkImg;
    }
}
