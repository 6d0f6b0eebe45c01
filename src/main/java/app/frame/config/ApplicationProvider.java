/*
 * Supplies the Application that AppBootstrap.init sets up its libraries and preferences with.
 */
package app.frame.config;

import android.app.Application;

public interface ApplicationProvider{
	public Application getApplication();
}
