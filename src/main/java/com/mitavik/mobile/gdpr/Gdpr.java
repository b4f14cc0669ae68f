/*
 * Holds one global GdprConfigurator reference, which stays null until some code assigns it.
 */
package com.mitavik.mobile.gdpr;

public final class Gdpr {
    public static GdprConfigurator configurator;
}
