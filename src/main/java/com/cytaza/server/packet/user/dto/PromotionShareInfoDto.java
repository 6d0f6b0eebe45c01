/*
 * Carries the title, link, body text and picture a flash-sale page shares, as a serializable bean
 * whose setters chain.
 */
package com.cytaza.server.packet.user.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * What a flash-sale page shares.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class PromotionShareInfoDto implements Serializable {
    private String shareTitle;
    private String shareUrl;
    private String shareContent;
    private String sharePic;
}
