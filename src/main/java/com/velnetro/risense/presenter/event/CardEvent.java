/*
 * Data-less base type extended by AddCardEvent, RechargeEvent and VirtualEvent.
 */
package com.velnetro.risense.presenter.event;

public class CardEvent {

    public CardEvent() {
    }


}
