package com.sylavan.twinkle.widget;

/**
 * Declares only equals and hashCode, which every class already inherits from Object.
 */
public interface AnimateAppearance {

    @Override
    boolean equals(Object object);

    @Override
    int hashCode();
}
