/*
 * Pairs an executer that requests a store's daily specials with a presenter that receives the
 * result. The refresh flag comes back with the result so the presenter can tell a reload from a
 * next page.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.response.product.GetDailySpecialsAllResponse;

public class DayHotContract {
    public interface DayHotPresenter extends BasePresenter{
        void getDailySpecialsAllresult(boolean isresifh,boolean isok,String msg, GetDailySpecialsAllResponse res);
    }

    public interface DayHotExecuter extends BaseExecuter{
        void getDailySpecialsAll(boolean isresifh,Long storeId);
    }
}
