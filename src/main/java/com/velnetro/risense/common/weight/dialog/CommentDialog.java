/*
 * Builds a vertical menu of two text items in code and gives them the ids R.id.copyTv and
 * R.id.deleteTv, so a caller finds them by id to attach its actions; touching outside closes the
 * dialog.
 */
package com.velnetro.risense.common.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetro.risense.R;

/**
 * The long-press menu of one's own comment: copy (R.id.copyTv) and delete (R.id.deleteTv). The
 * caller sets what each does with the comment.
 */
public class CommentDialog extends Dialog {
    public CommentDialog(Context context, Object comment) {
        super(context);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xFFFFFFFF);
        menu.addView(item(context, R.id.copyTv, "复制"));
        menu.addView(item(context, R.id.deleteTv, "删除"));
        setContentView(menu);
        setCanceledOnTouchOutside(true);
    }

    private static TextView item(Context context, int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        // Side padding is three times the vertical: at density 3, 42 px above and below and 126 px
        // at each side.
        view.setPadding(pad * 3, pad, pad * 3, pad);
        return view;
    }
}
