/*
 * Sends one map query that describes the visible area by its top-left and bottom-right corners,
 * plus a point type and a zoom level. It returns the task that parses IndexMapV3Response.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.request.IndexMapV3Request;
import com.velnetro.risense.repertory.bean.response.IndexMapV3Response;

public class MapWebService extends BaseWebService {
  private String mapPath = "/api/user_app/v3/map/getMap";
  //获取地图信息   传入点类型   左上 右下点  地图的缩放级别
  public WebTask<IndexMapV3Response> getMap(String pointType, LocationDTO leftTopPt, LocationDTO rightBottomPt, String zoomLevel) {
    IndexMapV3Request request = new IndexMapV3Request();
    request.setPointType(pointType);
    request.setLeftTopPt(leftTopPt);
    request.setRightBottomPt(rightBottomPt);
    request.setZoomLevel(zoomLevel);
    // Point type and zoom level travel as strings and are passed on as given.
    return request(mapPath, request, null, IndexMapV3Response.class);
  }

}
