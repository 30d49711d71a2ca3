package com.google.ads;

/**
 * Stand-in for the old AdMob SDK, which no registry serves: what an ad listener is told about.
 */
public interface Ad {
}
