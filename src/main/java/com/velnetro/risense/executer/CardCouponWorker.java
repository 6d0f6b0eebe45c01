/*
 * Loads one page of the user's virtual cards from CardService and converts each card into the
 * adapter bean used for display. The presenter therefore gets a ready list instead of the raw
 * response.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.CardCouponContract;
import com.velnetro.risense.packet.user.dto.VirtualCardDto;
import com.velnetro.risense.packet.user.response.card.GetVirtualCardListResponse;
import com.velnetro.risense.presenter.adapter.MemberCardDetailsAdapter;
import com.velnetro.risense.repertory.webservice.service.CardService;

import java.util.ArrayList;
import java.util.List;

public class CardCouponWorker implements CardCouponContract.CardCouponExecute {
    private CardCouponContract.CardCouponPresenter presenter;

    public CardCouponWorker(CardCouponContract.CardCouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getAllCard(int page,int pageSize) {
        WebServiceManage.getService(CardService.class)
                .getVirtualCardList(page,pageSize)
                .setCallback(new SCallBack<GetVirtualCardListResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, GetVirtualCardListResponse res) {
                        // The list is created before the outcome is checked, so every branch hands
                        // the presenter a non-null list. It is empty when the call fails or the
                        // response carries no card list.
                        List<MemberCardDetailsAdapter.MemberCardDetailsBean> list = new ArrayList<>();
                        if(isok){
                            if(res != null && res.getVirtualCardList() != null){
                                // Copies eight fields per card and keeps the server's order; for
                                // example, a page of three cards yields three beans in the same
                                // positions.
                                for (int i = 0; i < res.getVirtualCardList().size(); i++) {
                                    VirtualCardDto dto = res.getVirtualCardList().get(i);
                                    MemberCardDetailsAdapter.MemberCardDetailsBean bean = new MemberCardDetailsAdapter.MemberCardDetailsBean();
                                    bean.setCardId(dto.getCardId());
                                    bean.setCardName(dto.getCardName());
                                    bean.setCardType(dto.getCardType());
                                    bean.setCover(dto.getCover());
                                    bean.setAmount(dto.getAmount());
                                    bean.setMaxTimes(dto.getMaxTimes());
                                    bean.setRemainTimes(dto.getRemainTimes());
                                    bean.setSummary(dto.getSummary());
                                    list.add(bean);
                                }
                                // Both success branches report isok true, so a missing card list
                                // is treated as an empty page rather than an error.
                                presenter.getAllCardResult(isok,msg,list);
                            }else{
                                presenter.getAllCardResult(isok,msg,list);
                            }
                        }else{
                            presenter.getAllCardResult(isok,msg,list);
                        }
                    }
                });
    }
}
