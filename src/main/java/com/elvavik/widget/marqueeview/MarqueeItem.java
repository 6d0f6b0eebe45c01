package com.elvavik.widget.marqueeview;

/**
 * One line of a MarqueeView: its text and an optional mark shown before it.
 */
public interface MarqueeItem {
    CharSequence marqueeMessage();

    CharSequence hotMark();
}
