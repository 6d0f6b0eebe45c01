/*
 * Serializable holder for one program's id, name, price and short description. Lombok generates
 * the getters, and its setters return this, so all four fields can be filled in one chained
 * expression.
 */
package com.cytaza.server.packet.user.response.v2.carWasher;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class Rt2ProgramDTO implements Serializable {

    /**
     * 套餐 id
     */
    private Long programId;

    /**
     * 套餐名称
     */
    private String programName;

    /**
     * 套餐价格
     */
    private Long priceCash;

    /**
     * 套餐简述
     */
    private String sortInfo;
}
