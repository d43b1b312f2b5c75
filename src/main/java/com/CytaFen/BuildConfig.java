package com.CytaFen;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
