package com.zaltavan.zombiecake;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
