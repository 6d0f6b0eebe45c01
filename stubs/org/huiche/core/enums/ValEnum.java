// Stand-in for org.huiche.core.enums.ValEnum, the enum-code interface of the server's framework
// (not served by any registry): only the member the wire enums implement.
package org.huiche.core.enums;

public interface ValEnum {
    int val();
}
