/*
 * Lists the user's virtual cards a page at a time and gifts a card to another user, both through
 * CardService, forwarding each result to the presenter. The page number comes from the caller, and
 * the worker keeps no paging state.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.TransferCouponContact;
import com.velnetro.risense.packet.user.constant.CardGiftType;
import com.velnetro.risense.packet.user.response.card.GetVirtualCardListResponse;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.CardService;

public class TransferCouponWorker implements TransferCouponContact.TransferCouponExecute {

    private static final String TAG = TransferCouponWorker.class.getSimpleName();

    private TransferCouponContact.TransferCouponPresenter mPresenter;

    public TransferCouponWorker(TransferCouponContact.TransferCouponPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getCouponList(int page) {
        // The page size is fixed at 10, so the caller chooses only which page; for example, a
        // count of 25 cards would span three pages of at most ten.
        WebServiceManage.getService(CardService.class)
                .getVirtualCardList(page, 10)
                .setCallback(new SCallBack<GetVirtualCardListResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, GetVirtualCardListResponse res) {

                        // The list response goes on with the flag and message, so the presenter
                        // handles both success and failure.
                        mPresenter.showCouponList(isok,msg,res);
                    }
                });
    }

    @Override
    public void giftToFriend(Long targetUid, Long cardId, CardGiftType type, Integer giftTimes) {
        WebServiceManage.getService(CardService.class)
                .giftToFriend(targetUid,cardId, type,giftTimes)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        mPresenter.transferResult(isok,msg,res);
                    }
                });
    }

}
