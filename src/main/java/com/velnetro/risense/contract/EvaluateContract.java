/*
 * Declares a review page request by id, a boolean flag and a boxed position, answered with
 * GetProductReviewPageResponse plus a hasMore flag.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.response.product.GetProductReviewPageResponse;

public class EvaluateContract {
    public interface EvaluaExecuter extends BaseExecuter {
        void eva(Long id, boolean han, Integer pos);
    }

    public interface EvaluaPresenter extends BasePresenter {
        void evaresult(boolean success, String message, GetProductReviewPageResponse getProductReviewPageResponse,boolean hasMore);
    }
}
