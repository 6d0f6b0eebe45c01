/*
 * Mutable entry that carries a name, user and parent ids, a sort order, a title, subtitle and
 * icon, and two flags. Setters store values unchecked; the Long fields stay null until set and the
 * boolean flags start false.
 */
package com.velnetro.risense.carwash;

public class ItemEntry {

    private String name;
    private Long userId;
    private Long parentId;
    /**
     * Boxed Long, so any ordering by it must handle null for entries never given a sort order.
     */
    private Long sortOrder;
    private String title;
    private String icon;
    private String subtitle;
    /**
     * selected and enabled are package-private, so code in this package can change them without
     * going through the setters; both default to false.
     */
    boolean selected;
    boolean enabled;

    public String getName() {
        return name;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 上级Id
     *
     * @param id 上级Id
     */
    public void setParentId(Long id) {
        this.parentId = id;
    }

    /**
     * 排列顺序
     *
     * @param id 排列顺序
     */
    public void setSortOrder(Long id) {
        this.sortOrder = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubtitle(String msg) {
        this.subtitle = msg;
    }
}
