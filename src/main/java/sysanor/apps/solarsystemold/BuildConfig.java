package sysanor.apps.solarsystemold;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
