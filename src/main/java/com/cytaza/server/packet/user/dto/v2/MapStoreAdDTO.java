/*
 * Serializable ad entry with an id, a picture address, a target address and an IndexAdType, built
 * with chained setters and printed by toString.
 */
package com.cytaza.server.packet.user.dto.v2;

import com.cytaza.server.packet.user.constant.v2.IndexAdType;

import java.io.Serializable;

public class MapStoreAdDTO implements Serializable {
    /**
     * Boxed Long, stored without any lookup.
     */
    private Long pid;
    /**
     * adPic and adUrl are plain strings with no URL check.
     */
    private String adPic;
    private String adUrl;
    /**
     * Typed as IndexAdType, so callers can branch on it without parsing text; null until setAdType
     * runs.
     */
    private IndexAdType adType;

    public String getAdPic() {
        return adPic;
    }

    public IndexAdType getAdType() {
        return adType;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public Long getPid() {
        return pid;
    }

    public MapStoreAdDTO setAdPic(String adPic) {
        this.adPic = adPic;
        return this;
    }

    public MapStoreAdDTO setAdType(IndexAdType adType) {
        this.adType = adType;
        return this;
    }

    public MapStoreAdDTO setAdUrl(String adUrl) {
        this.adUrl = adUrl;
        return this;
    }

    public MapStoreAdDTO setPid(Long pid) {
        this.pid = pid;
        return this;
    }

    @Override
    public String toString() {
        return "MapStoreAdDTO(" +
            "pid=" + getPid() +
            ", adPic=" + getAdPic() +
            ", adUrl=" + getAdUrl() +
            ", adType=" + getAdType() +
            ")";
    }
}
