/*
 * Two app lifecycle states, background and foreground, each with a numeric code and a label; only
 * the code has a getter.
 */
package com.velnetro.risense.state;

public enum AppState {
    BACKGROUND(1001, "切换到后台"),
    FRONT(1002, "前台展示");

    private String label;
    private int code;

    AppState(int code, String label) {
        this.label = label;
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
