/*
 * Pages through a store's daily specials, keeping the current page number between calls and
 * passing each result to the presenter.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.cytaza.server.packet.user.response.product.GetDailySpecialsAllResponse;
import com.velnetro.risense.repertory.webservice.service.ProductService;

public class DayHotWorker implements DayHotContract.DayHotExecuter {
    /**
     * Holds the last page requested. It is 0 before any request, so the first call asks for page
     * 1.
     */
    private int page=0;
    private DayHotContract.DayHotPresenter dayHotPresenter;

    public DayHotWorker(DayHotContract.DayHotPresenter dayHotPresenter) {
        this.dayHotPresenter = dayHotPresenter;
    }

    @Override
    public void getDailySpecialsAll(final boolean isresifh, Long storeId) {
        // A refresh restarts paging: page goes to 0 here and the increment below makes it 1.
        if(isresifh){
            page=0;
        }
        page++;
        WebServiceManage.getService(ProductService.class).getDailySpecialsAll(page,storeId).setCallback(new SCallBack<GetDailySpecialsAllResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetDailySpecialsAllResponse res) {
                if(!isok){
                    // Rolling back on failure makes the next call retry the same page. For
                    // example, if page 3 fails, page returns to 2 and the next call asks for 3
                    // again.
                    page--;
                }
                dayHotPresenter.getDailySpecialsAllresult(isresifh,isok,msg,res);
            }
        });
    }
}
