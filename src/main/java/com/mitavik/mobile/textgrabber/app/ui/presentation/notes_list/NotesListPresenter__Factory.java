/*
 * Builds a NotesListPresenter for a Toothpick scope, drawing six dependencies from the scope by
 * class through a(), including the notes, premium, reminder and analytics interactors. Every
 * boolean method returns false, and f returns its scope argument unchanged.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.notes_list;

import com.mitavik.mobile.premium.interactor.PremiumInteractor;
import com.mitavik.mobile.rxjava.SchedulerProvider;
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.notes.NotesInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.reminder.ReminderInteractor;
import com.mitavik.mobile.textgrabber.app.router.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class NotesListPresenter__Factory implements Factory {
  @Override
  public Object b(Scope scope) {
    // The argument order must match the NotesListPresenter constructor, and each call makes a
    // fresh presenter.
    return new NotesListPresenter(scope.a(NotesInteractor.class), scope.a(PremiumInteractor.class), scope.a(SchedulerProvider.class), scope.a(ReminderInteractor.class), scope.a(Router.class), scope.a(AnalyticsInteractor.class));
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
    return scope;
  }
  @Override
  public boolean g() {
    return false;
  }
}
