package com.velnetro.frame.repertory.remote;

import android.app.Application;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry to the web service layer: one instance of each service class, the configuration, and the
 * headers sent with every request.
 */
public class WebServiceManage {
    private static Application application;
    private static WebServiceInfo webServiceInfo;
    private static final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();
    private static final Map<String, String> defaultHeadFeild = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    public static void init(Application app, WebServiceInfo info) {
        application = app;
        webServiceInfo = info;
        services.clear();
        for (Class<?> serviceClass : info.getInterFaceClass()) {
            getService(serviceClass);
        }
    }

    /** The one instance of a service class, made on first use. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            try {
                service = serviceClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create service " + serviceClass.getName(), e);
            }
            Object earlier = services.putIfAbsent(serviceClass, service);
            if (earlier != null) {
                service = earlier;
            }
        }
        return (T) service;
    }

    /** Headers sent with every request; read when each request is sent. */
    public static Map<String, String> getDefaultHeadFeild() {
        return defaultHeadFeild;
    }

    public static WebServiceInfo getWebServiceInfo() {
        return webServiceInfo;
    }

    public static Application getApplication() {
        return application;
    }
}
