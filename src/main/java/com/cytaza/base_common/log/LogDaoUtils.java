package com.cytaza.base_common.log;

/**
 * The same logger as AppLogger, under the name some callers use; showMsg logs at debug level.
 */
public class LogDaoUtils extends AppLogger {
    public static void showMsg(String message) {
        d(message);
    }
}
