/*
 * Supports a product search screen. It fetches product list pages by keyword, sort order and
 * category, reads hot search terms, and builds grid beans for a two-level category picker. Product
 * lists and hot terms come from the product service and reach the presenter in callbacks.
 * Categories come from ClientTempManager's cached list and are reported at once. The category
 * methods depend on call order: getProductTypeList fills rootList, getchildlist reads it to build
 * the second-level list, and chickchilditem reads the list built by the latest getchildlist.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.utils.LogUtils;
import com.velnetro.risense.contract.SeacherShopContract;
import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.dto.ProductTypeDto;
import com.cytaza.server.packet.user.response.product.GetHotSearchResponse;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;
import com.velnetro.risense.presenter.adapter.ProductTypeGridAdapter;
import com.velnetro.risense.repertory.webservice.service.ProductService;

import java.util.ArrayList;
import java.util.List;

public class SeacherShopWorker implements SeacherShopContract.SeacherShopExecuter {
    private SeacherShopContract.SeacherShopPresenter presenter;
    /**
     * Last page requested; starts at 0, so the first request asks for page 1.
     */
    private int page = 0;
    /**
     * Top-level categories from the last getProductTypeList call. getchildlist indexes into it and
     * does nothing while it is null.
     */
    private List<ProductTypeDto> rootList;

    /**
     * Second-level beans built by the latest getchildlist; chickchilditem picks from this list by
     * position.
     */
    private ArrayList<ProductTypeGridAdapter.ProductTypeBean> popNsGridBeen;


    public SeacherShopWorker(SeacherShopContract.SeacherShopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getStoreProductList(final boolean isresufh, AppSortBy appSortBy, Long storeId, Long typeId, String serachtext) {
        if(isresufh){//刷新时从第一页开始
            page=0;
        }
        // The page moves forward whether or not the request succeeds; there is no rollback here,
        // unlike the refund list worker.
        page++;
        // The first argument is null and storeId is not part of the request. The search text,
        // page, sort order and typeId are sent.
        WebServiceManage.getService(ProductService.class)
                .getProductListPage(null, serachtext, page, appSortBy, typeId).setCallback(new SCallBack<GetProductListPageResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetProductListPageResponse res) {
                presenter.getStoreProductList(isresufh,isok,msg,res);
            }
        });


    }

    /**
     * 获取产品分类
     */
    @Override
    public void getProductTypeList() {
        // The categories come from the client-side cache, so the result is reported synchronously,
        // always with success and an empty message.
        List<ProductTypeDto> productTypeDtos = ClientTempManager.self().getProductTypes();
        rootList = productTypeDtos;
        // This local list shadows the field of the same name, so the field keeps whatever
        // getchildlist last built.
        ArrayList<ProductTypeGridAdapter.ProductTypeBean> popNsGridBeen = new ArrayList<>();
        for (int i = 0; i < rootList.size(); i++) {
            ProductTypeGridAdapter.ProductTypeBean popNsGridBean = new ProductTypeGridAdapter.ProductTypeBean();
            ProductTypeDto productTypeDto = rootList.get(i);
            popNsGridBean.setProductTypeDto(productTypeDto);
            popNsGridBeen.add(popNsGridBean);
        }
        presenter.getProductTypeListresult(true,"",popNsGridBeen);




    }

    /**
     * 热搜的关键词
     */
    @Override
    public void getHotSearch() {
        // The fixed argument 10 goes to the service unchanged, and the response is forwarded
        // whole.
        WebServiceManage.getService(ProductService.class).getHotSearch(10).setCallback(new SCallBack<GetHotSearchResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetHotSearchResponse res) {
                presenter.getHotSearchResult(isok,msg,res);
            }
        });
    }

    /**
     * 点击一级分类获取二级分类数据
     * @param postion
     */
    public void getchildlist(int postion){
        LogUtils.E("啥好时候啥啥啥啥");
        // postion indexes the top-level list. Each child category is wrapped in a bean, and the
        // new list replaces the field before it is sent to the presenter.
        if (rootList!=null){
            List<ProductTypeDto> childList = rootList.get(postion).getChildList();
            popNsGridBeen = new ArrayList<>();
            for (int i = 0; i < childList.size(); i++) {
                ProductTypeGridAdapter.ProductTypeBean popNsGridBean = new ProductTypeGridAdapter.ProductTypeBean();
                ProductTypeDto productTypeDto = childList.get(i);
                popNsGridBean.setProductTypeDto(productTypeDto);
                popNsGridBeen.add(popNsGridBean);
            }
            LogUtils.E("啥好时候啥啥啥啥"+ popNsGridBeen.size());
            presenter.twoproresult(popNsGridBeen);
        }
    }
    /**点击二级分类item*/
    public void chickchilditem(int postion){
       // postion indexes the list built by the most recent getchildlist, and the chosen bean goes
       // straight to the presenter.
       ProductTypeGridAdapter.ProductTypeBean popNsGridBean =  popNsGridBeen.get(postion);
        presenter.twopronamresult(popNsGridBean);
    }


}
