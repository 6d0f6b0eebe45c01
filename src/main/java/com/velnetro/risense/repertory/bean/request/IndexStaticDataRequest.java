package com.velnetro.risense.repertory.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Carries the app's version code, so the server can send the home screen's static data for it.
 */
@Getter
@Setter
public class IndexStaticDataRequest {
    private Integer versionCode;
}
