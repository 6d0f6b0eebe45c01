/*
 * Carries what a store recharge needs: the store, the payment method, the amount and the chosen
 * recharge scheme ID. Setters return this, so a request can be built in one chained expression.
 */
package com.velnetro.risense.packet.user.request.store;

import com.velnetro.risense.packet.user.constant.AppPaymentMethod;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class StoreRechargeRequest extends Request {

    @ApiModelProperty("商号ID")
    private Long storeId;
    @ApiModelProperty("支付方式")
    private AppPaymentMethod paymentMethod;
    /**
     * The amount is a whole number in fen, so 1000 means 10.00. Holding it as a Long avoids
     * fractional rounding.
     */
    @ApiModelProperty("充值金额 单位分")
    private Long rechargeAmount;
    /**
     * ID of the selected recharge concession scheme. It is stored apart from the amount, and
     * nothing here checks that the two match.
     */
    @ApiModelProperty("充值方案ID")
    private Long rechargeConcessionId;

    public StoreRechargeRequest setPaymentMethod(AppPaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public StoreRechargeRequest setRechargeAmount(Long rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
        return this;
    }

    public StoreRechargeRequest setRechargeConcessionId(Long rechargeConcessionId) {
        this.rechargeConcessionId = rechargeConcessionId;
        return this;
    }

    public StoreRechargeRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public Long getStoreId() {
        return storeId;
    }

    public AppPaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public Long getRechargeAmount() {
        return rechargeAmount;
    }

    public Long getRechargeConcessionId() {
        return rechargeConcessionId;
    }
}
