/*
 * Names a car washer and the wash program to start on it for the self-help flow, and extends
 * Request. Both IDs are boxed Longs stored without checks, so either may be null. The setters
 * return this so both can be set in one chained expression.
 */
package com.velnetro.risense.packet.user.request.carWasher;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class SelfHelpStartWashRequest extends Request {

    @ApiModelProperty("洗车机ID")
    private Long carWasherId;
    @ApiModelProperty("洗车方案ID")
    private Long programId;

    public SelfHelpStartWashRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public SelfHelpStartWashRequest setProgramId(Long programId) {
        this.programId = programId;
        return this;
    }

    public Long getCarWasherId() {
        return carWasherId;
    }

    public Long getProgramId() {
        return programId;
    }
}
