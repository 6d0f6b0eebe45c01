package com.velnetro.risense.repertory.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Carries a login token to be checked.
 */
@Getter
@Setter
public class CheckTokenRequest {
    private String token;
}
