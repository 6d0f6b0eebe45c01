package com.velnetro.risense.presenter.event;

/**
 * 描述             客户端信息加载成功
 */

public class ClientInfoLoadSuccess {
}
