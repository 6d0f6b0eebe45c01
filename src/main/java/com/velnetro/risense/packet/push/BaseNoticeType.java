/*
 * Exposes a string type code; NoticeType implements it with its type field.
 */
package com.velnetro.risense.packet.push;

public interface BaseNoticeType {
    String getType();
}
