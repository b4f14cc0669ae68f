/*
 * Accepts an image shared to the app by a SEND or SEND_MULTIPLE intent, asks for external-storage
 * write permission, then copies the shared stream to a cache file and opens PreviewActivity on it.
 * onCreate rejects other actions and starts the permission request; the PermissionsCompat helper,
 * created lazily on first use, reports the outcome through onPermissionsGranted or
 * onPermissionsDenied under request code 1. Activity results, permission results and saved state
 * are all routed through that same helper so a pending request survives recreation. The activity
 * always finishes itself once the image is handed on or permission is refused.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import android.os.Environment;

import com.arellomobile.mvp.MvpPresenter;
import com.sylavan.twinkle.permissions.PermissionsCompat;
import com.sylavan.twinkle.permissions.PermissionsRequest;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.BaseActivity;

public final class ImportImagesActivity extends BaseActivity implements PermissionsCompat.PermissionsCallback {
   /**
    * Holds the PermissionsCompat helper; it is built on the first getPermissionsCompat call, bound
    * to this activity, and reused afterwards.
    */
   private final Lazy permissionsCompat$delegate;
   private final String copiedImagePath;
   private HashMap viewCache;
   static final KProperty[] propertyReferences = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ImportImagesActivity.class), "permissionsCompat", "getPermissionsCompat()Lcom/sylavan/twinkle/permissions/PermissionsCompat;"))};
   public static final ImportImagesActivity.Companion Companion = new ImportImagesActivity.Companion((DefaultConstructorMarker)null);

   private final PermissionsCompat getPermissionsCompat() {
      Lazy delegate = this.permissionsCompat$delegate;
      KProperty property = propertyReferences[0];
      return (PermissionsCompat)delegate.getValue();
   }

   private final void closeOnTransition() {
      this.supportFinishAfterTransition();
   }

   /**
    * Reads the shared stream URI, copies it to a local file and launches the preview, then closes;
    * with SEND_MULTIPLE only the first URI is used.
    */
   private final void handleSharedImage() {
      Uri uri;
      if("android.intent.action.SEND_MULTIPLE".equals(this.getIntent().getAction())) {
         ArrayList<Uri> uris = this.getIntent().getParcelableArrayListExtra("android.intent.extra.STREAM");
         // An empty or absent list yields a null URI, which the following check rejects.
         uri = uris != null && !uris.isEmpty() ? uris.get(0) : null;
      } else {
         uri = (Uri)this.getIntent().getParcelableExtra("android.intent.extra.STREAM");
      }
      // Throws if the intent carried no stream, so a missing extra fails here rather than inside
      // the copy.
      Intrinsics.checkExpressionValueIsNotNull(uri, "uri");
      uri = this.copyUriToTempUri(uri);
      // A null result means the URI pointed inside the app's own data directory; no preview
      // starts, but the activity still closes.
      if(uri != null) {
         Intent intent = PreviewActivity.Companion2.createIntent((Context)this, uri);
         this.startActivity(intent);
      }
      this.closeOnTransition();

   }

   /**
    * Every import writes to the same fixed name in the external cache directory, so each copy
    * replaces the previous one.
    */
   private final File getTempFile() {
      return new File(this.getExternalCacheDir(), "tempFile.jpg");
   }

   /**
    * Streams the input into the temp file in 8 KB chunks; the caller owns and closes the input
    * stream.
    */
   private final File copyStreamToTempFile(InputStream input) throws IOException {
      byte[] buffer = new byte[8192];
      File file = this.getTempFile();
      FileOutputStream output = new FileOutputStream(file);

      try {
         int read;
         for(read = input.read(buffer); read != -1; read = input.read(buffer)) {
            output.write(buffer, 0, read);
         }

         output.flush();
      } finally {
         // Closing the output here guarantees the file handle is released even if a read or write
         // fails mid-copy.
         try {
            output.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      return file;
   }

   /**
    * Canonicalising both paths resolves symlinks and "..", so a path like the data directory
    * followed by "/../x" is judged by where it really lands.
    */
   private boolean isPrivateFileUri(Uri uri) throws IOException {
      if(!"file".equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null) {
         return false;
      }
      String target = new File(uri.getPath()).getCanonicalPath();
      String dataDir = new File(this.getApplicationInfo().dataDir).getCanonicalPath();
      // Comparing against dataDir plus a separator stops a sibling such as ".../com.app2" from
      // matching a data directory ending ".../com.app".
      return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
   }

   private final Uri copyUriToTempUri(Uri uri) {
      try {
         // File URIs under the app's data directory are refused before any read is attempted.
         if(this.isPrivateFileUri(uri)) {
            return null;
         }
         InputStream stream = this.getContentResolver().openInputStream(uri);
         Intrinsics.checkExpressionValueIsNotNull(stream, "inputStream");
         File file;
         try {
            file = this.copyStreamToTempFile(stream);
         } finally {
            stream.close();
         }
         if(file == null) {
            Intrinsics.throwNpe();
         }
         return Uri.fromFile(file);
      } catch (Throwable thrown) {
         // IOExceptions from opening or copying leave this method unchecked and propagate to
         // handleSharedImage's caller.
         throw rethrow(thrown);
      }
   }

   @Override
   public MvpPresenter createPresenter() {
      return (MvpPresenter)(Object)this.getNothing();
   }

   public Void getNothing() {
      return null;
   }

   @Override
   public void onPermissionsGranted(int requestCode, Bundle extras) {
      // Request code 1 is the only request issued, in onCreate; other codes are ignored.
      if(requestCode == 1) {
         this.handleSharedImage();
      }

   }

   @Override
   public void onPermissionsDenied(int requestCode) {
      if(requestCode == 1) {
         this.closeOnTransition();
      }

   }

   /**
    * Looks views up by id once and keeps them in a lazily created map; an id with no view stores
    * null and is searched again on the next call.
    */
   @Override
   public View getCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The helper gets the result first; super only sees results the helper reports it did not
      // handle.
      if(!this.getPermissionsCompat().onActivityResult(requestCode, resultCode, data)) {
         super.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      Intent intent;
      String action;
      boolean matches;
      supported: {
         super.onCreate(savedInstanceState);
         intent = this.getIntent();
         if(intent != null) {
            action = intent.getAction();
         } else {
            action = null;
         }

         // Only SEND and SEND_MULTIPLE continue past this block; any other action, or a null
         // intent, finishes the activity at once.
         if(Intrinsics.areEqual("android.intent.action.SEND", action)) {
            matches = true;
         } else {
            matches = false;
         }

         if(matches) {
            break supported;
         }

         if(Intrinsics.areEqual("android.intent.action.SEND_MULTIPLE", action)) {
            matches = true;
         } else {
            matches = false;
         }

         if(!matches) {
            this.supportFinishAfterTransition();
            return;
         }
      }

      // Saved request state must be restored before the callback is attached so a request pending
      // across recreation reports back to this instance.
      this.getPermissionsCompat().onRestoreInstanceState(savedInstanceState);
      this.getPermissionsCompat().setPermissionsCallback((PermissionsCompat.PermissionsCallback)this);
      // The request is issued only on first creation; after a configuration change the restored
      // helper delivers the pending result instead.
      if(savedInstanceState == null) {
         PermissionsRequest request = (new PermissionsRequest(1)).addPermission("android.permission.WRITE_EXTERNAL_STORAGE").setPermissionsRationaleMessage(com.mitavik.mobile.textgrabber.full.R.string.camera_translate_error_text);
         this.getPermissionsCompat().request(request);
      }

   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      Intrinsics.checkParameterIsNotNull(permissions, "permissions");
      Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
      // Same routing as onActivityResult: unhandled permission results fall through to super.
      if(!this.getPermissionsCompat().onRequestPermissionsResult(requestCode, permissions, grantResults)) {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }

   }

   @Override
   public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
      super.onSaveInstanceState(outState, outPersistentState);
      // Both save overloads store the helper's state so either save path keeps the pending
      // request.
      if(outState != null) {
         this.getPermissionsCompat().onSaveInstanceState(outState);
      }

   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      if(outState != null) {
         this.getPermissionsCompat().onSaveInstanceState(outState);
      }

   }

   /**
    * The producer captures this activity, so PermissionsCompat.from runs only when the delegate is
    * first read, not during construction.
    */
   public ImportImagesActivity() {
      final class PermissionsCompatProducer extends Lambda implements Function0 {
         PermissionsCompatProducer() {
            super(0);
         }

         public final PermissionsCompat createPermissionsCompat() {
            return PermissionsCompat.from((FragmentActivity)ImportImagesActivity.this);
         }

         @Override
         public Object invoke() {
            return createPermissionsCompat();
         }
      }
      PermissionsCompatProducer producer = new PermissionsCompatProducer();
      this.permissionsCompat$delegate = LazyKt.lazy((Function0)producer);
      this.copiedImagePath = Environment.getRootDirectory() + "/copy_pic_gallery.jpg";
   }

   // Throws any throwable, checked or not, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
