/*
 * Adds a gift-card entry to the chat input's plugin panel, shown with the chat16 icon and the
 * title "赠送卡券". Tapping it opens TransferCouponActivity for the current conversation.
 */
package com.velnetro.risense.common.weight.rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.activity.TransferCouponActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class CardPlugin implements IPluginModule {


    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat16);
    }

    @Override
    public String obtainTitle(Context context) {
        return "赠送卡券";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Conversation.ConversationType conversationType = extension.getConversationType();
        String targetId= extension.getTargetId();
        // The intent is built from the application context but started from the fragment. The
        // conversation's target id and type are passed as extras under the keys "targetId" and
        // "conversationType".
        Intent intent=new Intent(currentFragment.getContext().getApplicationContext(), TransferCouponActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("conversationType",conversationType);
        currentFragment.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
