/*
 * Declares three requests keyed by store ids, each answered by its own callback carrying a success
 * flag and a message. A store search returns StoreInfoDto and a status check returns
 * CheckStoreStatusResponse. enableMembershipCard reports only success and message.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.velnetro.risense.packet.user.response.store.CheckStoreStatusResponse;

public class AddHuiYuanCardContract {
    public interface AddHuiYuanCardPresenter extends BasePresenter<AddHuiYuanCardExecute> {
        void searchStoreResult(boolean b, String message, StoreInfoDto storeDto);

        void checkStoreStatusResult(boolean success, String message, CheckStoreStatusResponse checkStoreStatusResponse);

        void enableMembershipCardResult(boolean success, String message);
    }

    public interface AddHuiYuanCardExecute extends BaseExecuter {
        void searchStore(Long strideId);

        void checkStoreStatus(Long strideId);

        /**
         * sex is a boxed Integer, so null can be passed, and its coding is not defined in this
         * contract.
         */
        void enableMembershipCard(Long storeId, String name, Integer sex, String mobile, String identityCard, String city, String delegate);
    }
}
