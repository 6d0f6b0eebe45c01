/*
 * Wraps the user address endpoints as WebTask calls, each built through the request method
 * inherited from BaseWebService. The default address and the address list are fetched with a null
 * body. Delete and set first copy their arguments into a request object. Every call passes null as
 * the third argument and names the response class its WebTask is typed to. The only state is the
 * fixed path strings, so the methods can be called in any order.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.request.address.DelAddressRequest;
import com.cytaza.server.packet.user.request.address.SetAddressRequest;
import com.cytaza.server.packet.user.response.address.GetAddListResponse;
import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.packet.user.response.address.GetDefAddResponse;

public class AddressService extends BaseWebService {

    /**
     * 删除地址
     */
    private String deleteAddressPath = "/api/user_app/address/delAddress";
    /**
     * 获取地址列表
     */
    private String addressListPath = "/api/user_app/address/getAddList";
    /**
     * 编辑地址
     */
    private String setAddressPath = "/api/user_app/address/setAddress";
    /**
     * 默认地址
     */
    private String defaultAddressPath = "/api/user_app/address/getDefAdd";

    /**
     * The user's default delivery address.
     */
    public WebTask<GetDefAddResponse> getDefAdd() {
        // No argument means no body: null is sent. The response type comes from the app's own
        // packet package, not the server packet package used by the other methods here.
        return this.request(defaultAddressPath, null, null, GetDefAddResponse.class);
    }

    /**
     * 删除地址
     *
     * @param id
     * @return
     */
    public WebTask<Response> deleteAddress(Long id) {
        DelAddressRequest req = new DelAddressRequest();
        // A null id is still set and sent on; nothing here checks it.
        req.setId(id);
        return this.request(deleteAddressPath, req, null, Response.class);
    }

    /**
     * 拉取地址列表
     *
     * @return
     */
    public WebTask<GetAddListResponse> fetchAddressList() {
        return this.request(addressListPath, null, null, GetAddListResponse.class);
    }

    /**
     * 新增或编辑地址
     *
     * @return
     */
    public WebTask<Response> setAddress(Long id, String name, String phone, String province, String city,
                                        String county, String address, int isDefault) {

        SetAddressRequest req = new SetAddressRequest();
        req.setId(id);
        req.setName(name);
        req.setPhone(phone);
        req.setProvince(province);
        req.setCity(city);
        // The county argument fills the request's district field, so callers pass the district
        // name here.
        req.setDistrict(county);
        req.setAddress(address);
        // isDefault is a plain int flag copied as given; no range check happens here.
        req.setIsDefault(isDefault);
        return this.request(setAddressPath, req, null, Response.class);
    }

}
