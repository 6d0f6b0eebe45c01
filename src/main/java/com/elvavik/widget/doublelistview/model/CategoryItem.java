package com.elvavik.widget.doublelistview.model;

/**
 * Matched by id, not position, against the left adapter's selected id. The default 0 matches that
 * adapter's initial selection.
 */
public class CategoryItem {

    /**
     * categoryId
     */
    private int categoryId;
    /**
     * categoryName
     */
    private String categoryName;


    public int getCategoryId() {
        return categoryId;
    }

    /**
     * @return The categoryName
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * @param categoryId The categoryId
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * @param categoryName The categoryName
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


}
