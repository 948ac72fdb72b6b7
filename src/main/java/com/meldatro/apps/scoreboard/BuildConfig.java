package com.meldatro.apps.scoreboard;

/** Build facts that the Android Gradle plugin would generate; this Maven build keeps them here. */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
