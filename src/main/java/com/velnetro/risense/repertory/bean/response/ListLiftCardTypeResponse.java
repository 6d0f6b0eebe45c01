package com.velnetro.risense.repertory.bean.response;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * The kinds of life coupons the user can filter by.
 */
@Getter
@Setter
public class ListLiftCardTypeResponse extends BasicResponseModel {
    private List<String> typeList;
}
