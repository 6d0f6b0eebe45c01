/*
 * Declares a paged hot service request with a sort id and an AppSortBy order. Its callback returns
 * the page response together with the nextPage flag.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.response.product.GetHotServicePageResponse;

public class HotServiceContract {
   public interface HotServiceExecuter extends BaseExecuter{
       void getHotServiceAll(boolean nextPage, Long sortId, AppSortBy appSortBy);
   }

   public interface HotServicePresenter extends BasePresenter{
       void getHotServiceAllResult(boolean success, String message, GetHotServicePageResponse getHotServicePageResponse, boolean nextPage);
   }
}
