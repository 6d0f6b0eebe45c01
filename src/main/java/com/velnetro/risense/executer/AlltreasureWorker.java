/*
 * Loads a store's product list page by page. The page counter is kept across calls, so each
 * non-refresh call fetches the next page, and the counter is rolled back when a request fails.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.AlltreasureContract;
import com.cytaza.server.packet.user.constant.GetStoreIndexType;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;
import com.velnetro.risense.repertory.webservice.service.StoreService;

public class AlltreasureWorker implements AlltreasureContract.AlltreasureExecuter {

    private AlltreasureContract.AlltreasurePresenter alltreasurePresenter;
    /**
     * Holds the last page requested. It starts at 0, so the first request asks for page 1, and a
     * refresh resets it the same way.
     */
    private int page=0;
    public AlltreasureWorker(AlltreasureContract.AlltreasurePresenter alltreasurePresenter) {
        this.alltreasurePresenter = alltreasurePresenter;
    }

    @Override
    public void getStoreProductList(boolean isresufh,Long storeId,GetStoreIndexType type) {
        if(isresufh){
            page=0;
        }
        page++;
        final int requestedPage = page;
        WebServiceManage.getService(StoreService.class)
                .getStoreProductList(page,storeId,type)
                .setCallback(new SCallBack<GetProductListPageResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, GetProductListPageResponse res) {
                        // Rolls back only if no later call moved the counter. For example, page 2
                        // has loaded, load-more asks for 3 and fails, and page returns to 2 so the
                        // next call asks for 3 again. If a refresh ran in the meantime, page no
                        // longer equals 3 and is left alone.
                        if (!isok && page == requestedPage) {
                            page--;
                        }
                        alltreasurePresenter.getStoreProductList(isresufh,isok,msg,res);
                    }
                });

    }
}
