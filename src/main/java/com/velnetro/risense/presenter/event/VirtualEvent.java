/*
 * Data-less CardEvent subtype, the same shape as AddCardEvent and RechargeEvent.
 */
package com.velnetro.risense.presenter.event;

public class VirtualEvent extends CardEvent{

    public VirtualEvent() {
        super();
    }


}
