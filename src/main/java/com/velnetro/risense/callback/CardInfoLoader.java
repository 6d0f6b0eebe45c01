/*
 * Contract for a loader that acts on a card identified by its numeric id.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;

public interface CardInfoLoader extends ActivityExecutor{
    void loadCardInfo(long cardId);
}
