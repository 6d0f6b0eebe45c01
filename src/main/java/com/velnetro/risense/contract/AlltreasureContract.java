/*
 * Declares a paged product list request for one store, and a callback with success, a nextPage
 * flag, a message and the page response.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.constant.GetStoreIndexType;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;

public class AlltreasureContract {
   public interface AlltreasurePresenter extends BasePresenter{
       /**
        * The executer uses the same method name to issue the request, so this presenter version is
        * the result callback.
        */
       void getStoreProductList(boolean success,boolean nextPage,String message,GetProductListPageResponse getProductListPageResponse);
   }

    public interface AlltreasureExecuter extends BaseExecuter{
        void getStoreProductList(boolean more,Long storeId,GetStoreIndexType indexType);
    }
}
