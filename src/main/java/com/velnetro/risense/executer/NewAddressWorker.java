/*
 * Saves an address through AddressService.setAddress and reports only success and message to the
 * presenter.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.NewAddressContract;
import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.AddressService;

public class NewAddressWorker implements NewAddressContract.NewAddressExecute {
    private NewAddressContract.NewAddressPresenter presenter;

    public NewAddressWorker(NewAddressContract.NewAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void saveNewAddress(Long addressId, String name, String phone, String province, String city, String distract, String specificAddress, int isdefault) {
        // addressId and isdefault are passed through as given, so whether the call creates or
        // updates an address depends on the caller's value and on the service.
        WebServiceManage.getService(AddressService.class).setAddress(addressId, name, phone, province, city, distract, specificAddress, isdefault).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response bean) {
                // The response body is not read; only the flag and message reach the presenter.
                presenter.addressResult(isok, msg);
            }
        });
    }
}
