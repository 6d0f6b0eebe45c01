/*
 * Contract exposing a push notice's type string, as NoticeType implements.
 */
package com.cytaza.server.packet.push;

public interface BaseNoticeType {
    String getType();
}
