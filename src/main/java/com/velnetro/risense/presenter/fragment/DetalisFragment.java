package com.velnetro.risense.presenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseFragment;

import app.frame.executor.ActivityExecutor;

/**
 * The 详情 tab of ShopDetailsActivity: the server's detail page of the product in a WebView.
 * loadDetail may come before the view exists; the page then loads once the view is made.
 */
public class DetalisFragment extends BaseFragment<ActivityExecutor> {

    private WebView webView;
    private String productId;

    public static DetalisFragment newInstance() {
        return new DetalisFragment();
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        return webView;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void loadData() {
        if (webView != null && productId != null) {
            webView.loadUrl(AppContext.self().getWebServiceInfo().getServerUrl() + "/api/user_app/html/product/" + productId);
        }
    }

    /** Shows the detail page of the product with this id. */
    public void loadDetail(String productId) {
        this.productId = productId;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView = null;
    }
}
