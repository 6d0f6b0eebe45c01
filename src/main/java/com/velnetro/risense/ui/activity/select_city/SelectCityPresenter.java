/*
 * Presenter with no behaviour; its constructor ignores the given view.
 */
package com.velnetro.risense.ui.activity.select_city;

import app.frame.executor.ActivityExecutor;

class SelectCityPresenter implements ActivityExecutor {
    public SelectCityPresenter(final SelectCityView executeView) {
    }
}
