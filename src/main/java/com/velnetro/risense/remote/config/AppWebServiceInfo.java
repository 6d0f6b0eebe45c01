/*
 * Configures the web-service framework for the app. Response bodies are parsed with the app's
 * shared Gson into whatever type is requested. Each parsed result then goes to a handler that
 * turns a missing result or a non-zero Response code into a failure through ResultCheck. The class
 * also supplies the service interface classes and picks the server URL from a system property,
 * falling back to a default.
 */
package com.velnetro.risense.remote.config;

import app.frame.AppBootstrap;
import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.ResultCheck;
import com.velnetro.frame.repertory.remote.ResultConvertor;
import com.velnetro.frame.repertory.remote.ResultHandle;
import com.velnetro.frame.repertory.remote.WebServiceInfo;
import com.velnetro.risense.repertory.webservice.service.ImService;
import com.velnetro.risense.repertory.webservice.service.AddressService;
import com.velnetro.risense.repertory.webservice.service.ProductBackService;
import com.velnetro.risense.repertory.webservice.service.CarInfoService;
import com.velnetro.risense.repertory.webservice.service.VirtualCardService;
import com.velnetro.risense.repertory.webservice.service.UserWebService;
import com.velnetro.risense.repertory.webservice.service.FavWebService;
import com.velnetro.risense.repertory.webservice.service.FuelWebService;
import com.velnetro.risense.repertory.webservice.service.MapWebService;
import com.velnetro.risense.repertory.webservice.service.NearListWebService;
import com.velnetro.risense.repertory.webservice.service.StaffChatWebService;
import com.velnetro.risense.repertory.webservice.service.NoticeWebService;
import com.velnetro.risense.repertory.webservice.service.OrderWebService;
import com.velnetro.risense.repertory.webservice.service.PhysicalCardWebService;
import com.velnetro.risense.repertory.webservice.service.ProductWebService;
import com.velnetro.risense.repertory.webservice.service.MapSearchWebService;
import com.velnetro.risense.repertory.webservice.service.FlashSaleWebService;
import com.velnetro.risense.repertory.webservice.service.ShopCartWebService;
import com.velnetro.risense.repertory.webservice.service.StaticDataWebService;
import com.velnetro.risense.repertory.webservice.service.StoreReviewWebService;
import com.velnetro.risense.repertory.webservice.service.StoreWebService;
import com.velnetro.risense.repertory.webservice.service.SystemFileWebService;
import com.velnetro.risense.repertory.webservice.service.PushTokenWebService;
import com.velnetro.risense.repertory.webservice.service.OrderPageWebService;
import com.velnetro.risense.repertory.webservice.service.UserWebService2;
import com.velnetro.risense.repertory.webservice.service.CarWasherWebService;
import com.velnetro.risense.repertory.webservice.service.RollAdService;

import java.lang.reflect.Type;

/**
 * The framework calls these overrides. The convertor runs first on the raw content, and its output
 * is the result the handler later inspects.
 */
public class AppWebServiceInfo extends WebServiceInfo {
    @Override
    public ResultConvertor getDefaultResultConvertor() {

        return new ResultConvertor() {
            @Override
            public <T> T convertor(String content, Type type) {
                // Gson is given the full Type, so generic targets such as a parameterized list
                // keep their element type. Malformed JSON makes Gson throw a JsonSyntaxException
                // instead of returning.
                return AppBootstrap.getGson().fromJson(content, type);
            }
        };
    }

    @Override
    public ResultHandle getDefaultResultHandle() {
        return new ResultHandle() {
            @Override
            public <T> String handle(T result) {
                // A null result means nothing was produced, which is treated as a connection
                // failure, and the network-error text is returned to the caller.
                if (result == null) {
                    ResultCheck.checkResult(false, "服务器无法连接，请检查您的网络...");
                    return "服务器无法连接,请检查网络...";
                }
                // Only Response instances are checked. Any other non-null type falls straight
                // through to the success text.
                if (result instanceof Response) {
                    Response r = (Response) result;
                    // The null check runs before the comparison, so a missing code counts as
                    // failure instead of failing on unboxing. For example, code 0 passes true,
                    // while code 1 or null passes false together with the server's message.
                    ResultCheck.checkResult(r.getCode() != null && r.getCode() == 0, r.getMsg());
                }
                // This is reached for non-Response results and for Response results only if
                // checkResult returns normally.
                return "操作成功！";
            }
        };
    }

    @Override
    public Class<?>[] getInterFaceClass() {
        // A new array is built on each call, so callers can change the returned array without
        // affecting later calls.
        return new Class<?>[]{
                SystemFileWebService.class,
                AddressService.class,
                OrderWebService.class,
                CarWasherWebService.class,
                UserWebService2.class,
                VirtualCardService.class,
                StoreWebService.class,
                RollAdService.class,
                FavWebService.class,
                ProductWebService.class,
                ShopCartWebService.class,
                UserWebService.class,
                ProductBackService.class,
                FuelWebService.class,
                NoticeWebService.class,
                StaffChatWebService.class,
                CarInfoService.class,
                PushTokenWebService.class,
                NearListWebService.class,
                StaticDataWebService.class,
                MapSearchWebService.class,
                StoreReviewWebService.class,
                MapWebService.class,

                OrderPageWebService.class,

                PhysicalCardWebService.class,

                FlashSaleWebService.class,

                ImService.class,
        };
    }

    /**
     * The property is read on every call, so a value set at runtime affects later calls to this
     * method.
     */
    @Override
    public String getServerUrl() {
        // The risense.server system property, when set, points the app at another server.
        return System.getProperty("risense.server", "https://app.server.example");
    }
}
