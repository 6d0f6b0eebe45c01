/*
 * Third-party login platforms coded 1 to 3, each with a display label in desc; val() returns the
 * code.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

/***
 * 第三方平台
 *
 */
public enum ThirdParty implements ValEnum {
    WX(1, "微信"),
    QQ(2, "QQ"),
    WB(3, "微博")
    ;
    public int val;
    public String desc;

    ThirdParty(int val, String desc) {
        this.val = val;
        this.desc = desc;
    }

    @Override
    public int val() {
        return val;
    }
}
