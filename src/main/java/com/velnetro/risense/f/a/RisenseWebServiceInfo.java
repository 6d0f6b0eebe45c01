package com.velnetro.risense.f.a;

import com.velnetro.frame.repertory.remote.ResultConvertor;
import com.velnetro.frame.repertory.remote.ResultHandle;
import com.velnetro.frame.repertory.remote.WebServiceInfo;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.remote.config.AppWebServiceInfo;
import com.velnetro.risense.repertory.webservice.AppWsInfo;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The configuration the app hands to the web service layer (AppContext.getWebServiceInfo): the
 * services of both AppWsInfo (older replies, com.velnetro.risense.packet) and AppWebServiceInfo
 * (newer replies, com.cytaza.server.packet), each reply judged by the handle of its own family.
 */
public class RisenseWebServiceInfo extends WebServiceInfo {

    private final AppWsInfo wsInfo = new AppWsInfo();
    private final AppWebServiceInfo webServiceInfo = new AppWebServiceInfo();

    @Override
    public Class<?>[] getInterFaceClass() {
        Set<Class<?>> classes = new LinkedHashSet<>(Arrays.asList(wsInfo.getInterFaceClass()));
        classes.addAll(Arrays.asList(webServiceInfo.getInterFaceClass()));
        return classes.toArray(new Class<?>[0]);
    }

    /** AppWsInfo.SERVER_URL, or the risense.server system property when that is set. */
    @Override
    public String getServerUrl() {
        return wsInfo.getServerUrl();
    }

    @Override
    public ResultConvertor getDefaultResultConvertor() {
        return webServiceInfo.getDefaultResultConvertor();
    }

    @Override
    public ResultHandle getDefaultResultHandle() {
        ResultHandle older = wsInfo.getDefaultResultHandle();
        ResultHandle newer = webServiceInfo.getDefaultResultHandle();
        return new ResultHandle() {
            @Override
            public <T> String handle(T t) {
                // The older Response extends the newer one, so it is told apart first.
                return t instanceof Response ? older.handle(t) : newer.handle(t);
            }
        };
    }
}
