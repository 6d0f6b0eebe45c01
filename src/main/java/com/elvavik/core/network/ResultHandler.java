/*
 * Callback that GsonResponseBodyConverter invokes with each parsed envelope; that converter
 * ignores the returned string.
 */
package com.elvavik.core.network;

public interface ResultHandler {
    <T> String handler(T result);
}
