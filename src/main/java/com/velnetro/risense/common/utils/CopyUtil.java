/*
 * Puts plain text on the system clipboard as the primary clip labelled "text": either a given
 * string or a token read from PreferenceStore. Any exception is logged and swallowed, so the
 * clipboard stays unchanged.
 */
package com.velnetro.risense.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.cytaza.base_common.log.AppLogger;

import app.frame.util.PreferenceStore;

public class CopyUtil {
    public static void getCopyText(Context context, String text){
        try {
            ClipboardManager myClipboard;
            myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip;
            myClip = ClipData.newPlainText("text", text);
            myClipboard.setPrimaryClip(myClip);
        }catch (Exception e){
            AppLogger.d("CopyUtil exp="+e.toString());
        }
    }
    public static void getUmengTokenCopyText(Context context){
        try {
            ClipboardManager myClipboard;
            myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip;
            // The copied value is whatever token PreferenceStore holds at call time.
            String text = PreferenceStore.getUmengToken();
            myClip = ClipData.newPlainText("text", text);
            myClipboard.setPrimaryClip(myClip);
        }catch (Exception e){
            AppLogger.d("CopyUtil exp="+e.toString());
        }
    }

}
