/*
 * Exposes the lookup of the PictureStorage held in ROOT_SCOPE as a zero-argument function, through
 * one shared instance. Each invoke opens the scope and asks for the instance again, so nothing is
 * cached here.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import toothpick.Toothpick;
import unnamed.PictureStorage;

public final class PictureStorageProvider extends Lambda implements Function0 {
   public static final PictureStorageProvider instance = new PictureStorageProvider();

   PictureStorageProvider() {
      super(0);
   }

   public final PictureStorage getRootInstance() {
      return Toothpick.openScope("ROOT_SCOPE").getInstance(PictureStorage.class);
   }

   @Override
   public Object invoke() {
      return this.getRootInstance();
   }
}
