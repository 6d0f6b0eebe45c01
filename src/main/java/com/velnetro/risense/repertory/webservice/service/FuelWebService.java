/*
 * Wraps the fuelling endpoints. Each method fills one request object with the ids or values it was
 * given, then calls the inherited request helper with a path field, that object and the expected
 * response type, returning the WebTask. The calls cover a paged order list, a station's fuelling
 * page, the price for one gun at a station, package info and a QR code.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.request.common.PageRequest;
import com.cytaza.server.packet.user.request.fuel.GetFuelPackageReq;
import com.cytaza.server.packet.user.request.store.StoreIdRequest;
import com.cytaza.server.packet.user.request.v2.fuel.FuelPagePriceRequest;
import com.cytaza.server.packet.user.request.v2.store.StoreRequest;
import com.cytaza.server.packet.user.response.fuel.FuelOrderPageResponse;
import com.cytaza.server.packet.user.response.fuel.FuelPagePriceResponse;
import com.cytaza.server.packet.user.response.fuel.GetFuelPackageResponse;
import com.cytaza.server.packet.user.response.fuel.GetFuelPageInfoResponse;
import com.cytaza.server.packet.user.response.v2.fuel.GetFuelPageResponse;
import com.google.gson.reflect.TypeToken;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.repertory.bean.request.SdhsStationIdRequest;
import com.velnetro.risense.repertory.bean.response.SdhsQrResponse;

@SuppressWarnings("ALL")
public class FuelWebService extends BaseWebService {

  private String newFuelOrderPath = "/api/user_app/fuel/newFuelOrder";
  private String fuelPageInfoV2Path = "/api/user_app/v2/fuel/fuelPageInfo";
  private String fuelOrderPagePath = "/api/user_app/fuel/fuelOrderPage";
  private String fuelPagePriceInfoPath = "/api/user_app/v2/fuel/fuelPagePriceInfo";
  private String sdhsQrPath = "/api/user_app/v3/sdhsFuel/getQr";
  private String fuelPackageInfoPath = "/api/user_app/v3/fuel/fuelPackageInfo";
  /**
   * getFuelPageInfo uses this v3 path, while getFuelPageInfoV2 uses fuelPageInfoV2Path. The two
   * calls parse into different response types.
   */
  private String fuelPageInfoV3Path = "/api/user_app/v3/fuel/fuelPageInfo";

  //分页获取加油订单
  public WebTask<FuelOrderPageResponse> getFuelOrderPage(int page, int size) {
    PageRequest request = new PageRequest();
    request.setPage(page);
    // Unlike the favourites lists, the page size here is chosen by the caller.
    request.setSize(size);
    return request(fuelOrderPagePath, request, null, FuelOrderPageResponse.class);
  }

  //获取加油包信息
  public WebTask<GetFuelPackageResponse> getFuelPackage(Long gunId, Long storeId) {
    GetFuelPackageReq request = new GetFuelPackageReq();
    // Both the gun and the store are sent, so package info is asked for one gun at one station.
    request.setGunId(gunId);
    request.setStoreId(storeId);
    return request(fuelPackageInfoPath, request, null, GetFuelPackageResponse.class);
  }
  //获取加油站加油页面信息
  public WebTask<GetFuelPageInfoResponse> getFuelPageInfo(Long storeId) {
    StoreIdRequest request = new StoreIdRequest();
    request.setStoreId(storeId);
    return request(fuelPageInfoV3Path, request, null, GetFuelPageInfoResponse.class);
  }
  //获取某个加油站以及某个枪当前加油信息
  public WebTask<FuelPagePriceResponse> getFuelPagePrice(Long fuelInputPrice, Long gunId, Long storeId) {
    FuelPagePriceRequest request = new FuelPagePriceRequest();
    // The caller's input price is sent as a Long alongside the gun and store ids.
    request.setFuelInputPrice(fuelInputPrice);
    request.setGunId(gunId);
    request.setStoreId(storeId);
    return request(fuelPagePriceInfoPath, request, null, FuelPagePriceResponse.class);
  }
  //获取某个加油站信息，加油对应的信息
  public WebTask<GetFuelPageResponse> getFuelPageInfoV2(Long storeId) {
    StoreRequest request = new StoreRequest();
    request.setStoreId(storeId);
    // This call passes a Gson TypeToken's Type rather than a Class, so it reaches the helper's
    // Type-taking overload. For a non-generic response such as this one, both forms describe the
    // same type.
    return request(fuelPageInfoV2Path, request, null, new TypeToken<GetFuelPageResponse>() {
    }.getType());
  }
  //获取SDHS的二维码
  public WebTask<SdhsQrResponse> getSdhsQr(Long storeId) {
    SdhsStationIdRequest request = new SdhsStationIdRequest();
    // Only the store id is sent, held in a request type from this app's own bean package rather
    // than the shared packet library.
    request.setStoreId(storeId);
    return request(sdhsQrPath, request, null, SdhsQrResponse.class);
  }
}
