/*
 * Exposes the lookup of the PictureStorage held in ROOT_SCOPE as a zero-argument function, through
 * one shared instance. Each invoke opens the scope and asks for the instance again, so nothing is
 * cached here.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import unnamed.Function0;
import unnamed.GalleryScopes;
import unnamed.Lambda;
import unnamed.PictureStorage;

final class PictureStorageProvider extends Lambda implements Function0 {
   public static final PictureStorageProvider instance = new PictureStorageProvider();

   PictureStorageProvider() {
      super(0);
   }

   public final PictureStorage getRootInstance() {
      return (PictureStorage)GalleryScopes.openScope("ROOT_SCOPE").getInstance(PictureStorage.class);
   }

   @Override
   public Object invoke() {
      return this.getRootInstance();
   }
}
