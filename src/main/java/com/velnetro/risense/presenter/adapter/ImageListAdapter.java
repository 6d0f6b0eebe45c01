package com.velnetro.risense.presenter.adapter;

/**
 * Holder of the picture entry (ImageItem) that ImageSelectAdapter lists; only the members it uses.
 */
public class ImageListAdapter {

    /** One picture: its file, its thumbnail (may be null) and whether it is picked. */
    public static class ImageItem {
        public String imagePath;
        public String thumbnailPath;
        public boolean isSelected;
    }
}
