/*
 * Data-less event type; receivers can react only to its arrival.
 */
package com.velnetro.risense.presenter.event;

public class AppointmentEvent {
    public AppointmentEvent() {

    }
}
