package com.velnetro.risense.repertory.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Names the area whose weather is asked for.
 */
@Getter
@Setter
public class AreaIdRequest {
    private Long areaId;
}
