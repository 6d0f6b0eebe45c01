package com.velnetro.risense.repertory.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * One row of a card's use log (or a gift log row copied in): the server's wording of what happened,
 * its status and time. type tells the list which log the row came from; clickMore is set when the
 * row shows its whole text.
 */
@Getter
@Setter
public class VirtualCardUseLogItemV3DTO {
    private String info;
    private String strStatus;
    private String time;
    private String type;
    private boolean clickMore;

    public String getShowTime() {
        return time == null ? "" : time;
    }

    public String getShowStatus() {
        return strStatus == null ? "" : strStatus;
    }
}
