/*
 * Int flag constants NO and YES, inherited by notices that implement it.
 */
package com.cytaza.server.packet.push.constant;

/**
 * 用来规范int参数的通用值定义
 */
public interface IF {

    static final int NO = 0;
    static final int YES = 1;
}
