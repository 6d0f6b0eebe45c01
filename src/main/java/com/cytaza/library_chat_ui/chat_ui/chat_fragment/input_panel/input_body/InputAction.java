/*
 * Base for one entry in the input panel's action grid. Subclasses supply an icon resource, a
 * title, a unique id through getRequestCode and the click behaviour in execute. The host must hand
 * over PanelParams through setPanelParams before sendMessage is used, because sendMessage reaches
 * the message interceptor through them. Request codes built by encodeRequestCode carry the action
 * id, so MyInputBodyActionsWidget can route Activity and permission results back to the action
 * that asked.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;

/**
 * 输入面板动作的基类
 */
public abstract class InputAction {

    /**
     * 面板参数包括父级输入框Fragment引用
     */
    private PanelParams panelParams;

    /**
     * 动作图标, 来源于drawable
     */
    private int actionId;
    /**
     * 动作标题
     */
    private String title;

    /**
     * InputAction
     *
     * @param actionId 图标资源
     * @param title    动作标题文字
     */
    protected InputAction(int actionId, String title) {
        this.actionId = actionId;
        this.title = title;
    }

    public PanelParams getPanelParams() {
        return panelParams;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 请求码编码，用于startActivityForResult的回调请求，在编码的请求码中加入具体的InputAction id
     */
    protected int encodeRequestCode(int requestCode) {
        // Only the low byte is free for the caller. With getRequestCode() 3 and requestCode 5 the
        // result is (4 << 8) + 5 = 1029, which the actions widget decodes back to id 3 and code 5.
        // A requestCode above 255, or a negative one, throws.
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        return ((getRequestCode() + 1) << 8) + (requestCode & 0xff);
    }

    protected void sendMessage(MyMessage message, boolean sync) {
        getPanelParams().panel.interceptMessage(message, sync);
    }

    /**
     * 设置动作执行所需的参数信息
     *
     * @param panelParams 面板参数
     */
    public void setPanelParams(PanelParams panelParams) {
        this.panelParams = panelParams;
    }

    /**
     * 动作ID，不可和其他的InputActionID重复
     */
    public abstract int getRequestCode();

    /**
     * Activity结果回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 权限请求结果回调
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    /**
     * 点击执行回调
     */
    public abstract void execute();

}
