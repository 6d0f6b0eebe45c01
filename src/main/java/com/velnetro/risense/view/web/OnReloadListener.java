/*
 * Single callback, with no arguments, for a reload request.
 */
package com.velnetro.risense.view.web;

public interface OnReloadListener {
    public void onReload();
}
