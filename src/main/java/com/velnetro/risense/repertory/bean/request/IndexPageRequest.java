package com.velnetro.risense.repertory.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Asks for one page of the home screen's feed.
 */
@Getter
@Setter
public class IndexPageRequest {
    private Integer page;
}
