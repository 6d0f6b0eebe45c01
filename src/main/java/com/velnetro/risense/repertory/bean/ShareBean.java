package com.velnetro.risense.repertory.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * What a share of a page carries.
 */
@Getter
@Setter
public class ShareBean {
    private String shareTitle;
    private String shareUrl;
    private String shareContent;
    private String sharePic;
}
