/*
 * Serializable coordinate pair used as the element type of MapApDTO.nextList; toString prints
 * longitude before latitude, matching field order.
 */
package com.cytaza.server.packet.user.dto.v2;

import java.io.Serializable;

public class MapApSimpleDTO implements Serializable {
    /**
     * Boxed Doubles, so an unset coordinate reads null.
     */
    private Double lng;
    private Double lat;

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public MapApSimpleDTO setLat(Double lat) {
        this.lat = lat;
        return this;
    }

    public MapApSimpleDTO setLng(Double lng) {
        this.lng = lng;
        return this;
    }

    @Override
    public String toString() {
        return "MapApSimpleDTO(" +
            "lng=" + getLng() +
            ", lat=" + getLat() +
            ")";
    }
}
