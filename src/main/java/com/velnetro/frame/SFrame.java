package com.velnetro.frame;

import com.google.gson.Gson;

import app.frame.AppBootstrap;

/**
 * Shared objects of the frame; the same Gson as AppBootstrap's.
 */
public class SFrame {
    public static Gson getGson() {
        return AppBootstrap.getGson();
    }
}
