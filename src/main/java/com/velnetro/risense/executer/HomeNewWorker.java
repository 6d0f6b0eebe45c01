/*
 * Loads nearby service points for the home map, either from a locally cached copy or from the
 * network, and reports them to the presenter. The cached path reads synchronously and reports only
 * when something is stored. The network path picks one of three requests by store type. Each
 * callback passes the queried latitude and longitude back alongside the result.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.contract.HomeNewContract;
import com.velnetro.risense.packet.user.constant.StoreType;
import com.velnetro.risense.packet.user.response.carWasher.GetNearbyCarWasherResponse;
import com.velnetro.risense.packet.user.response.store.GetStoreOnMapResponse;
import com.velnetro.risense.repertory.db.JsonBeanInfo;
import com.velnetro.risense.repertory.webservice.service.StoreService;
import com.velnetro.risense.repertory.webservice.service.WasherService;

public class HomeNewWorker implements HomeNewContract.HomeNewExecute {
    private HomeNewContract.HomeNewPresenter presenter;

    public HomeNewWorker(HomeNewContract.HomeNewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getNearByCarFromLocal(final Double latitude, final Double longitude) {
        // The cache lookup is keyed by the current user's ID, given twice, and the constant 1;
        // CURRENT_LOGIN_USER is dereferenced, so a logged-in user is required.
        GetNearbyCarWasherResponse bean = JsonBeanInfo.getBean(AppContext.self().CURRENT_LOGIN_USER.getUserId(), AppContext.self().CURRENT_LOGIN_USER.getUserId(), 1, GetNearbyCarWasherResponse.class);
        // With nothing cached the presenter hears nothing, so callers must not wait on this for a
        // reply; a cache hit is reported as success with an empty message.
        if (bean != null) {
            presenter.getNearbyCarWasherResult(true, "", latitude, longitude, bean);
        }
    }

    @Override
    public void getNearbyOnMap(StoreType type, final Double latitude, final Double longitude) {
        // A type not matched by any branch sends no request and produces no callback at all.
        if (type == StoreType.CAR_WASHER) {
            WebServiceManage.getService(WasherService.class).getNearbyCarWasher(latitude, longitude).setCallback(new SCallBack<GetNearbyCarWasherResponse>() {
                @Override
                public void callback(boolean isok, String msg, GetNearbyCarWasherResponse res) {
                    presenter.getNearbyCarWasherResult(isok, msg, latitude, longitude, res);
                }
            });
        } else if (type == StoreType.STORE_WASH || type == StoreType.SSSS || type == StoreType.AUTO_REPAIR) {
            WebServiceManage.getService(StoreService.class).getStoreOnMap(type, latitude, longitude).setCallback(new SCallBack<GetStoreOnMapResponse>() {
                @Override
                public void callback(boolean isok, String msg, GetStoreOnMapResponse res) {
                    presenter.getStoreOnMapResult(isok, msg, latitude, longitude, res);
                }
            });
        } else if (type == StoreType.FUEL) {
            // Fuel has its own service call and its own presenter method, even though it shares
            // the response type with the store branch.
            WebServiceManage.getService(StoreService.class).getFuelOnMap(latitude, longitude).setCallback(new SCallBack<GetStoreOnMapResponse>() {
                @Override
                public void callback(boolean isok, String msg, GetStoreOnMapResponse res) {
                    presenter.getFuelOnMapResult(isok, msg, latitude, longitude, res);
                }
            });
        }

    }
}
