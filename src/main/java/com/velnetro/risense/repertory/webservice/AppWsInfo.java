/*
 * Supplies the remote-service framework with this app's settings by overriding WebServiceInfo: the
 * service classes, the base server address, a converter that parses response text into a requested
 * type, and a handler that turns a parsed result into a message string. The handler holds the
 * session and error policy. A Response with code -100 logs the user out. The code-0 test goes to
 * ResultCheck with the server message. A null result yields the connection-failure text.
 */
package com.velnetro.risense.repertory.webservice;

import com.velnetro.frame.SFrame;
import com.velnetro.frame.repertory.remote.ResultCheck;
import com.velnetro.frame.repertory.remote.ResultConvertor;
import com.velnetro.frame.repertory.remote.ResultHandle;
import com.velnetro.frame.repertory.remote.WebServiceInfo;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.AdService;
import com.velnetro.risense.repertory.webservice.service.AddressService;
import com.velnetro.risense.repertory.webservice.service.AfterService;
import com.velnetro.risense.repertory.webservice.service.CardService;
import com.velnetro.risense.repertory.webservice.service.ChatGroupService;
import com.velnetro.risense.repertory.webservice.service.CommonService;
import com.velnetro.risense.repertory.webservice.service.DirectoriesService;
import com.velnetro.risense.repertory.webservice.service.FavService;
import com.velnetro.risense.repertory.webservice.service.FriendService;
import com.velnetro.risense.repertory.webservice.service.FuelService;
import com.velnetro.risense.repertory.webservice.service.MomentsService;
import com.velnetro.risense.repertory.webservice.service.NoticeService;
import com.velnetro.risense.repertory.webservice.service.OrderService;
import com.velnetro.risense.repertory.webservice.service.ProductService;
import com.velnetro.risense.repertory.webservice.service.ShopCardService;
import com.velnetro.risense.repertory.webservice.service.StoreArticleService;
import com.velnetro.risense.repertory.webservice.service.StoreService;
import com.velnetro.risense.repertory.webservice.service.SystemService;
import com.velnetro.risense.repertory.webservice.service.UserService;
import com.velnetro.risense.repertory.webservice.service.WasherService;

import java.lang.reflect.Type;

public class AppWsInfo extends WebServiceInfo{

    /**
     * Default base address; getServerUrl returns it only when the risense.server property is
     * unset.
     */
    public static final String SERVER_URL= "https://api.carwash.example";

    @Override
    public Class<?>[] getInterFaceClass() {
        // A new array is built on every call, so a caller can't alter the list that later calls
        // see.
        return new Class[]{
                SystemService.class,
                ChatGroupService.class, AddressService.class,
                OrderService.class, WasherService.class,
                UserService.class, CardService.class,
                StoreService.class, AdService.class,
                DirectoriesService.class, FavService.class,
                FriendService.class, MomentsService.class,
                ProductService.class, ShopCardService.class,
                CommonService.class, AfterService.class,
                FuelService.class, NoticeService.class,
                StoreArticleService.class
        };
    }


    @Override
    public String getServerUrl() {
        // The risense.server system property, when set, points the app at another server.
        return System.getProperty("risense.server", SERVER_URL);
    }

    @Override
    public ResultConvertor getDefaultResultConvertor() {
        ResultConvertor convertor = new ResultConvertor() {
            @Override
            public<T> T convertor(String res, Type typeOfT) {
                // Parses with the Gson instance from SFrame. Because typeOfT is a full Type,
                // generic response types parse too, and Gson returns null for a null or empty
                // body.
                return  SFrame.getGson().fromJson(res,typeOfT);
            }
        };
        return convertor;
    }

    @Override
    public ResultHandle getDefaultResultHandle() {
        ResultHandle resultHandle = new ResultHandle() {
            @Override
            public<T> String handle(T t) {
                // Both branches below overwrite this, so the method never returns null.
                String errorMsg = null;
                if(t==null){
                    errorMsg="服务器无法连接,请检查网络..";
                }else{
                    // A result that isn't a Response skips the code checks and still gets the
                    // success text.
                    if(t instanceof Response){
                        // The null check avoids unboxing a missing code. For example, code -100
                        // logs out with the server's msg, and the check below then still runs with
                        // false.
                        if(((Response) t).getCode() != null && ((Response) t).getCode() == -100){
                            AppContext.self().logout(((Response) t).getMsg());
                        }
                        // Passes true only when code equals 0. Code 0 gives true, while -100, 5 or
                        // a missing code give false, each with the server's msg.
                        ResultCheck.checkResult(((Response) t).getCode()!=null&&((Response) t).getCode()==0,((Response) t).getMsg());
                    }
                    // Set for every non-null result once the checks above return.
                    errorMsg="操作成功！";
                }
                return errorMsg;
            }
        };
        return resultHandle;
    }
}
