/*
 * Wraps the membership-card, virtual-card and card-gift endpoints. Each method fills a small
 * request packet (PageRequest, StoreRequest, VirtualCardRequest or a gift packet) from its
 * arguments. It passes the packet to BaseWebService.request along with a path and a response
 * class, and returns the WebTask; count sends no packet. Most paths are instance fields, but the
 * gift-status and disable paths are public static constants and can be read without an instance.
 * No state is kept between calls.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.packet.user.constant.CardGiftType;
import com.velnetro.risense.packet.user.request.card.CheckGiftStatusRequest;
import com.velnetro.risense.packet.user.request.card.GiftToFriendRequest;
import com.cytaza.server.packet.user.request.card.VirtualCardRequest;
import com.cytaza.server.packet.user.request.common.PageRequest;
import com.cytaza.server.packet.user.request.store.StoreRequest;
import com.velnetro.risense.packet.user.response.card.CheckGiftStatusResponse;
import com.velnetro.risense.packet.user.response.card.GetCardCountResponse;
import com.cytaza.server.packet.user.response.card.GetMembershipCardListResponse;
import com.cytaza.server.packet.user.response.card.GetNewCardPwdResponse;
import com.velnetro.risense.packet.user.response.card.GetStoreVirtualCardListResponse;
import com.velnetro.risense.packet.user.response.card.GetVirtualCardListResponse;
import com.velnetro.risense.packet.user.response.common.Response;

/**
 * @desc 会员卡相关请求-service
 */
public class CardService extends BaseWebService {
    private static final String TAG = CardService.class.getSimpleName();
    
    /**
     * 用户会员卡列表查询
     */
    private String getMembershipCard="/api/user_app/card/getMembershipCard";
    
    /**
     * 统计用户拥有的会员卡及柠檬卡数量
     */
    private String count = "/api/user_app/card/count";
    /**
     * 分页查询对应用户的柠檬会员卡
     */
    private String getVirtualCardList="/api/user_app/card/getVirtualCardList";
    /*
     *查用户的商家卡柠檬卡列表
     */
    private String getStoreVirtualCardList="/api/user_app/card/getStoreVirtualCardList";
    /*
     *用户刷新(重置)卡片密码
     */
    private String getNewCardPwd="/api/user_app/card/getNewCardPwd";
    /**
     * 赠送钱包卡服务
     */
    private String giftToFriendUrl = "/api/user_app/friend/giftToFriend";
    /**
     * 领取柠檬卡
     */
    private String receiveGiftUrl = "/api/user_app/friend/receiveGift";
    /**
     * 拒绝领取礼品柠檬卡
     */
    private String refuseGiftUrl = "/api/user_app/friend/refuseGift";
    /**
     * 领取赠送通过礼品卡查询是否已被领取
     */
    public static final String CHECK_GIFT_STATUS_URL = "/api/user_app/friend/checkGiftStatus";
    /**
     * 禁用商家卡
     */
    public static final String DISABLE_MEMBER_SHIP_CARD = "/api/user_app/store/disableMembershipCard";


    /**
     * page and pageSize go straight into the PageRequest page and size. getVirtualCardList builds
     * the identical packet and differs only in path and response type.
     */
    public WebTask<GetMembershipCardListResponse> getMembershipCard(int page,int pageSize){
        PageRequest pageRequest=new PageRequest();
        pageRequest.setPage(page);
        pageRequest.setSize(pageSize);
        return request(getMembershipCard,pageRequest,null,GetMembershipCardListResponse.class);
    }

    /**
     * The field and the method are both named count, which Java keeps apart; this call sends a
     * null body.
     */
    public WebTask<GetCardCountResponse> count() {
        return request(count,null,null,GetCardCountResponse.class);
    }

    public WebTask<GetVirtualCardListResponse> getVirtualCardList(int pageNum,int pageSize){
        PageRequest pageRequest=new PageRequest();
        pageRequest.setPage(pageNum);
        pageRequest.setSize(pageSize);
        return request(getVirtualCardList,pageRequest,null,GetVirtualCardListResponse.class);
    }

    /**
     * Takes a boxed Long, so a null store id can reach the packet, unlike disableMembershipCard
     * below.
     */
    public WebTask<GetStoreVirtualCardListResponse> getStoreVirtualCardList(Long storeId) {
        StoreRequest storeRequest=new StoreRequest();
        storeRequest.setStoreId(storeId);
        return request(getStoreVirtualCardList,storeRequest,null,GetStoreVirtualCardListResponse.class);
    }

    /**
     * The card id goes into VirtualCardRequest.cardId, the same packet that receiveGift and
     * refuseGift use.
     */
    public WebTask<GetNewCardPwdResponse> getNewCardPwd(Long cardId) {
        VirtualCardRequest virtualCardRequest=new VirtualCardRequest();
        virtualCardRequest.setCardId(cardId);
        return request(getNewCardPwd,virtualCardRequest,null,GetNewCardPwdResponse.class);
    }


    //##############赠送服务##################

    public WebTask<Response> giftToFriend(Long targetUid, Long cardId, CardGiftType giftType, Integer giftTimes) {
        // All four arguments are copied to the packet unchanged; none is validated here.
        GiftToFriendRequest request = new GiftToFriendRequest();
        request.setCardGiftType(giftType);
        request.setCardId(cardId);
        request.setTargetUid(targetUid);
        request.setGiftTimes(giftTimes);
        return request(giftToFriendUrl,request,null,Response.class);
    }

    public WebTask<Response> receiveGift(Long virtualCardId) {
        VirtualCardRequest request = new VirtualCardRequest();
        request.setCardId(virtualCardId);
        return request(receiveGiftUrl,request,null,Response.class);
    }

    /**
     * Differs from receiveGift only in the path; both send the virtual card id as cardId.
     */
    public WebTask<Response> refuseGift(Long virtualCardId) {
        VirtualCardRequest request = new VirtualCardRequest();
        request.setCardId(virtualCardId);
        return request(refuseGiftUrl,request,null,Response.class);
    }

    public WebTask<CheckGiftStatusResponse> checkGiftStatus(Long  virtualCardId,Long fromUid,Long targetUid){
        CheckGiftStatusRequest request = new CheckGiftStatusRequest();
        // The virtualCardId argument is sent as fromCardId, alongside the sender and receiver
        // uids.
        request.setFromCardId(virtualCardId);
        request.setFromUid(fromUid);
        request.setTargetUid(targetUid);
        return request(CHECK_GIFT_STATUS_URL,request,null,CheckGiftStatusResponse.class);
    }

    /**
     * 禁用商家卡
     * @param storeId 商家id
     */
    public WebTask<Response> disableMembershipCard(long storeId){
        // storeId is a primitive long, so unlike getStoreVirtualCardList the packet always gets a
        // number, never null.
        StoreRequest request = new StoreRequest();
        request.setStoreId(storeId);
        return request(DISABLE_MEMBER_SHIP_CARD,request,null,Response.class);
    }
}
