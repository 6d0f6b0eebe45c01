package com.velnetro.risense.common.weight;

/**
 * Callback that receives an int position when an item is clicked.
 */
public interface ISpanClick {
    void onClick(int posiion);
}
