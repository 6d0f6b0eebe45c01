/*
 * Covers friend requests, user search, removal, remarks and per-friend settings on the friend
 * endpoints. Most methods build a request packet and pass it to the inherited request method. The
 * three per-friend setting calls and the message-record paging call go through requestUnSingle
 * instead, with the same argument layout. No state is kept between calls apart from the constant
 * path fields.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.packet.user.request.chat.ApplyFriendRequest;
import com.velnetro.risense.packet.user.request.chat.FriendApplyOperationRequest;
import com.velnetro.risense.packet.user.request.chat.FriendConfRequest;
import com.velnetro.risense.packet.user.request.chat.GetMsgRecordPageRequest;
import com.velnetro.risense.packet.user.request.chat.RemoveFriendRequest;
import com.velnetro.risense.packet.user.request.chat.SearchUserRequest;
import com.velnetro.risense.packet.user.request.chat.SetFriendRemarkRequest;
import com.velnetro.risense.packet.user.response.chat.GetMsgRecordResponse;
import com.velnetro.risense.packet.user.response.chat.GetMuteListResponse;
import com.velnetro.risense.packet.user.response.chat.SearchFriendRes;
import com.velnetro.risense.packet.user.response.common.Response;

public class FriendService extends BaseWebService {
    private String applyFriendstr = "/api/user_app/friend/applyFriend";
    private String searchUserstr = "/api/user_app/friend/searchUser";
    private String applyOperationstr = "/api/user_app/friend/applyOperation";
    private String muteNotifications="/api/user_app/friend/muteNotifications";
    private String momentBlock = "/api/user_app/friend/momentBlock";
    private String momentInvisible="/api/user_app/friend/momentInvisible";
    private String getMsgRecordPage="/api/user_app/friend/getMsgRecordPage";
    private String removeFriendstr="/api/user_app/friend/removeFriend";
    private String getMuteList= "/api/user_app/friend/getMuteList";
    private String setFriendRemarkUrl = "/api/user_app/friend/setFriendRemark";

    public WebTask<Response> applyFriend(Long id, String applyNote){
        ApplyFriendRequest applyFriendRequest=new ApplyFriendRequest();
        applyFriendRequest.setApplyNote(applyNote);
        // The id argument is sent as targetId next to the free-text note.
        applyFriendRequest.setTargetId(id);
        return request(applyFriendstr,applyFriendRequest,null,Response.class);
    }

    public WebTask<SearchFriendRes> searchUser(String phone, Long uid){
        SearchUserRequest searchUserRequest=new SearchUserRequest();
        searchUserRequest.setPhone(phone);
        // Both phone and uid are always set, so whichever one the caller leaves null is sent as
        // null alongside the other.
        searchUserRequest.setUid(uid);
        return request(searchUserstr,searchUserRequest,null,SearchFriendRes.class);
    }

    /**
     * Takes a primitive long, so unlike the Long ids elsewhere the apply id cannot be null;
     * applyState is passed through with no range check.
     */
    public WebTask<Response> applyOperation(long id, int applyState){
        FriendApplyOperationRequest friendApplyOperationRequest=new FriendApplyOperationRequest();
        friendApplyOperationRequest.setApplyId(id);
        friendApplyOperationRequest.setApplyState(applyState);
        return request(applyOperationstr,friendApplyOperationRequest,null,Response.class);
    }

    public WebTask<Response> muteNotifications(Long targetId,int enable){
        FriendConfRequest request = new FriendConfRequest();
        request.setTargetId(targetId);
        request.setEnabled(enable);
        // Uses requestUnSingle rather than request, as do momentBlock, momentInvisible and
        // getMsgRecordPage. A change of call method must be weighed for all four.
        return requestUnSingle(muteNotifications,request,null,Response.class);
    }

    /**
     * Same FriendConfRequest shape as muteNotifications, with targetId and an int enabled flag;
     * only the path differs.
     */
    public WebTask<Response> momentBlock(Long targetId,int enable){
        FriendConfRequest request = new FriendConfRequest();
        request.setTargetId(targetId);
        request.setEnabled(enable);
        return requestUnSingle(momentBlock,request,null,Response.class);
    }

    /**
     * Same packet again, sent to the momentInvisible path.
     */
    public WebTask<Response> momentInvisible(Long targetId,int enable){
        FriendConfRequest request = new FriendConfRequest();
        request.setTargetId(targetId);
        request.setEnabled(enable);
        return requestUnSingle(momentInvisible,request,null,Response.class);
    }

    /**
     * Unlike the favourite reads, which fix the size at 10, here the caller picks both page and
     * size.
     */
    public WebTask<GetMsgRecordResponse> getMsgRecordPage(Long targetId,int page,int size){
        GetMsgRecordPageRequest request = new GetMsgRecordPageRequest();
        request.setPage(page);
        request.setSize(size);
        request.setTargetId(targetId);
        return requestUnSingle(getMsgRecordPage,request,null,GetMsgRecordResponse.class);
    }

    public WebTask<Response> removeFriend(Long id){
        RemoveFriendRequest removeFriendRequest=new RemoveFriendRequest();
        removeFriendRequest.setTargetId(id);
        return request(removeFriendstr,removeFriendRequest,null,Response.class);
    }

    public WebTask<GetMuteListResponse> getMuteList(){
        return request(getMuteList,null,null,GetMuteListResponse.class);
    }

    /**
     * The method name says add, but it posts to the setFriendRemark path, and targetId is stored
     * through setTargetUid.
     */
    public WebTask<Response> addFriendRemark(Long targetId,String remark){
        SetFriendRemarkRequest remarkRequest = new SetFriendRemarkRequest();
        remarkRequest.setTargetUid(targetId);
        remarkRequest.setRemark(remark);
        return request(setFriendRemarkUrl,remarkRequest,null,Response.class);
    }
}
