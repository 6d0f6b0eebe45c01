package com.velnetro.risense;

/**
 * Build flags. Release values: no debug output, production hosts. {@link AppConfig} is the same
 * class under its other name.
 */
public class AppBuildConfig {

    public static final boolean IS_DEBUG = false;
    public static final boolean IS_TEST = false;
    public static final boolean debugEnabled = IS_DEBUG;
    public static final boolean isDebug = IS_DEBUG;
    public static final boolean isLogEnabled = IS_DEBUG;
    /** True selects the test servers and accepts hosts outside the app's own. */
    public static final boolean AppConfig = IS_TEST;
    public static final boolean isTestEnv = IS_TEST;
    public static final boolean IS_TEST_ENV = IS_TEST;
}
