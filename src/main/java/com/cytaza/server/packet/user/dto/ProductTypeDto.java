/*
 * Describes a product type as a tree node whose childList holds nested nodes of the same class, so
 * a whole hierarchy is carried and serialized together. Lombok supplies accessors and toString.
 */
package com.cytaza.server.packet.user.dto;

import com.cytaza.server.packet.user.constant.IF;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class ProductTypeDto implements Serializable, IF {

    private Long id;

    private String typeName;

    /**
     * The generated toString recurses through this list, so the tree must not contain cycles.
     */
    private List<ProductTypeDto> childList;

    private String istoreMainPic;

    private String istoreItemPic;

    private Long topRank;
}
