package com.cytaza.base_common.log;

/**
 * The same logger as AppLogger, under the name some callers use.
 */
public class Logger extends AppLogger {
}
