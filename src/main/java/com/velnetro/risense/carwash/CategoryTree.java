/*
 * Holds a category hierarchy: the outer object wraps a list of root nodes, and each CategoryNode
 * carries its own title, code, url and icon plus a children list of further nodes, so nesting
 * depth is unbounded. Lists are stored and returned by reference, and a list that was never set
 * stays null.
 */
package com.velnetro.risense.carwash;

import java.util.List;

public class CategoryTree {

    private List<CategoryNode> categories;

    public List<CategoryNode> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryNode> categories) {
        this.categories = categories;
    }

    public static class CategoryNode {
        // 分类树节点
        private String title;
        private String code;
        private String url;
        private String icon;

        /**
         * Package-private, so classes in this package can read it without the getter; a node whose
         * children were never set has null here, not an empty list.
         */
        List<CategoryTree.CategoryNode> children;

        public List<CategoryNode> getChildren() {
            return children;
        }

        public void setChildren(List<CategoryNode> children) {
            this.children = children;
        }

        public void setDepth(int index) {
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getCode() {
            return code;
        }

        public String getIcon() {
            return icon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
