/*
 * Serializable holder for a washer id, a room id and a port number, with getters and setters
 * generated by Lombok.
 */
package com.velnetro.risense.repertory.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NewQrCarWasher implements Serializable {
    private Long carWasherId;
    private Long roomId;
    private Integer portNum;
}
