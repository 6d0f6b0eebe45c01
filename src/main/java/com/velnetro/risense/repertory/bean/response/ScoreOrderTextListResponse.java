package com.velnetro.risense.repertory.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * The prompt shown when the user is asked to review a store.
 */
@Getter
@Setter
public class ScoreOrderTextListResponse extends BasicResponseModel {
    private String text;
}
