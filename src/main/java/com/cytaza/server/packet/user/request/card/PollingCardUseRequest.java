/*
 * Wraps one card id in a Request subclass for the polling call; its Lombok setters return the
 * object, so calls can chain.
 */
package com.cytaza.server.packet.user.request.card;

import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Polls whether a card has been used.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class PollingCardUseRequest extends Request {
    /**
     * Id of the card being polled; as a boxed Long it stays null until set.
     */
    private Long cardId;
}
