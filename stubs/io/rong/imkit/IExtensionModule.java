// Stand-in for Rong IMKit (io.rong.imkit, not on Maven Central; the app's code uses the old 2.x
// API): IExtensionModule, what an app adds to the conversation's input bar.
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {
    /** The input bar of a conversation is set up with this module. */
    default void onAttachedToExtension(RongExtension extension) {
    }

    /** The plugins the input bar of a conversation of this type shows. */
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
