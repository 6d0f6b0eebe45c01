/*
 * Carries out the member card requests by calling CardService through WebServiceManage and passing
 * each outcome to the presenter given at construction. The card list request turns each
 * VirtualCardDto into an adapter bean, then reports the beans with the balance. The disable
 * request passes its response on unchanged. Both results come through SCallBack, so the presenter
 * gets them only when the service calls the callback, not when the request method returns.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.packet.user.dto.VirtualCardDto;
import com.velnetro.risense.packet.user.response.card.GetStoreVirtualCardListResponse;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.presenter.adapter.MemberCardDetailsAdapter;
import com.velnetro.risense.repertory.webservice.service.CardService;

import java.util.ArrayList;
import java.util.List;

public class MemberCardDetailsWorker implements MemberCardDetailsContact.MemberCardDetailsExecute {

    /**
     * Gets every result; it is assigned only by the constructor.
     */
    private MemberCardDetailsContact.MemberCardDetailsPresenter presenter;

    public MemberCardDetailsWorker(MemberCardDetailsContact.MemberCardDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getVirtualCardList(Long merchantId) {
        WebServiceManage.getService(CardService.class).getStoreVirtualCardList(merchantId).setCallback(new SCallBack<GetStoreVirtualCardListResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetStoreVirtualCardListResponse res) {
                if (isok) {
                    // Built before the null checks, so on success the presenter gets an empty list
                    // rather than null when the response or its card list is missing.
                    List<MemberCardDetailsAdapter.MemberCardDetailsBean> list = new ArrayList<>();
                    // Checks both the response and its list. A null response on success goes to
                    // the else branch, which passes a null balance.
                    if (res != null && res.getVirtualCardList() != null) {
                        for(int i = 0; i<res.getVirtualCardList().size(); i++) {
                            VirtualCardDto virtualCardDto = res.getVirtualCardList().get(i);
                            // Copies the eight displayed fields one by one. A new VirtualCardDto
                            // field reaches the adapter only if a setter call is added here.
                            MemberCardDetailsAdapter.MemberCardDetailsBean bean = new MemberCardDetailsAdapter.MemberCardDetailsBean();
                            bean.setCardId(virtualCardDto.getCardId());
                            bean.setCardName(virtualCardDto.getCardName());
                            bean.setCardType(virtualCardDto.getCardType());
                            bean.setCover(virtualCardDto.getCover());
                            bean.setAmount(virtualCardDto.getAmount());
                            bean.setMaxTimes(virtualCardDto.getMaxTimes());
                            bean.setRemainTimes(virtualCardDto.getRemainTimes());
                            bean.setSummary(virtualCardDto.getSummary());
                            list.add(bean);
                        }
                        // Keeps the service order: three cards returned give a three-bean list in
                        // the same order, reported with res.getBalance().
                        presenter.getVirtualCardListResult(isok,msg, list, res.getBalance());
                    }else{
                        presenter.getVirtualCardListResult(isok,msg, list, res != null ? res.getBalance() : null);
                    }
                } else {
                    // On failure the list passed is null rather than empty, and the balance is
                    // still passed when a response body came back.
                    presenter.getVirtualCardListResult(isok,msg, null, res != null ? res.getBalance() : null);
                }
            }
        });
    }

    @Override
    public void disableMembershipCard(long memberCardId) {
        WebServiceManage.getService(CardService.class).disableMembershipCard(memberCardId).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                // Passes the flag, message and raw response to the presenter with no checks of its
                // own.
                presenter.disableMembershipCardResult(isok,msg,res);
            }
        });
    }
}
