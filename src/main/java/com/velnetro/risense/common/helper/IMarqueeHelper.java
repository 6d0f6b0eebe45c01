/*
 * Adapts bulletin items to the marquee widget. getPackRollData wraps each RollBulletinListDTO, in
 * order, in a PackRollBulletinListDTO, whose hotMark and marqueeMessage return the wrapped item's
 * hot mark and title.
 */
package com.velnetro.risense.common.helper;

import com.elvavik.widget.marqueeview.MarqueeItem;
import com.velnetro.risense.repertory.bean.RollBulletinListDTO;

import java.util.ArrayList;
import java.util.List;

public class IMarqueeHelper {

    public static List<PackRollBulletinListDTO> getPackRollData(List<RollBulletinListDTO> list) {
        // An empty input gives an empty list, and a null list throws.
        List<PackRollBulletinListDTO> r = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PackRollBulletinListDTO crp = new PackRollBulletinListDTO();
            crp.setRollBulletinListDTO(list.get(i));
            r.add(crp);
        }
        return r;
    }

    public static class PackRollBulletinListDTO implements MarqueeItem {

        private RollBulletinListDTO rollBulletinListDTO;

        public RollBulletinListDTO getRollBulletinListDTO() {
            return rollBulletinListDTO;
        }

        @Override
        public CharSequence hotMark() {
            // A wrapper whose DTO was never set throws here and in marqueeMessage.
            return rollBulletinListDTO.getHotMark();
        }

        @Override
        public CharSequence marqueeMessage() {
            return rollBulletinListDTO.getTitle();
        }

        public void setRollBulletinListDTO(RollBulletinListDTO rollBulletinListDTO) {
            this.rollBulletinListDTO = rollBulletinListDTO;
        }
    }


}
