/*
 * Serializable summary of an article attached to a moment, holding article id, title, cover and
 * the owning store's id and name. Lombok supplies getters, chained setters and toString.
 */
package com.cytaza.server.packet.user.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class MomentArticleDto implements Serializable {
    private   Long articleId;

    private  String  title;

    private  String cover;

    private  Long storeId;

    private String storeName;
}
