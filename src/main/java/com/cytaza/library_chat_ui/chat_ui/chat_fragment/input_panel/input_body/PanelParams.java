/*
 * Holds what an InputAction needs from its host: the fragment, a tag, a label taken from the
 * message string, and the MessageInterceptor that InputAction.sendMessage passes messages to.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body;

import androidx.fragment.app.Fragment;

import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.MessageInterceptor;

/**
 * 输入框面板所需要的兼容数据
 */
public class PanelParams {

    /**
     * 当前fragment
     */
    public final Fragment fragment;

    public final String tag;

    public final String label;

    public final MessageInterceptor panel;

    public PanelParams(Fragment homeFragment, String tag, String messageString, int type, MessageInterceptor myInputBaseWidget, boolean showSender) {
        this.fragment = homeFragment;
        this.tag = tag;
        this.label = messageString;
        this.panel = myInputBaseWidget;
    }
}
