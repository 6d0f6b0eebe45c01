package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.request.v2.chat.GetStaffIdRequest;
import com.cytaza.server.packet.user.request.v2.chat.StaffIdRequest;
import com.cytaza.server.packet.user.response.v2.chat.GetStaffInfoResponse;
import com.cytaza.server.packet.user.response.v2.chat.StoreSimpleInfoResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

/**
 * Chat with store staff: the store a staff member belongs to, and the staff answering for a store.
 */
@SuppressWarnings("ALL")
public class StaffChatWebService extends BaseWebService {

  private String storeSimpleInfoPath = "/api/user_app/v2/staffChat/getStoreSimpleInfo";
  private String staffInfoPath = "/api/user_app/v2/staffChat/getStaffInfo";

  /** The store the staff member works for. */
  public WebTask<StoreSimpleInfoResponse> getStoreSimpleInfo(Long staffId) {
    return request(storeSimpleInfoPath, new StaffIdRequest().setStaffId(staffId), null, StoreSimpleInfoResponse.class);
  }

  /** The staff member who answers chats for the store. */
  public WebTask<GetStaffInfoResponse> getStaffInfo(Long storeId) {
    return request(staffInfoPath, new GetStaffIdRequest().setStoreId(storeId), null, GetStaffInfoResponse.class);
  }

}
