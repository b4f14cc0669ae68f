/*
 * Factory that creates a ReminderInteractorImpl from four preference objects drawn from the passed
 * scope: reminder, GDPR, configurable and Marketo preferences. None of the lookups is qualified by
 * a name.
 */
package com.mitavik.mobile.textgrabber.app.interactor.reminder;

import com.mitavik.mobile.gdpr.data.preferences.GdprPreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.ConfigurablePreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.marketo.MarketoPreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.reminder.ReminderPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class ReminderInteractorImpl__Factory implements Factory {
  @Override
  public Object b(Scope scope) {
    // The argument order follows ReminderInteractorImpl's constructor; the four lookups differ
    // only by class.
    return new ReminderInteractorImpl(
        scope.a(ReminderPreferences.class),
        scope.a(GdprPreferences.class),
        scope.a(ConfigurablePreferences.class),
        scope.a(MarketoPreferences.class));
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public boolean d() {
    return false;
  }

  @Override
  public boolean e() {
    return false;
  }

  @Override
  public Scope f(Scope scope) {
    // The scope passed in is returned as is.
    return scope;
  }

  @Override
  public boolean g() {
    return false;
  }
}
