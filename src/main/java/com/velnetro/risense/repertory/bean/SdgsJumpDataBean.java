package com.velnetro.risense.repertory.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * The linkVal of a jump to a partner fuel station's pay page.
 */
@Getter
@Setter
public class SdgsJumpDataBean {
    private Long storeId;
}
