/*
 * Paged request body: page and size pick the slice, storeId narrows it, and three string fields
 * carry the sort, sub and tab filters; every field is a nullable wrapper or String.
 */
package com.velnetro.risense.repertory.bean.request;

public class PageVirtualCardRequest {
    /**
     * Boxed Integer, so an unset page stays null rather than 0, and code that unboxes it must set
     * it first.
     */
    private Integer page;
    private Integer size;
    private String sortFilterDoType;
    private Long storeId;
    private String subFilterType;
    private String tabFilterType;

    public Integer getPage() {
        return page;
    }

    public Integer getSize() {
        return size;
    }

    public String getSortFilterDoType() {
        return sortFilterDoType;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getSubFilterType() {
        return subFilterType;
    }

    public String getTabFilterType() {
        return tabFilterType;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setSortFilterDoType(String sortFilterDoType) {
        this.sortFilterDoType = sortFilterDoType;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setSubFilterType(String subFilterType) {
        this.subFilterType = subFilterType;
    }

    public void setTabFilterType(String tabFilterType) {
        this.tabFilterType = tabFilterType;
    }
}
