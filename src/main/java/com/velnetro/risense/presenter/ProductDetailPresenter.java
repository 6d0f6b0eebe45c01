/*
 * Backs a product detail screen: it adds and removes product favourites through FavWebService, and
 * loads page info and share info through ProductWebService, reporting each to a ShopDetailsView.
 * Favourite changes adjust favProNum on the shared AppContext.self().CURRENT_LOGIN_USER object.
 * After a successful page load by a logged-in user, a browse history row is written through
 * DatabaseManage, updating the stored row if one exists and inserting one if not.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.constant.AppFavType;
import com.cytaza.server.packet.user.dto.ProductGroupProductDto;
import com.cytaza.server.packet.user.dto.ProductInfoDto;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.product.GetProductShowPageInfoResponse;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.ShopDetailsView;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.response.ProductPageShareInfoResponse;
import com.velnetro.risense.repertory.db.BrowserRecord;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.FavWebService;
import com.velnetro.risense.repertory.webservice.service.ProductWebService;

import app.frame.executor.ActivityExecutor;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailPresenter implements ActivityExecutor {

	private ShopDetailsView view;

	public ProductDetailPresenter(ShopDetailsView view) {
		this.view = view;
	}

	/**
	 * On success the in-memory favourite count rises by one, and the whole user row is written
	 * back with a where clause on userId, e.g. "userId=7". The view is told afterwards in either
	 * case.
	 */
	public void favoriteProduct(Long productId) {
		WebServiceManage.getService(FavWebService.class)
				.addFav(AppFavType.FAV_PRODUCT, productId)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean code, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						if (code) {
							UserAccountBean u = AppContext.self().CURRENT_LOGIN_USER;
							u.setFavProNum(u.getFavProNum() + 1);
							DatabaseManage.update(u, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
						}
						view.onCollectResult(code, msg);
					}
				});
	}

	/**
	 * On success the in-memory favProNum drops by one; this callback does not call
	 * LoginUtil.checkLogin.
	 */
	public void unfavoriteProducts(ArrayList<Long> proId) {
		WebServiceManage.getService(FavWebService.class)
				.delFav(AppFavType.FAV_PRODUCT, proId)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean code, String msg, Response bean) {
						if (code) {
							UserAccountBean u = AppContext.self().CURRENT_LOGIN_USER;
							u.setFavProNum(u.getFavProNum() - 1);
						}
						view.onCancelCollectResult(code, msg);
					}
				});
	}

	public void loadProductDetail(Long proId) {
		WebServiceManage.getService(ProductWebService.class)
				.getProductShowPageInfo(proId)
				.setCallback(new SCallBack<GetProductShowPageInfoResponse>() {
					@Override
					public void callback(boolean code, String msg, GetProductShowPageInfoResponse bean) {
						LoginUtil.checkLogin(bean);
						view.onProductPageInfoResult(code, msg, bean);
						// The view is notified first; history is written only when code is true
						// and a user is logged in, and bean's getters are used directly, so a true
						// code is relied on to mean a non-null bean.
						if (code && AppContext.self().isLogged()) {
							recordBrowseHistory(bean.getProductInfo(), bean.getGroupInfoList());
						}
					}
				});
	}

	public void loadProductShareInfo(Long proId) {
		WebServiceManage.getService(ProductWebService.class)
				.getProductShareInfo(proId)
				.setCallback(new SCallBack<ProductPageShareInfoResponse>() {
					@Override
					public void callback(boolean code, String msg, ProductPageShareInfoResponse bean) {
						LoginUtil.checkLogin(bean);
						view.onShareInfoResult(code, msg, bean);
					}
				});
	}

	// Refreshes the timestamp of an existing browse record, or inserts a new one
	private void recordBrowseHistory(ProductInfoDto productInfoDto,
			List<ProductGroupProductDto> groupInfoList) {

		// The ids become strings to build the SQL where clause, e.g. product 42 and user 7 give
		// "productId = 42 AND  userid =7".
		String proid = String.valueOf(productInfoDto.getProductId());
		String userid = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());

		BrowserRecord record = DatabaseManage.getBean(BrowserRecord.class,
				"productId = " + proid + " AND  userid =" + userid);

		// For an existing record only the timestamp is refreshed and written back; stored name,
		// price, image and model stay as they were.
		if (record != null) {

			record.setTime(System.currentTimeMillis());

			DatabaseManage.update(record,
					"productId = " + productInfoDto.getProductId() + " AND  userid =" + AppContext.self().CURRENT_LOGIN_USER.getUserId());

		} else {

			record = new BrowserRecord();

			// The product id goes into both productId and proid.
			record.setProductId(productInfoDto.getProductId());
			record.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
			String pics = productInfoDto.getProductPics();
			record.setTime(System.currentTimeMillis());

			// Only the first comma-separated picture is kept, e.g. "a.jpg,b.jpg" gives "a.jpg"; a
			// null list gives "".
			if (pics != null) {
				String[] spic = pics.split(",");
				String pic = spic[0];
				record.setImg(pic);
			} else {
				record.setImg("");
			}

			record.setName(productInfoDto.getProductName());
			record.setProid(productInfoDto.getProductId());
			// The price is whatever Arith.getmoney returns for the discount price.
			record.setPrice(Arith.getmoney(productInfoDto.getDiscountPrice()));

			// The model is taken from the first group entry whose product id matches; if none
			// matches, modle is left unset before the insert.
			for (int i = 0; i < groupInfoList.size(); i++) {
				ProductGroupProductDto dto = groupInfoList.get(i);
				if (dto.getProductId() == productInfoDto.getProductId()) {
					record.setModle(dto.getProductModel());
					break;
				}
			}
			DatabaseManage.insert(record);
		}
	}
}
