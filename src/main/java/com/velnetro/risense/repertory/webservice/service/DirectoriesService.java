/*
 * Fetches the friend, chat-group and store lists from three directory endpoints. Each method
 * passes its path, a null body and a null third argument to the inherited request method. It
 * returns a WebTask typed by that list's response class.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.cytaza.server.packet.user.response.chat.GetChatGroupListRes;
import com.cytaza.server.packet.user.response.chat.GetFriendListRes;
import com.velnetro.risense.packet.user.response.store.GetStoreListRes;

public class DirectoriesService extends BaseWebService {
    private String friendListstr = "/api/user_app/directories/getFriendList";
    private String getGroupListstr = "/api/user_app/directories/getGroupList";
    private String getStoreListstr = "/api/user_app/directories/getStoreList";

    public WebTask<GetFriendListRes> getFriendList(){
        return request(friendListstr,null,null,GetFriendListRes.class);
    }

    public WebTask<GetChatGroupListRes> getGroupList(){
        return request(getGroupListstr,null,null,GetChatGroupListRes.class);
    }

    public WebTask<GetStoreListRes> getStoreList(){
        return request(getStoreListstr,null,null,GetStoreListRes.class);
    }

}
