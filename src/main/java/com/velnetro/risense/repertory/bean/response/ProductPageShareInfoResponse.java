package com.velnetro.risense.repertory.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * What a share of a product page carries.
 */
@Getter
@Setter
public class ProductPageShareInfoResponse extends BasicResponseModel {
    private String shareTitle;
    private String shareUrl;
    private String shareContent;
    private String sharePic;
}
