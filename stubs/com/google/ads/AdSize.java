package com.google.ads;

/**
 * Stand-in for the old AdMob SDK, which no registry serves: the banner's size.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
