/*
 * Adds an image button to the Rong chat input bar that opens MyPictureSelectorActivity and sends
 * the chosen pictures. onClick runs first: it saves the fragment and, once the storage permission
 * check passes, starts the picker under REQUEST_PICK. onActivityResult then reads the picked URIs
 * and the original-size choice. It passes both to the saved fragment only when that fragment is a
 * ConversationFragment. Results from any other host are dropped.
 */
package io.rong.imkit.cooper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import io.rong.imkit.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

/**
 * Function：图片插件, 点击弹出选择图片列表.
 * 
 */

public class MyImagePlugin implements IPluginModule {

	/**
	 * Request code matched in onActivityResult to recognise results that come from the picker.
	 */
	private static final int REQUEST_PICK = 23;
	/**
	 * Set on each click, so a result is delivered to the fragment of the most recent click.
	 */
	private Fragment mFragment = null;
	Conversation.ConversationType conversationType;
	String targetId;

	public MyImagePlugin() {
	}

	@Override
	public Drawable obtainDrawable(Context context) {
		return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_image_selector);
	}

	@Override
	public String obtainTitle(Context context) {
		return context.getString(R.string.rc_plugin_image);
	}

	@Override
	public void onClick(Fragment currentFragment, RongExtension extension) {
		mFragment = currentFragment;
		// The picker opens only when this call returns true for READ_EXTERNAL_STORAGE; otherwise
		// the click does nothing further.
		if (PermissionCheckUtil.requestPermissions(currentFragment, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE })) {
			conversationType = extension.getConversationType();
			targetId = extension.getTargetId();
			Intent intent = new Intent(mFragment.getActivity(), MyPictureSelectorActivity.class);
			// The plugin passes itself so the picker's result is sent back to this plugin's
			// onActivityResult.
			extension.startActivityForPluginResult(intent, REQUEST_PICK, this);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks, other request codes and results without data are ignored.
		if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null) {
			try {
				// Missing extra means images are sent in their normal size, not the original.
				boolean sendOriginalImagePlease = data.getBooleanExtra("sendOrigin", false);
				// The list can be null if the picker omitted the extra; it is passed on unchanged.
				ArrayList<Uri> uris = data.getParcelableArrayListExtra(Intent.EXTRA_RETURN_RESULT);
				try {

					// Any exception thrown by onImageResult is caught and printed, so a failed
					// send does not crash the activity.
					if (mFragment instanceof ConversationFragment) {
						((ConversationFragment) mFragment).onImageResult(uris, sendOriginalImagePlease);
					} 
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
