/*
 * Schedules a reminder and returns reminder text for a given country string.
 */
package com.mitavik.mobile.textgrabber.app.interactor.reminder;

public interface ReminderInteractor {
    void scheduleReminder();

    String getReminderText(String country);
}
