package com.velnetro.risense.common.weight.rong;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.cooper.MyImagePlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * The app's plugins on the chat input bar: its own picture picker and "赠送卡券", the latter only
 * where TransferCouponActivity reads the target (app_user_ one-to-one, app_group_ otherwise).
 */
public class CardExtensionModule implements IExtensionModule {
    private String targetId = "";

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        targetId = extension.getTargetId();
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = new ArrayList<>();
        plugins.add(new MyImagePlugin());
        if (targetId.startsWith(conversationType == Conversation.ConversationType.PRIVATE ? "app_user_" : "app_group_")) plugins.add(new CardPlugin());
        return plugins;
    }
}
