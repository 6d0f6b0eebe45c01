/*
 * Wraps a RollBulletinListDTO so a marquee view can show its title and hot mark.
 */
package com.velnetro.risense.repertory.bean;

import com.elvavik.widget.marqueeview.MarqueeItem;

public class PackRollBulletinListDTO implements MarqueeItem {
    private RollBulletinListDTO rollBulletinListDTO;
    @Override
    public CharSequence marqueeMessage() {
        return rollBulletinListDTO.getTitle();
    }

    @Override
    public CharSequence hotMark() {
        return rollBulletinListDTO.getHotMark();
    }

    public RollBulletinListDTO getRollBulletinListDTO() {
        return rollBulletinListDTO;
    }

    public void setRollBulletinListDTO(RollBulletinListDTO rollBulletinListDTO) {
        this.rollBulletinListDTO = rollBulletinListDTO;
    }
}
