/*
 * Data-less base type that GoodsCollectEvent and StoreCollectEvent extend.
 */
package com.velnetro.risense.presenter.event;

/**
 * 描述             收藏基类
 */

public class CollectEvent {

    public CollectEvent() {
    }
}
