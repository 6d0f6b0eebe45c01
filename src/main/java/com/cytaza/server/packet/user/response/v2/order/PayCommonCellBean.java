/*
 * Plain bean holding one payStyle string, with a getter and setter generated by Lombok.
 */
package com.cytaza.server.packet.user.response.v2.order;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PayCommonCellBean {
    private String payStyle;
}
