/*
 * Supplies the DatabaseInfo that AppBootstrap.init passes to DatabaseManage when its provider also
 * implements this.
 */
package app.frame.config;

import com.velnetro.frame.repertory.dbTool.DatabaseInfo;

public interface DatabaseConfigProvider{
	public DatabaseInfo getDatabaseInfo();
}
