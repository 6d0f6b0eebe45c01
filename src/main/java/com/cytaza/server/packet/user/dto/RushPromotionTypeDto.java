package com.cytaza.server.packet.user.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * A flash-sale type tab; selected is 1 for the chosen tab.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class RushPromotionTypeDto implements Serializable {
    private Long promotionId;
    private String title;
    private String subTitle;
    private Integer selected;
}
