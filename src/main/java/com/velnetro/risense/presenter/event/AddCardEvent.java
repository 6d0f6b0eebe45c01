/*
 * Data-less CardEvent subtype; only its class tells receivers what happened.
 */
package com.velnetro.risense.presenter.event;

public class AddCardEvent extends CardEvent{

    public AddCardEvent() {
        super();
    }


}
