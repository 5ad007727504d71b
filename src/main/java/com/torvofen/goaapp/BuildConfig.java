package com.torvofen.goaapp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
