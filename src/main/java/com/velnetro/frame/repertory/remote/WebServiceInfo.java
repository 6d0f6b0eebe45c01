package com.velnetro.frame.repertory.remote;

/**
 * The configuration of the web service layer: the service classes, the server address, and how
 * replies are converted and judged.
 */
public abstract class WebServiceInfo {

    /** The BaseWebService subclasses that WebServiceManage creates at init. */
    public abstract Class<?>[] getInterFaceClass();

    /** The base URL every request path is appended to (the one place that names the server). */
    public abstract String getServerUrl();

    public abstract ResultConvertor getDefaultResultConvertor();

    public abstract ResultHandle getDefaultResultHandle();
}
