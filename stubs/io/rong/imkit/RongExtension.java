// Stand-in for Rong IMKit (io.rong.imkit, not on Maven Central; the app's code uses the old 2.x
// API): RongExtension, the input bar that runs the plugins. Messages go to the in-memory store of the io.rong.imlib stand-in.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/** Knows its conversation and fragment; a plugin's activity result is handed back to that plugin. */
public class RongExtension extends LinearLayout {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private Fragment fragment;
    private IPluginModule pendingPlugin;
    private int pendingRequest = -1;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConversation(Conversation.ConversationType type, String targetId, Fragment fragment) {
        this.conversationType = type;
        this.targetId = targetId;
        this.fragment = fragment;
        // each registered module's plugins, a button each
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(this);
            for (IPluginModule plugin : module.getPluginModules(type)) {
                android.widget.Button button = new android.widget.Button(getContext());
                button.setText(plugin.obtainTitle(getContext()));
                button.setOnClickListener(v -> plugin.onClick(fragment, this));
                addView(button);
            }
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        pendingPlugin = plugin;
        pendingRequest = requestCode;
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Returns true when the result belonged to a plugin, which then got it. */
    public boolean onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (pendingPlugin == null || requestCode != pendingRequest) return false;
        IPluginModule plugin = pendingPlugin;
        pendingPlugin = null;
        plugin.onActivityResult(requestCode, resultCode, data);
        return true;
    }
}
