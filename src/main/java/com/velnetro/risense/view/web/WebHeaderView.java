/*
 * Holds the header parts for a web page, a progress bar, title text and toolbar, plus a list of
 * WebPageInfo entries. They are assembled through the nested Builder. The constructor copies every
 * field from the builder. The builder only has setters for the progress bar and the pages, so
 * title text and toolbar stay null when built through it.
 */
package com.velnetro.risense.view.web;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

/**
 * WebHeader的属性
 */
public class WebHeaderView {
    ProgressBar progressBar = null;
    TextView titleText;
    Toolbar toolbar = null;

    List<WebPageInfo> pages = null;

    public WebHeaderView(final Builder builder) {
        boolean hasToolbar = builder.hasToolbar;
        this.progressBar = builder.progressBar;
        this.titleText = builder.titleText;
        this.toolbar = builder.toolbar;
        this.pages = builder.pages;
    }

    public List<WebPageInfo> getPages() {
        return pages;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * True only for a list that exists and is not empty.
     */
    public boolean hasPages() {
        return this.pages != null && this.pages.size() > 0;
    }


    public static class Builder {
        boolean hasToolbar = false;
        ProgressBar progressBar = null;
        TextView titleText = null;
        Toolbar toolbar = null;

        List<WebPageInfo> pages = null;

        public Builder() {
        }


        public Builder setProgressBar(ProgressBar progressBar) {
            this.progressBar = progressBar;
            return this;
        }



        public Builder setPages(List<WebPageInfo> pages) {
            this.pages = pages;
            return this;
        }

        /**
         * Each call builds a new header that shares the builder's current references.
         */
        public WebHeaderView build() {
            return new WebHeaderView(this);
        }
    }
}
