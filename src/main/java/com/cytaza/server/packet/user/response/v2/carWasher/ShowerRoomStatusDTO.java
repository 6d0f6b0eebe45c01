package com.cytaza.server.packet.user.response.v2.carWasher;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * One shower room of a site; roomStatus is OK when free, WORKING when in use.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class ShowerRoomStatusDTO implements Serializable {
    private String roomName;
    private String roomStatus;
    private Integer srRoomNum;
}
