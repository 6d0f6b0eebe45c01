/*
 * Models a product type tree in which each node has an id, a name and a list of child nodes of the
 * same type. A whole hierarchy therefore nests inside one root object. Setters return this for
 * chaining.
 */
package com.velnetro.risense.packet.user.dto;

import com.cytaza.server.packet.user.constant.IF;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel()
public class ProductTypeDto implements Serializable, IF {
    @ApiModelProperty(value = "类型ID")
    private Long id;

    @ApiModelProperty(value = "类型名称")
    private String typeName;

    /**
     * childList is stored and returned by reference. A leaf may hold either null or an empty list,
     * and the class does not tell them apart. A list that contains one of its own ancestors would
     * make any recursive walk over the tree never end.
     */
    @ApiModelProperty(value = "子级类型")
    private List<ProductTypeDto> childList;

    public ProductTypeDto setChildList(List<ProductTypeDto> childList) {
        this.childList = childList;
        return this;
    }

    public ProductTypeDto setId(Long id) {
        this.id = id;
        return this;
    }

    public ProductTypeDto setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    public Long getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<ProductTypeDto> getChildList() {
        return childList;
    }
}
