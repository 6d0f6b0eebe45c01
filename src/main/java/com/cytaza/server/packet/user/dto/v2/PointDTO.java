/*
 * Holds one longitude and latitude pair as boxed Doubles, so either coordinate may be null when
 * unset.
 */
package com.cytaza.server.packet.user.dto.v2;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class PointDTO implements Serializable {

    /**
     * 经度
     */
    private Double lng;

    /**
     * 纬度
     */
    private Double lat;
}
