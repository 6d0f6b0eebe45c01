/*
 * Pairs the activity being bought from with a key string in one Request subclass; its setters
 * return the object, so calls can chain.
 */
package com.cytaza.server.packet.user.request.secondKill;

import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Buys a flash-sale good.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class RushPromotionGoodRequest extends Request {
    private Long activityId;
    /**
     * Sent as a plain string next to activityId; it stays null until set.
     */
    private String key;
}
