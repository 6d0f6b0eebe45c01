/*
 * Pairs the requests of an address management screen with the callback interface that gets each
 * outcome: loading the list, deleting one address, and setting one as default. Each result carries
 * a success flag and a message, and only the list result adds a payload.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.response.address.GetAddListResponse;

public class ManagerAddressContact {

    public interface ManagerAddressPresenter extends BasePresenter<ManagerAddressExecute>{
        void addressListResult(boolean isOk,String msg, GetAddListResponse response);
        void deleteResult(boolean isOk,String msg);
        void setDefaultAddressResult(boolean isOk,String msg);
    }

    public interface ManagerAddressExecute extends BaseExecuter{
        void loadAddressList();
        void deleteAddress(Long addressId);
        /**
         * Gets every address field and the int defaultAddress marker along with the id, not the id
         * alone.
         */
        void setDefaultAddress(Long addressId, String name, String phone, String province, String city,
                               String district, String detailInfo, int defaultAddress);
    }
}
