/*
 * Names a car washer and the wash program chosen for it, the two inputs a full-auto pay-and-lock
 * call carries beyond Request. Both are boxed Longs with no checks, so either may be null, and
 * each setter returns this for chaining.
 */
package com.velnetro.risense.packet.user.request.carWasher;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class FullAutoPayAndLockRequest extends Request {

    @ApiModelProperty("洗车机ID")
    private Long carWasherId;
    @ApiModelProperty("洗车方案ID")
    private Long programId;

    public FullAutoPayAndLockRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public FullAutoPayAndLockRequest setProgramId(Long programId) {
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
