/*
 * Builds a MarketoRepositoryImpl for Toothpick. createInstance resolves the Android Context, the
 * MarketoApi Retrofit interface, the third-party API keys, the GDPR preferences and the Marketo
 * preferences from the given scope, then passes them to the constructor in that order. The target
 * scope is the one that made the request.
 */
package com.mitavik.mobile.textgrabber.app.data.repository.marketo;

import android.content.Context;

import com.mitavik.mobile.gdpr.data.preferences.GdprPreferences;
import com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeys;
import com.mitavik.mobile.textgrabber.app.data.preference.marketo.MarketoPreferences;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for {@link com.mitavik.mobile.textgrabber.app.data.repository.marketo.MarketoRepositoryImpl}
 * representing its creation process
 */
public final class MarketoRepositoryImpl__Factory implements Factory {
  /**
   * Builds a new repository on every call; this factory keeps no instance.
   */
  @Override public Object createInstance(Scope scope) {
    Context context = scope.getInstance(Context.class);
    MarketoApi api = scope.getInstance(MarketoApi.class);
    ThirdPartyApiKeys thirdPartyApiKeys = scope.getInstance(ThirdPartyApiKeys.class);
    GdprPreferences gdprPreferences = scope.getInstance(GdprPreferences.class);
    MarketoPreferences marketoPreferences = scope.getInstance(MarketoPreferences.class);
    return new MarketoRepositoryImpl(context, api, thirdPartyApiKeys, gdprPreferences, marketoPreferences);
  }

  /**
   * Each single-letter override returns false unconditionally.
   */
  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public boolean d() {
    return false;
  }

  @Override public boolean e() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean g() {
    return false;
  }
}
