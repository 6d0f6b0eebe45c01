package com.cytaza.iot.client.mobile.task;

/**
 * OperationType 就一个类型, 应该来说任务是串行进行的, 不允许任务同时请求多少个的.
 */
public enum OperationType {
    WP1_OPERATION,
}
