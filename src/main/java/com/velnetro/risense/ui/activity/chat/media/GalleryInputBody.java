/*
 * Lets the chat input panel pick one or more pictures from the device and send each one as an
 * outgoing image message. execute opens the picture selector with a limit of nine or one.
 * onActivityResult turns each returned Uri into its own message.
 */
package com.velnetro.risense.ui.activity.chat.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cytaza.library_chat_sdk.repository.bean.message.MyMessageFactory;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImg;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.InputAction;

import io.rong.imkit.cooper.MyPictureSelectorActivity;

import java.util.ArrayList;

public class GalleryInputBody extends InputAction {
    /**
     * Fixed at construction; it decides the selector's picture limit.
     */
    private boolean multiSelect=false;

    public GalleryInputBody(int icon, String title,boolean multiSelect) {
        super(icon, title);
        this.multiSelect = multiSelect;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // A result without data sends nothing.
            if (data == null) {
                return;
            }
            // The selector returns the picked Uris as a serializable list; a missing list sends
            // nothing.
            ArrayList<Uri> files = (ArrayList<Uri>)data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
            if (files != null) {
                for (Uri file : files) {
                    String path = file.getPath();
                    // Uris with no path component are skipped, so the other picks are still sent.
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    final MyMessage m = MyMessageFactory.buildImageMessage();
                    m.setMsgFromUid(getPanelParams().tag);
                    m.setMsgToUid(getPanelParams().label);
                    // Each picture goes out as its own message, in the order of the returned list,
                    // with the same sender and receiver.
                    m.setMsgTime(System.currentTimeMillis());
                    m.setMsgIsIncoming(false);
                    ((MyMessageImg) m.getMsgBody()).setImgDataByLocalPath(path);
                    sendMessage(m, false);
                }
            }
        }
    }

    @Override
    public void execute() {
        int code = encodeRequestCode(111);
        // up to 9 pictures in multi-select mode, otherwise a single one
        MyPictureSelectorActivity.startForResult(getPanelParams().fragment,code,false,"完成",multiSelect?9:1);
    }

    @Override
    public int getRequestCode() {
        return 1;
    }
}
