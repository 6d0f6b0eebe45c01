/*
 * Lets the chat input panel take a photo and send it as an outgoing image message. execute checks
 * the camera permission. Without it, execute asks for the permission, and
 * onRequestPermissionsResult runs execute again once it is granted. With it, execute creates a
 * timestamped temp file and starts the camera app with that file as the output. When the capture
 * returns OK, onActivityResult builds an image message from the saved file and sends it.
 */
package com.velnetro.risense.ui.activity.chat.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.cytaza.library_chat_sdk.repository.bean.message.MyMessageFactory;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImg;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.InputAction;
import com.velnetro.risense.common.ClientConstant;

import java.io.File;

public class CameraInputBody extends InputAction {

    public CameraInputBody(int icon, String title) {
        super(icon, title);
    }

    /**
     * Set by execute before the camera starts and read in onActivityResult; if it is still null
     * there, no message is sent.
     */
    private File cameraFile = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 113 with RESULT_OK sends a message; a cancelled capture leaves the temp
        // file unsent.
        if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
            if (cameraFile != null) {
                final MyMessage m = MyMessageFactory.buildImageMessage();
                // Sender and receiver come from the panel's tag and label; the message is marked
                // outgoing and stamped with the current time.
                m.setMsgFromUid(getPanelParams().tag);
                m.setMsgToUid(getPanelParams().label);
                m.setMsgTime(System.currentTimeMillis());
                m.setMsgIsIncoming(false);
                ((MyMessageImg)m.getMsgBody()).setImgDataByLocalPath(cameraFile.getPath());
                sendMessage(m, false);
            }
        }
    }


    @Override
    public void execute() {
        if (ContextCompat.checkSelfPermission(getPanelParams().fragment.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            int code = encodeRequestCode(114);
            getPanelParams().fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, code);
        } else {
            int code =encodeRequestCode(113);
            // Naming the file after the current time in milliseconds gives each capture a fresh
            // name inside the temp image directory.
            cameraFile = new File(ClientConstant.PATH_IMAGE_TEMP, System.currentTimeMillis()+ ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The directory must exist before the camera writes into it; mkdirs does nothing
            // harmful when it already exists.
            cameraFile.getParentFile().mkdirs();
            // The FileProvider uri names the temp file, so the camera writes to the path that is
            // sent later.
            Uri uri = FileProvider.getUriForFile(getPanelParams().fragment.getActivity(), "com.velnetro.risense.fileprovider", cameraFile);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            getPanelParams().fragment.startActivityForResult(intent, code);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries only for request 114, and only if the permission is now granted; a denial does
        // nothing.
        if (requestCode == 114)
            if (ContextCompat.checkSelfPermission(getPanelParams().fragment.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                execute();
            }
    }

    @Override
    public int getRequestCode() {
        return 3;
    }
}
