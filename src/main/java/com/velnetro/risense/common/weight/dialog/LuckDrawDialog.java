/*
 * Shows a prize-draw image with a close control. Tapping close dismisses the dialog; the image's
 * click action is left to the caller. setLuckDrawClick needs the image that onCreate binds, so
 * call it after show.
 */
package com.velnetro.risense.common.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.velnetro.risense.R;

public class LuckDrawDialog extends Dialog {

    private ImageView luck_draw_image;
    private Context context;
    private View luck_draw_close;

    public LuckDrawDialog(@NonNull Context context) {
        // No theme argument is given, so the context's default dialog theme applies.
        super(context);
        this.context = context;
    }

    private void initView() {
        setContentView(R.layout.dialog_luck_draw);
        luck_draw_image = (ImageView) findViewById(R.id.luck_draw_image);
        luck_draw_close = findViewById(R.id.luck_draw_close);
        // Closing is handled here, so callers only supply the image click.
        luck_draw_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void setLuckDrawClick(View.OnClickListener listener) {
        luck_draw_image.setOnClickListener(listener);
    }
}
