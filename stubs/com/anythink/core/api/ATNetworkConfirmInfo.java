/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves; ad services are not rebuilt.
 * Details of a download confirmation; the placeholder ad never asks one.
 */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
