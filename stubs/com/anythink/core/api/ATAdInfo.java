/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves; ad services are not rebuilt.
 * The shown ad's details; the placeholder ad has none.
 */
package com.anythink.core.api;

public class ATAdInfo {
}
