/*
 * Lists what a CheckNotice review covers; STORE is the only constant.
 */
package com.cytaza.server.packet.push.constant;

public enum CheckType {

    STORE,

    ;

}
