/*
 * Declares a single method, val(), that implementers use to expose an integer value.
 */
package com.velnetro;

public interface ValEnum {
    public abstract int val();
}
