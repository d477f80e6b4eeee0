package com.anythink.splashad.api;

/**
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves; ad services are not rebuilt.
 */
public class ATSplashAdExtraInfo {
}
