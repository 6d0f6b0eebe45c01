/*
 * Integer flags NO = 0 and YES = 1; interface fields are implicitly public static final.
 */
package com.cytaza.server.packet.user.constant;

/***
 * 否、是
 *
 * */

public interface IF {
    int NO = 0;
    int YES = 1;
}
