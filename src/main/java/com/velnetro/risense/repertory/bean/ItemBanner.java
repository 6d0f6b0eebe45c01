package com.velnetro.risense.repertory.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * One image of a scene banner.
 */
@Getter
@Setter
public class ItemBanner {
    private String imgUrl;
}
