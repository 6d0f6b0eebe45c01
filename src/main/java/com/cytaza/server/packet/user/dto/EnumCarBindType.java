package com.cytaza.server.packet.user.dto;

/**
 * Whether a car can still be bound to the card or is bound to it; sent by name.
 */
public enum EnumCarBindType {
    CAR_CANBIND,
    CAR_BINDED
}
