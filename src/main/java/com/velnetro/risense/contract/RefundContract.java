/*
 * Declares the request to return a product, which sends images, text, order and order-product ids
 * and a quantity, and the callback that returns the resulting Response.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.common.Response;

import java.io.File;
import java.util.List;

public class RefundContract {

    public interface RefundExecuter extends BaseExecuter {
        void applyProductBack(List<File> images, String content, Long orderId, Long orderProductId, Integer productNum);
    }

    public interface RefundPresenter extends BasePresenter{
        void applyProductBackresult(boolean isOk,String msg, Response response);
    }
}
