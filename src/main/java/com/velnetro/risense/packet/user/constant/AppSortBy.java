/*
 * Lists sort orders by sales or price, ascending or descending.
 */
package com.velnetro.risense.packet.user.constant;

public enum AppSortBy {

    SALES_ASC,

    SALES_DESC,

    PRICE_ASC,

    PRICE_DESC,

    ;
}
