/*
 * Wraps VirtualCardService calls for binding cars to cards and for listing cards, and reports each
 * result to one VirtualCardCallback. Each method starts its own WebTask and prepares the payload
 * in the callback before handing it on. On success, the card-list loaders turn a null response or
 * null list into an empty list. On failure they pass either an empty list or null, depending on
 * the method. Apart from the callback, no state is shared between calls.
 */
package com.velnetro.risense.presenter;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.CanUseCarBrandDTO;
import com.cytaza.server.packet.user.dto.EnumCarBindOptionType;
import com.cytaza.server.packet.user.dto.v2.MyVirtualCardListDTO;
import com.cytaza.server.packet.user.response.v2.car.BindOperationResponse;
import com.cytaza.server.packet.user.response.v2.car.CanUseCarBrandListResponse;
import com.cytaza.server.packet.user.response.v2.card.GetCarListByCarInfoIdResponse;
import com.cytaza.server.packet.user.response.v2.card.GetStoreVirtualCardListResponse;
import com.cytaza.server.packet.user.response.v2.card.GetVirtualCardListV2Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.callback.VirtualCardCallback;
import com.velnetro.risense.repertory.webservice.service.VirtualCardService;

import app.frame.executor.ActivityExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desctiption 添加车到会员卡，修改会员卡请求列表
 */
@Deprecated
public class CarCardRequest implements ActivityExecutor {

    private VirtualCardCallback view;

    public CarCardRequest(VirtualCardCallback view) {
        this.view = view;
    }

    /**
     * 绑定或取消绑定车牌到会员卡
     */
    public void bindCar(CanUseCarBrandDTO use, long carInfoId, long virtualCardId, EnumCarBindOptionType type, int position) {

        // The response goes to onCarBindResult together with the caller's own use, position,
        // carInfoId and type, so the view can find the affected row without this class keeping any
        // request state.
        WebTask<BindOperationResponse> task = WebServiceManage.getService(VirtualCardService.class).bindCarToCard(virtualCardId, use, type);
        task.setCallback((b, m, res) -> {
            AppLogger.debug("bindOperation isOk = " + b + ", res = " + res);
            view.onCarBindResult(b, m, res, use, position, carInfoId, type);

        });


    }

    public void loadVirtualCardList(boolean refresh, int currentNum, int pageSize) {
        WebTask<GetVirtualCardListV2Response> task;
        task = WebServiceManage.getService(VirtualCardService.class).fetchVirtualCardsV2(refresh, currentNum, pageSize);
        task.setCallback((b, m, res) -> {
            // A fresh empty list is built on every callback, so the view never gets null here. It
            // receives this empty list on success when res or its list is null, and on failure;
            // for example, a failed load reports (false, m, []).
            List<MyVirtualCardListDTO> list = new ArrayList<>();
            if (b) {
                if (res == null || res.getVirtualCardList() == null) {
                    view.onCardListLoaded(true, m, list);
                } else {
                    view.onCardListLoaded(true, m, res.getVirtualCardList());
                }
            } else {
                view.onCardListLoaded(false, m, list);
            }
        });
    }

    /**
     * 通过会员卡id得到可绑定的车牌列表
     */
    public void loadCanBindCarsByCardId(EnumCarBindOptionType type, long cardId, int currentNum, int pageSize, int index) {
        WebTask<CanUseCarBrandListResponse> task;
        task = WebServiceManage.getService(VirtualCardService.class).listCarsByCard(type, cardId, currentNum, pageSize);

        task.setCallback((b, m, res) -> {
            AppLogger.debug("getCanBindCarListByCardId " + b + "res = " + res);
            // cardId, index and type are passed back with the raw response, which is not
            // null-checked here.
            view.onCarBrandBound(b, m, cardId, res, index,type);
        });
    }

    /**
     * 获取会员卡可使用的车牌
     */
    public void loadCanUseCarBrands(long cardId) {
        // listCardsByCar is called with the card id, and the callback reports MyVirtualCardListDTO
        // items.
        WebTask<GetCarListByCarInfoIdResponse> task = WebServiceManage.getService(VirtualCardService.class).listCardsByCar(cardId);

        task.setCallback((aBoolean, s, res) -> {
            List<MyVirtualCardListDTO> list = new ArrayList<>();
            // On success, a missing response or list still gives an empty list. On failure,
            // onUsableCardListLoaded gets null instead, so the view must handle both.
            if (aBoolean) {
                if (res != null && res.getResList() != null) {
                    list = res.getResList();
                    AppLogger.debug("res.getResList = " + res.getResList().size());
                }
                AppLogger.debug("list = " + list.size());
                view.onUsableCardListLoaded(true, s, list);
            } else {
                view.onUsableCardListLoaded(false, s, null);
            }
        });
    }

    public void loadCardWithBalance(Long storeId, int currentNum) {
        WebTask<GetStoreVirtualCardListResponse> task;
        task = WebServiceManage.getService(VirtualCardService.class).fetchStoreVirtualCards(storeId, currentNum);
        task.setCallback((b, m, res) -> {
            if (b) {
                // On success with no card list, an empty list is sent. The balance comes from res
                // when res is non-null and is null otherwise.
                List list = new ArrayList<>();
                if (res == null || res.getVirtualCardList() == null) {
                    view.onCardListWithIdLoaded(true, m, list, res == null ? null : res.getBalance());
                } else {
                    view.onCardListWithIdLoaded(true, m, res.getVirtualCardList(), res.getBalance());
                }
            } else {
                // On failure the card list is null, but a balance is still forwarded if a response
                // object came back.
                view.onCardListWithIdLoaded(false, m, null, res == null ? null : res.getBalance());
            }

        });
    }
}
