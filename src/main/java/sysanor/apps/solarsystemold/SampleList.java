package sysanor.apps.solarsystemold;

/**
 * Holds the ActionBarSherlock theme that MainActivity sets before its super.onCreate.
 */
public class SampleList {
    public static final int THEME = R.style.Theme_Sherlock;
}
