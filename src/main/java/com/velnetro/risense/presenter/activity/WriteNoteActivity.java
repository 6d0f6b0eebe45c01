/*
 * Note-writing screen: init reads a news id and a store name from the intent and wires a commit
 * button to the note text box.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;

public class WriteNoteActivity extends BaseActivity {
    private static final String TAG = "WriteNoteActivity";
    private EditText write_note_et;
    private TextView write_note_commit;
    private Integer newsId;
    private String storeName;
    @Override
    protected BaseExecuter initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_write_note;
    }

    @Override
    protected void init() {
        // getIntExtra returns -1 when "NEWS_ID" is missing, and the result is boxed into the
        // Integer field.
        newsId = getIntent().getIntExtra("NEWS_ID",-1);
        storeName = getIntent().getStringExtra("STORE_NAME");
        write_note_et = (EditText) findViewById(R.id.write_note_et);
        write_note_commit = (TextView) findViewById(R.id.write_note_commit);
        // The click shows a tip only when the note is empty. No other outcome is handled
        // here.
        write_note_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true only for null or zero-length text, so a note of only
                // spaces passes this check.
                if (TextUtils.isEmpty(write_note_et.getText())){
                    showTip("请输入留言内容");
                }

            }
        });
    }
}
