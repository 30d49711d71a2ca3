package com.google.ads;

/**
 * Stand-in for the old AdMob SDK, which no registry serves: a banner request.
 */
public class AdRequest {
    /**
     * Why no ad came. There is no ad server here, so every request ends in NETWORK_ERROR.
     */
    public enum ErrorCode {
        NETWORK_ERROR
    }
}
