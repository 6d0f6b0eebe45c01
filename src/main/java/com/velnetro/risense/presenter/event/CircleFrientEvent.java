/*
 * Empty event type with no fields; only its class carries meaning.
 */
package com.velnetro.risense.presenter.event;

public class CircleFrientEvent {
}
