/*
 * Shows a store article in a WebView by loading an article URL built from the server address and
 * the id in the intent. It also lets the user share that article to their moments. The title bar's
 * scan icon becomes a share button: tapping it opens a dialog with a text field, and confirming
 * passes the article id and the typed text to StoreArticleDetailsWorker. The worker reports back
 * through newStoreNewsMoment, which shows a tip.
 */
package com.velnetro.risense.presenter.activity;

import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.contract.StoreArticleDetailsContact;
import com.velnetro.risense.executer.StoreArticleDetailsWorker;
import com.velnetro.risense.repertory.webservice.service.CommonService;

/**
 * 商家文章详情
 */

public class StoreArticleDetailsActivity extends BaseActivity<StoreArticleDetailsWorker> implements StoreArticleDetailsContact.StoreArticleDetailsPresenter, View.OnClickListener {

    private WebView webView;
    /**
     * It is -1 when the intent has no articleId extra. The value is still put into the URL, as
     * "-1".
     */
    private Long articleId;
    private static final String TAG = "StoreArticleDetails";


    @Override
    protected StoreArticleDetailsWorker initExecutor() {
        // The worker receives this activity so it can report results through newStoreNewsMoment.
        return new StoreArticleDetailsWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_store_article_details;
    }

    @Override
    protected void init() {
        this.articleId = getIntent().getLongExtra("articleId",-1);
        ((TextView)findViewById(R.id.tv_title)).setText("文章详情");
        ImageView mView= ((ImageView)findViewById(R.id.iv_scan));
        mView.setImageResource(R.drawable.dynamic2);
        mView.setOnClickListener(this);
        webView = ((WebView)findViewById(R.id.webView));

        //让WebView支持js交互
        webView.getSettings().setJavaScriptEnabled(true);
        //让webview获取焦点
        webView.requestFocus();
        //去除滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // Any SSL certificate error cancels the load, so the page stays blank instead of loading.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();// 证书错误时停止加载
            }
        });
        loadData();
    }

    protected void loadData() {
        // {key} is replaced with the decimal text of articleId. For example, id 42 yields the
        // server address followed by /api/user_app/common/article/42.
        String str = WebServiceManage.getService(CommonService.class).getServer()+"/api/user_app/common/article/{key}";
        Log.e(TAG, "loadData: "+str.replace("{key}",""+this.articleId));
        webView.loadUrl(str.replace("{key}",""+this.articleId));
    }



    @Override
    public void newStoreNewsMoment(boolean isok, String msg) {
        // Success shows a fixed tip. Failure shows the message returned with the result.
        if (isok){
            showTip("分享成功");
        }else{
            showTip(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_scan:

                BaseDialog dialog = new BaseDialog(this);

                dialog.setTitle("分享到朋友圈");

                dialog.setContent(R.layout.dialog_edit_con);

                // Declared final so the OK listener reads the field's text at the moment of
                // confirmation.
                final EditText et = (EditText)dialog.getContent().findViewById(R.id.add_edit_tv);
                et.setHint("写下你想说的话");
                et.setHintTextColor(Color.parseColor("#999999"));
                et.setMaxLines(5);
                et.setPadding(80,0,80,0);
                et.setGravity(Gravity.START);
                et.setTextSize(14);


                dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        return false;
                    }
                });
                dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog) {
                        dialog.dismiss();

                        // The dialog is dismissed before the request is made. Empty input is sent
                        // as null rather than as an empty string.
                        executer.newStoreNewsMoment(articleId,TextUtils.isEmpty(et.getText().toString())?null:et.getText().toString());

                        return false;
                    }
                });


                dialog.show();

                break;

        }
    }
}
