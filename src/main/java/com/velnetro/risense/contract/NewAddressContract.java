/*
 * Declares the request that saves one address, with its id, every field and an int default marker,
 * and the callback that reports only a success flag and a message.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;

public class NewAddressContract {

    public interface NewAddressExecute extends BaseExecuter {
        void saveNewAddress(Long addressId, String name, String phone, String province,
                            String city, String district, String detailInfo, int defaultAddress);
    }

    public interface NewAddressPresenter extends BasePresenter<NewAddressExecute>{
        void addressResult(boolean isOk,String msg);
    }
}
