/*
 * Enum with no constants, so no IotType value can ever exist.
 */
package com.velnetro.risense.repertory.bean;

/**
 * Iot类型
 */

public enum IotType {
    ;
}
