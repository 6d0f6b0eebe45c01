/*
 * Callback that reports a selection by component id, item id, action code, payload and list
 * position.
 */
package com.velnetro.risense.callback2;

public interface ItemCallback {
    void onItemSelected(String componentId, String ItemId, int action, Object data, int position);
}
