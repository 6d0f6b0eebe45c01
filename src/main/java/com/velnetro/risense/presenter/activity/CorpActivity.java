/*
 * Crops the image whose Uri arrives in the EXTRA_MARK_CORP_SOURCE_FILE_URI extra to a 300 by 300
 * square and returns the result. init reads the Uri and then sets up the crop view. The OK button
 * puts cropView.getOutput() under EXTRA_MARK_CORP_OUT_BITMAP, sets RESULT_OK and closes.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.renvevex.cropview.CropView;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientConstant;
import com.velnetro.risense.common.base.BaseActivity;

import app.frame.executor.ActivityExecutor;

//图片裁剪
public class CorpActivity extends BaseActivity {
    private Uri sourceUri;

    @Override
    protected void init() {
        sourceUri = getIntent().getParcelableExtra(ClientConstant.EXTRA_MARK_CORP_SOURCE_FILE_URI);
        if (sourceUri == null) {
            showTip("\u6ca1\u6709\u56fe\u7247\u53ef\u4ee5\u88c1\u526a");
            finish();
        }
        initView();
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.content_corp;
    }

    protected void initView() {
        setTitle("\u88c1\u526a\u56fe\u7247");
        final CropView cropView = (CropView) findViewById(R.id.cropview);
        // Output size, source and square shape are all set before initialize, which receives this
        // activity.
        cropView.withOutputSize(300, 300);
        cropView.of(sourceUri);
        cropView.asSquare();
        cropView.initialize(this);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The crop is read only when OK is tapped, so it reflects the selection at that
                // moment. Leaving any other way sets no result, so the caller gets the default
                // RESULT_CANCELED.
                Intent intent = new Intent();
                //裁剪后的图片
                intent.putExtra(ClientConstant.EXTRA_MARK_CORP_OUT_BITMAP, cropView.getOutput());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }
}
