/*
 * Declares a fuel order page request with two ints, and a callback that delivers
 * FuelOrderPageResponse. This presenter extends no base interface, so it has no BasePresenter
 * binding.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.cytaza.server.packet.user.response.fuel.FuelOrderPageResponse;

public class FuelRecordContact {
    public interface FuelRecordExecute extends BaseExecuter {
        void getFuelPage(int pos, int w);
    }

    public interface FuelRecordPresenter {
        void getFuelResult(boolean success, String message, FuelOrderPageResponse fuelOrderPageResponse);
    }


}
