package com.oblevex.sp.bbst;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
