package com.velnetro.risense.repertory.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A headline of the rolling bulletin; time is in milliseconds.
 */
@Getter
@Setter
public class RollBulletinListDTO {
    private String title;
    private String hotMark;
    private String imgUrl;
    private String author;
    private Long time;
    private AppJumpData jumpData;
}
