/*
 * Declares callbacks for closing the activity and for signalling readiness.
 */
package com.raldato.base.activity;

public interface ActivityCallbacks {
    public void closeActivity();
    public void onReady();
}
