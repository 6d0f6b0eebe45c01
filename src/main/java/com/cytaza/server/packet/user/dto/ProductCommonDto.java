/*
 * Holds one user's entry on a product: uid, nickname and avatar, plus commonText and commonDate,
 * with the date kept as a String. Lombok supplies accessors and toString.
 */
package com.cytaza.server.packet.user.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class ProductCommonDto implements Serializable {

    private Long uid;

    private String nickName;

    private String avatar;

    private String commonText;

    private String commonDate;
}
