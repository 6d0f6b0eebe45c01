/*
 * Loads product reviews page by page, filtered by product id and review type. The page counter is
 * kept between calls, and the refresh flag is returned with each result.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.EvaluateContract;
import com.cytaza.server.packet.user.response.product.GetProductReviewPageResponse;
import com.velnetro.risense.repertory.webservice.service.ProductService;

public class EvaluateWorker implements EvaluateContract.EvaluaExecuter {
    private EvaluateContract.EvaluaPresenter presenter;
    public EvaluateWorker(EvaluateContract.EvaluaPresenter presenter) {
        this.presenter = presenter;
    }
 /**
  * Holds the last page requested. It starts at 0, so the first call fetches page 1.
  */
 private int page=0;
    @Override
    public void eva(Long id, final boolean isrefsh, Integer reviewType) {
        // A refresh resets paging to page 1; otherwise each call moves one page forward.
        if(isrefsh){
            page=0;
        }
        page++;
        WebServiceManage.getService(ProductService.class).getProductReviewPage(page,id,reviewType).setCallback(new SCallBack<GetProductReviewPageResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetProductReviewPageResponse res) {
                if(!isok){
                    // A failed load steps the counter back so the next call retries that page.
                    page--;
                }
                presenter.evaresult(isok,msg,res,isrefsh);
            }
        });
    }
}
