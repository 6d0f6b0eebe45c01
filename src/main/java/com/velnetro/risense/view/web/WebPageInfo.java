/*
 * Holds a page's load progress, URL and loaded flag. Its fields are package-private, and it has
 * only getters.
 */
package com.velnetro.risense.view.web;

public class WebPageInfo {
    int progress;
    String url;
    boolean isLoaded;

    public int getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLoadedFlag() {
        return isLoaded;
    }
}
