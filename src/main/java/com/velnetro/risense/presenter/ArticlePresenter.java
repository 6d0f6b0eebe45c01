/*
 * Fetches one page of a store's articles from the store web service and passes the outcome, after
 * a login check on the response, to the BusinessMessageView given at construction.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.v2.article.PageArticleResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.BusinessMessageView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.StoreWebService;

import app.frame.executor.ActivityExecutor;

public class ArticlePresenter implements ActivityExecutor {


    BusinessMessageView view;

    public ArticlePresenter(BusinessMessageView view) {
        this.view = view;
    }

    /**
     * The paging values are forwarded unchanged as an offset and a page size. The view gets the
     * flag, message and response whether or not the call succeeded.
     */
    public void loadArticles(int firstResult, int maxPageItems, Long storeId) {
        WebServiceManage.getService(StoreWebService.class).pageArticle(firstResult, maxPageItems, storeId)
            .setCallback(new SCallBack<PageArticleResponse>() {

                @Override
                public void callback(boolean result, String msg, PageArticleResponse res) {
                    // Runs before the view is told, so the login check sees the response first.
                    LoginUtil.checkLogin(res);
                    view.onMessagesLoaded(result, msg, res);
                }
            });
    }


}
