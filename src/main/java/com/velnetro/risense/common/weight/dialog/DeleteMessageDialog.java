/*
 * Shows a two-action popup: a delete action and a top action whose text the caller supplies. The
 * popup is as wide as the screen less a margin. The constructor inflates and sizes everything, so
 * both click setters can be called right after construction, before show.
 */
package com.velnetro.risense.common.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elvavik.widget.marqueeview.DensityUtil;
import com.velnetro.risense.R;

public class DeleteMessageDialog extends Dialog {

    private Context context;
    private TextView tv_delete;
    private TextView tv_top;

    public DeleteMessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        // The temporary LinearLayout only supplies layout params for the root; attachToRoot is
        // false, so the view is not added to it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_delete_message, new LinearLayout(context), false);
        int l_w = DensityUtil.dp2px(context, 70.f);
        DensityUtil.dp2px(context, 93.f);
        setContentView(inflate);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is the screen width minus 70dp; for example, 1080px at density 3 gives 1080 - 210
        // = 870px.
        params.width = dm.widthPixels - l_w;
        getWindow().setAttributes(params);
        tv_delete = (TextView) inflate.findViewById(R.id.tv_delete);
        tv_top = (TextView) inflate.findViewById(R.id.tv_top);
    }

    public DeleteMessageDialog setDeleteclick(View.OnClickListener listener) {
        // tv_delete is bound in the constructor, so this can be called before show.
        tv_delete.setOnClickListener(listener);
        return this;
    }

    public DeleteMessageDialog setTopClick(String text, View.OnClickListener listener) {
        tv_top.setText(text);
        tv_top.setOnClickListener(listener);
        return this;
    }
}
