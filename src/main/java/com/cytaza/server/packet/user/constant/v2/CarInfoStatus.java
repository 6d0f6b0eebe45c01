/*
 * Holds the review state of a user's vehicle record as integer codes: 1 to 3 for pending, approved
 * and rejected, and -1 for deletion by the user.
 */
package com.cytaza.server.packet.user.constant.v2;

import org.huiche.core.enums.ValEnum;

/**
 * @Description 车辆信息状态
 */
public enum CarInfoStatus implements ValEnum {
    /**
     * 待审核
     */
    PENDING_REVIEW(1),
    /**
     * 审核通过
     */
    REVIEW_SUCCESS(2),
    /**
     * 审核不通过
     */
    REVIEW_FAIL(3),

    /**
     * 用户删除
     */
    USER_DELETE(-1);

    ;
    public int val;

    CarInfoStatus(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return this.val;
    }
}
