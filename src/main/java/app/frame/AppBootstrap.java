package app.frame;

import android.app.Application;

import com.google.gson.Gson;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;

import app.frame.config.ApplicationProvider;
import app.frame.config.DatabaseConfigProvider;
import app.frame.config.WebServiceConfigProvider;
import app.frame.util.PreferenceStore;

import org.xutils.x;

public class AppBootstrap {
	private static Gson gson;
	private static Application initializedApp;
	
	
	/**
	 * One shared Gson is created lazily on first use.
	 */
	public static Gson getGson(){
		if(gson==null){
			gson=new Gson();
		}
		return gson;
	}
	
	
	/**
	 * Runs once per Application (so once per process; a test's new Application is set up afresh).
	 * The mark is set before any setup, so a call that throws partway will not retry on a later
	 * call. PreferenceStore must have its context here before any of its
	 * methods are used.
	 */
	public static void init(ApplicationProvider provider){
		if(initializedApp!=provider.getApplication()){
			initializedApp=provider.getApplication();
			x.Ext.init(provider.getApplication());
			PreferenceStore.setContext(provider.getApplication());
			// Database and web service setup run only if the provider also implements the matching
			// config interface.
			if(provider instanceof DatabaseConfigProvider){
				DatabaseConfigProvider tempProvider=(DatabaseConfigProvider)provider;
				DatabaseManage.init(provider.getApplication(), tempProvider.getDatabaseInfo());
			}
			
			if(provider instanceof WebServiceConfigProvider){
				WebServiceConfigProvider tempProvider=(WebServiceConfigProvider)provider;
				WebServiceManage.init(provider.getApplication(), tempProvider.getWebServiceInfo());
			}
		}
	}
}
