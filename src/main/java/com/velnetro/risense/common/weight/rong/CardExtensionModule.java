package com.velnetro.risense.common.weight.rong;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.cooper.MyImagePlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * The app's plugins on the chat input bar: its own picture picker and "赠送卡券".
 */
public class CardExtensionModule implements IExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = new ArrayList<>();
        plugins.add(new MyImagePlugin());
        plugins.add(new CardPlugin());
        return plugins;
    }
}
