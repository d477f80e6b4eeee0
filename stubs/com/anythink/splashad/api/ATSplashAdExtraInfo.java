/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves; ad services are not rebuilt.
 */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
