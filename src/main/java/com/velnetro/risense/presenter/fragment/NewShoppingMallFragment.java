/*
 * Mall page that inflates fr_shoppingmall and creates a ShoppingMallWorker with itself as the
 * presenter. Every contract callback and ViewPager listener method here has an empty body, so the
 * ad, specials, hot-service, product-list and product-type data it receives is dropped, and the
 * page shows only the layout's static content.
 */
package com.velnetro.risense.presenter.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.contract.ShoppingMallContract;
import com.velnetro.risense.executer.ShoppingMallWorker;
import com.cytaza.server.packet.user.dto.AppRollAdDto;
import com.cytaza.server.packet.user.dto.DailySpecialsIndexDto;
import com.velnetro.risense.packet.user.dto.HotServiceProductDto;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.velnetro.risense.presenter.adapter.ProductTypeGridAdapter;

import java.util.List;

public class NewShoppingMallFragment extends BaseFragment<ShoppingMallContract.ShopppinMallExecuter> implements ShoppingMallContract.ShopppinMallPresenter ,ViewPager.OnPageChangeListener{


    @Override
    protected ShoppingMallContract.ShopppinMallExecuter initExecutor() {
        // Typed as the contract's executor interface, so the base class only reaches the worker
        // through that contract.
        return new ShoppingMallWorker(this);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fr_shoppingmall, container, false);


        return inflate;
    }

    /**
     * No views are looked up here, and nothing in this class registers it as a page-change
     * listener on a ViewPager.
     */
    @Override
    protected void initView(View view) {





    }



    @Override
    public void loadDataOver(boolean haveError, String message) {

    }



    /**
     * The set callbacks receive one list each, for roll ads, daily specials, hot services,
     * products and product types, and none of them is stored or shown.
     */
    @Override
    public void setRollAd(List<AppRollAdDto> res) {

    }

    @Override
    public void setDailySpecials(List<DailySpecialsIndexDto> list) {

    }

    @Override
    public void setHotService(List<HotServiceProductDto> list) {

    }

    @Override
    public void setProductListPage(boolean isRefresh, List<ProductListDto> res) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setProductType(List<ProductTypeGridAdapter.ProductTypeBean> res) {

    }
}
