package com.velnetro.risense.repertory.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The nearest site of one kind, as the older home screen reads it; localType is set by the app to
 * one of the NEAR_TYPE values, not sent.
 */
@Getter
@Setter
public class IndexNearPointInfoDTO {
    public static final int NEAR_TYPE_WASHER = 1;
    public static final int NEAR_TYPE_FUEL = 2;
    public static final int NEAR_TYPE_WATER = 3;
    public static final int NEAR_TYPE_SHOWER = 4;

    private String name;
    private List<LocationDTO> location;
    private int localType;
}
