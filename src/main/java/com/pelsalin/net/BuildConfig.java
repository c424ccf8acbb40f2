package com.pelsalin.net;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.pelsalin.net";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "lite";
    public static final String METRICA_KEY = "00000000-0000-0000-0000-000000000000";
    public static final boolean SHOW_BOTTOM_NAVIGATION = false;
    public static final int VERSION_CODE = 26;
    public static final String VERSION_NAME = "26.0";
}
