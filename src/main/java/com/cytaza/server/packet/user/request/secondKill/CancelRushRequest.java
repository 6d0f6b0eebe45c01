/*
 * Wraps one flash-sale activity id in a Request subclass for the cancel call; its setters return
 * the object, so calls can chain.
 */
package com.cytaza.server.packet.user.request.secondKill;

import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Names one flash-sale activity.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class CancelRushRequest extends Request {
    /**
     * Id of the activity; as a boxed Long it stays null until set.
     */
    private Long activityId;
}
