package com.velnetro.risense.repertory.bean.request;

import com.velnetro.risense.repertory.bean.LocationDTO;

import lombok.Getter;
import lombok.Setter;

/**
 * A search on the map around a location.
 */
@Getter
@Setter
public class MapSearchRequest {
    private String filter;
    private String keywords;
    private LocationDTO location;
    private Integer page;
    private Integer size;
    private String type;
}
