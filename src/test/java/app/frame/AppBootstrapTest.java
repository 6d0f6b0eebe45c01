/*
 * Runs start-up once with a single provider that fills all three config roles, then checks each
 * part from outside. The settings read back an empty default and the database opens with the test
 * entity and no rows. The service registry hands out the declared service bound to the configured
 * server.
 */
package app.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.DatabaseInfo;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.ResultConvertor;
import com.velnetro.frame.repertory.remote.ResultHandle;
import com.velnetro.frame.repertory.remote.WebServiceInfo;
import com.velnetro.frame.repertory.remote.WebServiceManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;

import app.frame.config.ApplicationProvider;
import app.frame.config.DatabaseConfigProvider;
import app.frame.config.WebServiceConfigProvider;
import app.frame.util.PreferenceStore;

/**
 * Start-up: one AppBootstrap.init sets up the settings, the database and the web services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppBootstrapTest {

    /**
     * The only entity the test database declares. The empty-list query below reads its table.
     */
    public static class Note extends BaseEntity {
        String text;
    }

    public static class NoteService extends BaseWebService {
    }

    /**
     * One object serves as the application, database and web-service provider, so the single init
     * call gets every config from it.
     */
    static class Provider implements ApplicationProvider, DatabaseConfigProvider, WebServiceConfigProvider {
        @Override
        public Application getApplication() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public DatabaseInfo getDatabaseInfo() {
            return new DatabaseInfo() {
                // Declares Note as the only table class, so getList(Note.class) below has a table
                // to read.
                @Override public Class<?>[] getBeanClass() { return new Class<?>[]{Note.class}; }
                @Override public String getDbPath() { return "risen"; }
                @Override public int getDbVersion() { return 30; }
            };
        }

        @Override
        public WebServiceInfo getWebServiceInfo() {
            return new WebServiceInfo() {
                @Override public Class<?>[] getInterFaceClass() { return new Class<?>[]{NoteService.class}; }
                // The test never sends a request, so this server is never contacted; it is only
                // read back from the service.
                @Override public String getServerUrl() { return "http://127.0.0.1:1"; }
                @Override public ResultConvertor getDefaultResultConvertor() {
                    return new ResultConvertor() {
                        // Parses results with the Gson that AppBootstrap exposes.
                        @Override public <T> T convertor(String content, Type type) { return AppBootstrap.getGson().fromJson(content, type); }
                    };
                }
                @Override public ResultHandle getDefaultResultHandle() {
                    return new ResultHandle() {
                        // Reports "ok" for any non-null result and "fail" for null.
                        @Override public <T> String handle(T result) { return result == null ? "fail" : "ok"; }
                    };
                }
            };
        }
    }

    @Test
    public void initSetsUpSettingsDatabaseAndServices() {
        AppBootstrap.init(new Provider());

        // An unknown key reads as an empty string, not null.
        assertEquals("", PreferenceStore.getStringSetting("x"));
        assertTrue(DatabaseManage.getList(Note.class, "").isEmpty());
        assertNotNull(WebServiceManage.getService(NoteService.class));
        // The service instance is bound to the URL from getServerUrl.
        assertEquals("http://127.0.0.1:1", WebServiceManage.getService(NoteService.class).getServer());
    }
}
