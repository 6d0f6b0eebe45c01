package com.cytaza.server.packet.user.response.v2.carWasher;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * The flash-sale offer shown on a device's page.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class IotInfoPageRushBuyDTO implements Serializable {
    private String summary;
    private Long productId;
}
