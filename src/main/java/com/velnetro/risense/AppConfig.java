package com.velnetro.risense;

/** The build flags under the name some callers use; see {@link AppBuildConfig}. */
public final class AppConfig extends AppBuildConfig {
    private AppConfig() {
    }
}
