/*
 * Describes one area by its ID and name together with a parent area ID, so a flat list of these
 * can be linked into a hierarchy; setters return the object for chaining.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class StoreAreaDto implements Serializable {

    @ApiModelProperty("区域ID")
    private Long id;

    @ApiModelProperty("区域名称")
    private String name;

    /**
     * Labeled as the parent area's ID; it stays null when never set.
     */
    @ApiModelProperty("上级区域ID")
    private Long pid;

    public Long getId() {
        return id;
    }

    public StoreAreaDto setId(Long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public StoreAreaDto setName(String name) {
        this.name = name;
        return this;
    }

    public Long getPid() {
        return pid;
    }

    public StoreAreaDto setPid(Long pid) {
        this.pid = pid;
        return this;
    }

}
