package com.velnetro.risense.repertory.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * An entry of the home screen's grid: icon, label and where a tap leads.
 */
@Getter
@Setter
public class IndexHomePointDTO {
    private String icon;
    private String iconName;
    private AppJumpData jumpData;
}
