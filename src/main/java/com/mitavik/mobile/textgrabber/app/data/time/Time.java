/*
 * Empty class with an injectable no-argument constructor and no state or behaviour.
 */
package com.mitavik.mobile.textgrabber.app.data.time;

import javax.inject.Inject;

public final class Time {

    @Inject
    public Time() {
    }

}
