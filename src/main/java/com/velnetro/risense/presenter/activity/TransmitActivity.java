/*
 * Previews the moment passed in the intent under "CIRCLE_ITEM" and lets the user add text and
 * forward it. On confirm, the trimmed text is sent with the moment's circle id through
 * MomentsService.forwardMoment. Success closes the screen and posts a CircleFrientEvent on the
 * default EventBus, and failure shows the server's message. Empty or whitespace-only text is
 * rejected before any request.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.packet.user.response.moments.NewMomentResponse;
import com.velnetro.risense.presenter.adapter.CircleAdapter;
import com.velnetro.risense.presenter.event.CircleFrientEvent;
import com.velnetro.risense.repertory.webservice.service.MomentsService;

import org.greenrobot.eventbus.EventBus;

// 转发好友动态的Activity
public class TransmitActivity extends BaseActivity {
    private static final String TAG = "TransmitActivity";
    private CircleAdapter.CircleItem serializableExtra;
    private CircleAdapter.CircleItem circleItem;
    private TextView transmit_author;
    private TextView transmit_content;
    private ImageView transmit_image;
    private EditText transmit_et;

    @Override
    protected BaseExecuter initExecutor() {
        // No executor: the forward request goes straight through WebServiceManage.
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_transmit;
    }

    @Override
    protected void init() {
        serializableExtra = (CircleAdapter.CircleItem) getIntent().getSerializableExtra("CIRCLE_ITEM");
        //取消按钮
        findViewById(R.id.send_dynamic_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { finish(); }
        });
        //确定按钮
        findViewById(R.id.send_dynamic_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and is refused.
                String s = transmit_et.getText().toString().trim();
                if(TextUtils.isEmpty(s)){
                    showTip("请输入转发内容");
                    return;
                }
                //发送转发好友动态信息到服务器
                WebServiceManage.getService(MomentsService.class).forwardMoment(serializableExtra.getCircleid(),s).setCallback(new SCallBack<NewMomentResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, NewMomentResponse res) {
                        if(isok){
                            // The event is posted after finish so that listeners elsewhere can
                            // refresh their moment lists.
                            finish();
                            EventBus.getDefault().post(new CircleFrientEvent());
                        }else{
                            showTip(msg);
                        }
                    }
                });
            }
        });
        // loadData reads the preview from this field, which holds the same extra that the confirm
        // button uses.
        circleItem = (CircleAdapter.CircleItem) getIntent().getSerializableExtra("CIRCLE_ITEM");
        // These lookups follow the click listeners, but the confirm listener reads transmit_et
        // only when tapped, by which point it is assigned.
        transmit_et = (EditText) findViewById(R.id.transmit_et);
        transmit_image = (ImageView) findViewById(R.id.transmit_image);
        transmit_author = (TextView) findViewById(R.id.transmit_author);
        transmit_content = (TextView) findViewById(R.id.transmit_content);
        loadData();
    }

    protected void loadData() {
        // Only picture-and-text moments fill in the preview; other types leave the author, content
        // and image views as laid out.
        switch (circleItem.getType()){
            case PIC_AND_TEXT:
                transmit_author.setText("@"+circleItem.getUser().getName());
                transmit_content.setText(circleItem.getContent());
                // The preview image is the author's head picture, with group4 as the placeholder.
                ImageLoaderManager.loadImageSU(circleItem.getUser().getHeadUrl(), transmit_image, R.drawable.group4);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The first menu item is renamed to "发送" every time the menu is prepared.
        menu.getItem(0).setTitle("发送");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.friend_add){

        }
        return super.onOptionsItemSelected(item);
    }
}
