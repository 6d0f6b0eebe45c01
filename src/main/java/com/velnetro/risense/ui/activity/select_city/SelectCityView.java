/*
 * Marker interface with no methods; SelectCityActivity implements it as its view.
 */
package com.velnetro.risense.ui.activity.select_city;

public interface SelectCityView {
}
