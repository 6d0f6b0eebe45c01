/*
 * Holds one area node, with pid linking it to its parent so that a set of these forms a tree.
 * Setters return this, so a node can be built in one chained expression. toString prints all three
 * fields through the getters.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class StoreAreaDto implements Serializable {

    /**
     * 地区ID
     */
    private Long id;

    /**
     * 地区名称
     */
    private String name;

    /**
     * 父地区ID
     */
    private Long pid;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getPid() {
        return pid;
    }

    public StoreAreaDto setId(Long id) {
        this.id = id;
        return this;
    }

    public StoreAreaDto setName(String name) {
        this.name = name;
        return this;
    }

    public StoreAreaDto setPid(Long pid) {
        this.pid = pid;
        return this;
    }

    @Override
    public String toString() {
        return "StoreAreaDto(id=" + this.getId() + ", name=" + this.getName() + ", pid=" + this.getPid() + ")";
    }
}
