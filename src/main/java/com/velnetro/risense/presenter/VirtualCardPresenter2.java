/*
 * Issues virtual-card requests through VirtualCardService and forwards each reply to the
 * CarBindCallback supplied at construction. Each method builds a request, sets an asynchronous
 * callback and returns; the presenter keeps no state besides the view. Four of the listing and
 * sharing replies pass through LoginUtil.checkLogin, the car-binding replies are logged with
 * AppLogger instead, and listCarBrandBindCoupons does neither. Caller values such as carId, index,
 * option and result are captured and echoed back so the view can match a reply to its request.
 */
package com.velnetro.risense.presenter;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.CanUseCarBrandDTO;
import com.cytaza.server.packet.user.dto.EnumCarBindOptionType;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.CarBindCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.response.ListCarBrandBindCouponResponse;
import com.velnetro.risense.repertory.bean.response.ListLiftCardTypeResponse;
import com.velnetro.risense.repertory.bean.response.PageStoreVirtualCardResponse;
import com.velnetro.risense.repertory.bean.response.PageVirtualCardResponse;
import com.velnetro.risense.repertory.bean.response.VirtualCardPageItemV3DTO;
import com.velnetro.risense.repertory.bean.response.VirtualCardShareGiftResponse;
import com.velnetro.risense.repertory.webservice.service.VirtualCardService;

import app.frame.executor.ActivityExecutor;

public class VirtualCardPresenter2 implements ActivityExecutor {

    public VirtualCardPresenter2(CarBindCallback view) {
        this.view = view;
    }

    /**
     * Receives every reply; it is set once in the constructor.
     */
    private CarBindCallback view;

    /**
     * Paging and filter arguments go straight to fetchCouponList; the page reaches
     * onVirtualCardPageLoaded after the login check.
     */
    public void listVirtualCards(int pageIndex, int pageSize, String carNo, String cardType, String wechatNo) {
        WebServiceManage.getService(VirtualCardService.class)
                .fetchCouponList(pageIndex, pageSize, carNo, cardType, wechatNo)
                .setCallback(new SCallBack<PageVirtualCardResponse>() {
                    @Override
                    public void callback(boolean isOK, String msg, PageVirtualCardResponse res) {
                        LoginUtil.checkLogin(res);
                        view.onVirtualCardPageLoaded(isOK, msg, res);
                    }
                });
    }

    public void listCarBrandBindCoupons(Long carId) {
        WebServiceManage.getService(VirtualCardService.class)
                .fetchCarBrandBindCoupons(carId)
                .setCallback(new SCallBack<ListCarBrandBindCouponResponse>() {
                    @Override
                    public void callback(boolean isOK, String msg, ListCarBrandBindCouponResponse res) {
                        // Unlike its neighbours, this reply skips LoginUtil.checkLogin and goes
                        // straight to the view.
                        view.onBrandCouponLoaded(isOK, msg, res);
                    }
                });
    }

    public void listLiftCardTypes() {
        WebServiceManage.getService(VirtualCardService.class)
                .listLiftCardTypes()
                .setCallback(new SCallBack<ListLiftCardTypeResponse>() {
                    @Override
                    public void callback(boolean isOK, String msg, ListLiftCardTypeResponse res) {
                        LoginUtil.checkLogin(res);
                        view.onLiftCardTypeLoaded(isOK, msg, res);
                    }
                });
    }

    /**
     * item and remark are handed back with the reply so the view knows which card and note the
     * share was for.
     */
    public void shareVirtualCardGift(VirtualCardPageItemV3DTO item,Integer amount,String remark) {
        WebServiceManage.getService(VirtualCardService.class)
                .shareVirtualCard(item,amount,remark)
                .setCallback(new SCallBack<VirtualCardShareGiftResponse>() {
                    @Override
                    public void callback(boolean isOK, String msg, VirtualCardShareGiftResponse res) {
                        LoginUtil.checkLogin(res);
                        view.onShareGiftLoaded(isOK, msg, res,remark,item);
                    }
                });
    }

    /**
     * Same flow as listVirtualCards, but the request is scoped to one storeId.
     */
    public void listStoreVirtualCards(int pageIndex, int pageSize, Long storeId) {
        WebServiceManage.getService(VirtualCardService.class)
                .fetchStoreCoupons(pageIndex, pageSize, storeId)
                .setCallback(new SCallBack<PageStoreVirtualCardResponse>() {
                    @Override
                    public void callback(boolean isOK, String msg, PageStoreVirtualCardResponse res) {
                        LoginUtil.checkLogin(res);
                        view.onStoreVirtualCardPageLoaded(isOK, msg, res);
                    }
                });
    }
    /**
     *
     * @param carId     车辆id
     * @param index     列表下标
     */
    public void listPlatformCars(final long carId, final int index){
        // carId and index are not sent with the request; they are passed to onMyCarLoaded with the
        // reply so the view can update the entry at that list position.
        WebServiceManage.getService(VirtualCardService.class)
                .listPassCars()
                .setCallback((isOk,res,reson)->{
                    AppLogger.debug("listPlatformCar "+isOk+"res = "+reson);
                    view.onMyCarLoaded(isOk,res,carId,reson,index);
                });
    }

    /**
     *
     * @param carId     车辆id
     * @param cardId    卡id
     * @param option    绑定选项
     */
    public void bindCar(final CanUseCarBrandDTO carDto, final long carId, final long cardId, final EnumCarBindOptionType option, final int result){
        // Asks to bind cardId to the car in carDto with the chosen option; carDto, carId, option
        // and result return unchanged to onCarBindResult with the outcome.
        WebServiceManage.getService(VirtualCardService.class)
                .bindCarToCard(cardId,carDto,option)
                .setCallback((isOK,res,msg)->{
                    AppLogger.debug("bindOperation isOk = "+isOK+", res = "+msg);
                    view.onCarBindResult(isOK,res,msg,carDto,result,carId,option);
                });
    }



    /**
     *
     * @param option  绑定选项
     */
    public void listBindableCarsByCardId(final EnumCarBindOptionType option, final long carId, int pageIndex, int pageSize, final int result){
        // option, carId and the paging values go to listCarsByCard; option, carId and result come
        // back to onCarBrandBound with the reply.
        WebServiceManage.getService(VirtualCardService.class)
                .listCarsByCard(option,carId,pageIndex,pageSize)
                .setCallback((isOK,res,msg)->{
                    AppLogger.debug("getCanBindCarListByCardId "+isOK+"res = "+msg);
                    view.onCarBrandBound(isOK,res,carId,msg,result,option);
                });
    }

    /**
     *
     * @param carId     车辆id
     */
    public void  bindPlatform( final String code, final long carId, final int result){
        // Sends carId and code to bindPlatformWashCard; only result and code, not carId, are
        // handed back to onIndexedResponse.
        WebServiceManage.getService(VirtualCardService.class)
                .bindPlatformWashCard(carId,code)
                .setCallback((isOK,res,msg)->{
                    AppLogger.debug("bindPlatformOperation isOk = "+isOK+", res = "+msg);
                    view.onIndexedResponse(isOK,res,msg,result,code);
                });
    }


}
