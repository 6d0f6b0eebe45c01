/*
 * Backs the address-management screen with three AddressService calls: list addresses, delete one,
 * and save one. From the caller's side each call is fire-and-forget, and its result comes back
 * through its own presenter method. Only the list call passes a response body on. Delete and save
 * report just the flag and the message.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.ManagerAddressContact;
import com.cytaza.server.packet.user.response.address.GetAddListResponse;
import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.AddressService;

public class ManagerAddressWorker implements ManagerAddressContact.ManagerAddressExecute {
    private ManagerAddressContact.ManagerAddressPresenter presenter;

    public ManagerAddressWorker(ManagerAddressContact.ManagerAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadAddressList() {
        WebServiceManage.getService(AddressService.class).fetchAddressList().setCallback(new SCallBack<GetAddListResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetAddListResponse res) {
                // The list response is forwarded as is, on failure as well as on success.
                presenter.addressListResult(isok, msg, res);
            }
        });
    }

    @Override
    public void deleteAddress(Long addressId) {
        WebServiceManage.getService(AddressService.class).deleteAddress(addressId).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                // Only the flag and message are reported; the deleted addressId is not passed
                // back, so the presenter has to track which item it asked to remove.
                presenter.deleteResult(isok, msg);
            }
        });
    }

    /**
     * The default is set through setAddress, so every address field must be supplied along with
     * isdefault. NewAddressWorker calls the same endpoint with the same parameter list.
     */
    @Override
    public void setDefaultAddress(Long addressId, String name, String phone, String province, String city, String distract, String specificAddress, int isdefault) {
        WebServiceManage.getService(AddressService.class).setAddress(addressId, name, phone, province, city, distract, specificAddress, isdefault).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                presenter.setDefaultAddressResult(isok, msg);
            }
        });
    }
}
