package com.velnetro.risense.repertory.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * One row of a card's gift log, as the server words it.
 */
@Getter
@Setter
public class VirtualCardShareGiftLogItemV3DTO {
    private String info;
    private String strStatus;
    private String time;
}
