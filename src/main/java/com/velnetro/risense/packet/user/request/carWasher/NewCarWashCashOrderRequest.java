/*
 * Collects what a new car wash cash order needs beyond Request: the machine, the wash program and
 * how the user pays. Values are set through chained setters that return this and read back
 * unchanged by getters.
 */
package com.velnetro.risense.packet.user.request.carWasher;

import com.velnetro.risense.packet.user.constant.AppPaymentMethod;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class NewCarWashCashOrderRequest extends Request {

    @ApiModelProperty("洗车机ID")
    private Long carWasherId;
    @ApiModelProperty("洗车程序ID")
    private Long programId;
    /**
     * Held as the AppPaymentMethod enum, so only its constants or null can be set, and no default
     * is applied when it is left unset.
     */
    @ApiModelProperty("支付方式")
    private AppPaymentMethod paymentMethod;

    public NewCarWashCashOrderRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public NewCarWashCashOrderRequest setPaymentMethod(AppPaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public NewCarWashCashOrderRequest setProgramId(Long programId) {
        this.programId = programId;
        return this;
    }

    public Long getCarWasherId() {
        return carWasherId;
    }

    public Long getProgramId() {
        return programId;
    }

    public AppPaymentMethod getPaymentMethod() {
        return paymentMethod;
    }
}
