package com.cytaza.server.packet.user.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * An oil grade the station list can be filtered by: id is the oil number sent as oilNo, name its
 * label, select whether it is the chosen one.
 */
@Getter
@Setter
public class FuelBean {
    private int id;
    private String name;
    private boolean select;
}
