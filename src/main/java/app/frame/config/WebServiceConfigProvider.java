/*
 * Supplies the WebServiceInfo that AppBootstrap.init passes to WebServiceManage when its provider
 * also implements this.
 */
package app.frame.config;

import com.velnetro.frame.repertory.remote.WebServiceInfo;

public interface WebServiceConfigProvider {
	public WebServiceInfo getWebServiceInfo();
}
