/*
 * Backs the product detail screen: it loads the product page, keeps a local browsing history, adds
 * and removes product favorites and asks for store staff contact. A successful detail load is
 * passed to the presenter first and then written to the browser record table. That table is keyed
 * by product id together with the logged-in user's id from AppContext, so a repeat view updates
 * the existing row instead of adding another. The favorite calls also adjust the favorite count on
 * the current user object in AppContext before the presenter hears the outcome.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.LogUtils;
import com.velnetro.risense.contract.ShopDetailsContract;
import com.cytaza.server.packet.user.constant.AppFavType;
import com.cytaza.server.packet.user.dto.ProductGroupProductDto;
import com.cytaza.server.packet.user.dto.ProductInfoDto;
import com.velnetro.risense.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.product.GetProductShowPageInfoResponse;
import com.velnetro.risense.packet.user.response.product.StoreRecommendResponse;
import com.velnetro.risense.packet.user.response.store.StoreContactStaffResponse;
import com.velnetro.risense.repertory.db.BrowserRecord;
import com.velnetro.risense.repertory.webservice.service.FavService;
import com.velnetro.risense.repertory.webservice.service.ProductService;
import com.velnetro.risense.repertory.webservice.service.StoreService;

import java.util.ArrayList;
import java.util.List;

public class ShopDetalitesWorker implements ShopDetailsContract.ShopDetalitesExecuter {

    private ShopDetailsContract.ShopDetalitesPresenter p;

    public ShopDetalitesWorker(ShopDetailsContract.ShopDetalitesPresenter p) {
        this.p = p;
    }

    @Override
    public void loadShopDetails(Long id) {
        WebServiceManage.getService(ProductService.class).productShowPageInfo(id).
                setCallback(new SCallBack<GetProductShowPageInfoResponse>() {

                    @Override
                    public void callback(boolean isok, String errormsg, GetProductShowPageInfoResponse response) {
                        // The presenter is told first and the history write follows, so the screen
                        // is updated before the database work runs; on failure nothing is stored.
                        p.loadShopDetailsResult(isok, errormsg, response);
                        //加入浏览历史数据库
                        if (isok) {
                            addBrowserRecord(response.getProductInfo(), response.getGroupInfoList());
                        }
                    }
                });
    }

    // 添加或更新浏览记录
    private void addBrowserRecord(ProductInfoDto productInfo, List<ProductGroupProductDto> groupInfoList) {
        //先查询判断一下数据库有没有这条记录
        BrowserRecord bean = DatabaseManage.getBean(
                BrowserRecord.class,
                "productId = " + productInfo.getProductId() + " AND " + " userid =" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
        //如果没有了加进去
        if (bean == null) {
            // No row matched this product and user, so a new one is built from the product info;
            // the same product id is set through both setProductId and setProid.
            BrowserRecord browserBena = new BrowserRecord();
            //商品的编号
            browserBena.setProductId(productInfo.getProductId());
            //账号
            browserBena.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
            // productPics is split on commas and only the first piece is kept as the history
            // image.
            String productPics = productInfo.getProductPics();
            //保存时间
            browserBena.setTime(System.currentTimeMillis());
            //保存第一张图片
            if (productPics != null) {
                String[] split = productPics.split(",");
                // For example "a.jpg,b.jpg" stores "a.jpg", a string without a comma is stored
                // whole, and an empty string yields one empty element, which is stored as "".
                browserBena.setImg(split[0]);
            } else {
                // A null picture list is saved as an empty string rather than null.
                browserBena.setImg("");
            }
            //保存名字
            String productName = productInfo.getProductName();
            browserBena.setName(productName);
            //保存id
            Long productId = productInfo.getProductId();
            browserBena.setProid(productId);
            //保存价格
            Double _discountPrice = Arith.getmoney(productInfo.getDiscountPrice());
            browserBena.setPrice(_discountPrice);
            //保存型号
            for (ProductGroupProductDto s : groupInfoList) {
                Long productId1 = s.getProductId();
                if (productId1 != null && productId1.equals(productInfo.getProductId())) {
                    String productModel = s.getProductModel();
                    browserBena.setModle(productModel);
                    break;
                }
            }

            DatabaseManage.insert(browserBena);
        } else {
            //修改调用时间
            LogUtils.E(bean.getName());
            // For an existing row only the view time changes; the name, picture, price and model
            // keep the values stored on the first visit.
            bean.setTime(System.currentTimeMillis());
            // The update uses the same product-and-user clause as the lookup, so it targets the
            // row that was just read.
            DatabaseManage.update(bean, "productId = " + productInfo.getProductId() + " AND " + " userid =" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
        }
    }

    @Override
    public void storerename(Long storeid) {
        WebServiceManage.getService(ProductService.class).storeRecommend(storeid).setCallback(new SCallBack<StoreRecommendResponse>() {
            @Override
            public void callback(boolean isok, String errormsg, StoreRecommendResponse response) {
                response.getResList();
            }
        });
    }

    @Override
    public void addfav(Long id) {
        // On success the logged-in user's product favorite count is raised by one before
        // addfavresult runs, so the presenter already sees the new total.
        WebServiceManage.getService(FavService.class).addFav(AppFavType.FAV_PRODUCT, id).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String errormsg, Response response) {
                if (isok) {
                    AppContext.self().CURRENT_LOGIN_USER.setFavProNum(AppContext.self().CURRENT_LOGIN_USER.getFavProNum() + 1);
                }
                p.addfavresult(isok, errormsg);
            }
        });
    }

    @Override
    public void delFav(ArrayList<Long> longs) {
        // The favorite count is changed only when the call succeeds, and the presenter is notified
        // after that change.
        WebServiceManage.getService(FavService.class).delFav(AppFavType.FAV_PRODUCT, longs).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String errormsg, Response response) {
                if (isok) {
                    AppContext.self().CURRENT_LOGIN_USER.setFavProNum(AppContext.self().CURRENT_LOGIN_USER.getFavProNum() - 1);
                }
                p.delFavresult(isok, errormsg);
            }
        });
    }

    @Override
    public void contactStaff(Long storeId) {
        // The staff contact reply is forwarded as is; nothing is stored locally.
        WebServiceManage.getService(StoreService.class).contactStaff(storeId).setCallback(new SCallBack<StoreContactStaffResponse>() {
            @Override
            public void callback(boolean isok, String errormsg, StoreContactStaffResponse response) {
                p.contactStaffResult(isok, errormsg, response);
            }
        });

    }
}
