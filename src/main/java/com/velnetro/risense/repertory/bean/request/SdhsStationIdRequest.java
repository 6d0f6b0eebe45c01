package com.velnetro.risense.repertory.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Names one partner fuel station.
 */
@Getter
@Setter
public class SdhsStationIdRequest {
    private Long storeId;
}
