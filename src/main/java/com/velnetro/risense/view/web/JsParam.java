/*
 * Marker interface with no methods, used as requestPermission's callback type.
 */
package com.velnetro.risense.view.web;

public interface JsParam {
}
