/*
 * Serializable map summary of a store with id, name, logo, summary text and an Integer hasFuel
 * value.
 */
package com.cytaza.server.packet.user.response.v2.carWasher;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class WasherStoreOnMapDto implements Serializable {

    private Long id;

    private String name;

    private String logo;

    private String summary;

    /**
     * An Integer rather than a boolean, so it may be null when unset.
     */
    private Integer hasFuel;

}
