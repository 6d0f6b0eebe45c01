package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;

/**
 * This holds only two path constants and has no request methods.
 */
@SuppressWarnings("ALL")
public class StaffChatWebService extends BaseWebService {

  private String storeSimpleInfoPath = "/api/user_app/v2/staffChat/getStoreSimpleInfo";
  private String staffInfoPath = "/api/user_app/v2/staffChat/getStaffInfo";

}
