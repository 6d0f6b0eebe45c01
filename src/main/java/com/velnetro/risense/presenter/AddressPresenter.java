/*
 * Acts as the AddressEditCallback for an address editor, turning each of its three events into an
 * AddressService request and forwarding the result to an AddressListCallback. The delete and list
 * replies go through LoginUtil.checkLogin before the view is told; the save reply does not.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.address.GetAddListResponse;
import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.AddressEditCallback;
import com.velnetro.risense.callback.AddressListCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.AddressService;

public class AddressPresenter implements AddressEditCallback {

    private AddressListCallback view;

    public AddressPresenter(AddressListCallback view) {
        this.view = view;
    }

    /**
     * Issues deleteAddress for the given id and reports only the flag and message through
     * onAddressError.
     */
    @Override
    public void onDefaultSet(Long id) {
        WebServiceManage.getService(AddressService.class).deleteAddress(id).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                LoginUtil.checkLogin(response);
                view.onAddressError(b, s);
            }
        });

    }

    /**
     * Dismissing the editor refetches the whole address list, so the view receives a fresh
     * GetAddListResponse after every dismiss.
     */
    @Override
    public void onDismiss() {
        WebServiceManage.getService(AddressService.class).fetchAddressList().setCallback(new SCallBack<GetAddListResponse>() {
            @Override
            public void callback(boolean b, String s, GetAddListResponse response) {
                LoginUtil.checkLogin(response);
                view.onAddressListLoaded(b, s, response);
            }
        });
    }

    /**
     * Passes all eight fields, id included, to setAddress unchanged and reports the outcome
     * through onAddressDeleted without the body.
     */
    @Override
    public void onAddressSaved(Long id, String user, String phone, String province, String city, String street, String location, int defaultAdd) {
        WebServiceManage.getService(AddressService.class).setAddress(id, user, phone, province, city, street, location, defaultAdd).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                view.onAddressDeleted(b, s);
            }
        });
    }
}
