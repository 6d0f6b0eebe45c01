/*
 * Lets the user edit an order note of at most 50 characters, showing a live character count. The
 * confirmed note is trimmed and returned with RESULT_OK. The launcher passes a "tag" extra, echoed
 * back unchanged, and an optional "note" extra that prefills the input. The TextWatcher keeps the
 * latest text in onTextChanged, and afterTextChanged then shows its length or removes the
 * overflowing character. A blank or whitespace-only note is refused, and the screen stays open.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import app.frame.executor.ActivityExecutor;

public class SureOrderNoteActivity extends BaseActivity implements View.OnClickListener {
    private EditText noteInput;
    private TextView countView;
    private int tag;
    /**
     * Written by onTextChanged and read by the afterTextChanged that follows it for the same edit.
     */
    private CharSequence currentText;
    private int maxLength = 50;
    /**
     * Cursor bounds captured in afterTextChanged, used to pick which character to remove on
     * overflow.
     */
    private int selectionStart;
    private int selectionEnd;

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        noteInput = (EditText) findViewById(R.id.note);
        countView = (TextView) findViewById(R.id.textNum);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("留言");
        TextView confirmView = (TextView) findViewById(R.id.tv_right);
        confirmView.setText("确认");
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_scan)).setVisibility(View.GONE);
        noteInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                AppLogger.log("beforeTextChanged::: beforeTextChanged 被执行----> " +
                        "s=" + s +
                        "----start=" + start +
                        "----after=" + after +
                        "----count" + count
                );
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppLogger.log("onTextChanged::: onTextChanged 被执行---->" +
                        "s=" + s +
                        "----start=" + start +
                        "----before=" + before +
                        "----count" + count
                );
                currentText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 编辑框内光标所在的位置
                selectionStart = noteInput.getSelectionStart();
                selectionEnd = noteInput.getSelectionEnd();
                // Example: with 50 characters, typing one more at the end makes the length 51,
                // with the cursor at 51. delete(50, 51) then removes the character just typed,
                // leaving 50.
                if (currentText.length() <= maxLength) {
                    countView.setText(currentText.length() + "");
                } else {
                    showTip("留言字数不得超过" + maxLength + "字");
                    s.delete(selectionStart - 1, selectionEnd);
                    // setText moves the cursor, so the old end is saved first and then clamped to
                    // the new length by Math.min.
                    int tempSelection = selectionEnd;
                    noteInput.setText(s);
                    noteInput.setSelection(Math.min(tempSelection, noteInput.getText().length()));
                }
            }
        });
        Intent intent = getIntent();
        // With no "tag" extra, -1 is echoed back.
        tag = intent.getIntExtra("tag", -1);
        String note = intent.getStringExtra("note");
        // Setting the prefilled note fires the TextWatcher, so the counter shows the existing
        // length right away.
        if (note != null && !"".equals(note)) {
            noteInput.setText(note);
        }
    }

    @Override
    public void onClick(View v) {
        if ("".equals(noteInput.getText().toString().trim())) {
            showTip("请输入留言信息");
        } else {
            Intent intent = new Intent();
            // The returned note is trimmed, so leading and trailing spaces typed by the user are
            // dropped.
            intent.putExtra("note", noteInput.getText().toString().trim());
            intent.putExtra("tag", tag);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_sure_order_note;
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }
}
