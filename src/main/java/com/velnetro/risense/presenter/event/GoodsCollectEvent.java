/*
 * Data-less CollectEvent subtype; unlike StoreCollectEvent, it carries no favourite state.
 */
package com.velnetro.risense.presenter.event;

/**
 * 描述             收藏事件
 */

public class GoodsCollectEvent extends CollectEvent {

    public GoodsCollectEvent() {
        super();
    }
}
