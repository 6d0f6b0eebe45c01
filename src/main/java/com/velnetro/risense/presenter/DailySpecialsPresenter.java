/*
 * Loads daily specials page by page, optionally filtered by category. It keeps the current page
 * number in the presenter and reports each response, after a login check, to the DailySpecialsView
 * along with whether it was a refresh.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.product.GetDailySpecialsAllResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.ProductWebService;

import app.frame.executor.ActivityExecutor;

public class DailySpecialsPresenter implements ActivityExecutor {

    /**
     * Number of the last page requested; pages start at 1.
     */
    private int page=0;

    private DailySpecialsView view;

    public DailySpecialsPresenter(DailySpecialsView view) {
        this.view = view;
    }

    public void loadDailySpecials(final boolean isRefresh, Long categoryId) {
        if(isRefresh){
            page=0;
        }
        // A refresh resets the counter to 0, so this increment makes it ask for page 1; later
        // calls without a refresh ask for 2, 3, and so on.
        page ++;
        WebServiceManage.getService(ProductWebService.class).getDailySpecialsAll(page, categoryId).setCallback(new SCallBack<GetDailySpecialsAllResponse>() {
            @Override
            public void callback(boolean result, String msg, GetDailySpecialsAllResponse res) {
                LoginUtil.checkLogin(res);
                // isRefresh goes back to the view so it can tell a replacement list from an
                // appended page.
                view.onDailySpecials(isRefresh, result, msg, res);
            }
        });
    }
}
