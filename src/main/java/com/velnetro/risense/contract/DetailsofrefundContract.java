/*
 * Declares two requests on the same kind of id: one fetches product back info and one cancels the
 * product back. Each has its own callback, and the cancel callback carries the generic Response
 * type.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.service.ProductBackInfoResponse;

public class DetailsofrefundContract {
    public interface DetailsofrefundPresenter extends BasePresenter {
        void productBackInfoResult(boolean success, String message, ProductBackInfoResponse productBackInfoResponse);
        void cancelProductBackResult(boolean success, String message, Response cacel);
    }


    public interface DetailsofrefundExecuter extends BaseExecuter {
        void productBackInfo(Long destiniId);
        void cancelProductBack(Long destiniId);
    }
}
