/*
 * Immutable tab description for the FlyCo tab layout: the three values are fixed at construction,
 * and each getter returns one of them unchanged.
 */
package com.velnetro.risense.common;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A bottom tab: its title and its selected and unselected icons.
 */
public class TabEntity implements CustomTabEntity {
    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    /**
     * The icon ints are stored without any check, so a 0 reaches the tab layout exactly as given.
     */
    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
