/*
 * Two enum keys, TYPE and DATA, with no further behavior.
 */
package com.cytaza.server.packet.push;

public enum CustomMapKey {
    TYPE,
    DATA;

}
