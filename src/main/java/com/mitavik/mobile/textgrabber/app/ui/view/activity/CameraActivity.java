/*
 * Runs the camera screen as a view for a CameraPresenter. It owns the camera controller and the
 * screen's widgets, and it forwards user actions, permission results, activity results and camera
 * callbacks to the presenter. The RttView methods (the show… states, initializeCamera,
 * showCameraPreview, takePicture and the like) are the calls made into the screen, and each show…
 * method sets the widgets it covers for one state. The controller is built in initializeCamera and
 * released in onStop and onSaveInstanceState. activeCamera records whether a controller is held,
 * and initPresenter uses that to restart the presenter. The navigator is attached in
 * onResumeFragments and detached in onPause.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrData;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.RtrWithTextData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.mitavik.mobile.camera.AutoFitTextureView;
import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.PhotoData;
import com.mitavik.mobile.textgrabber.app.ui.view.widget.camera.ControlBottomView;
import com.mitavik.mobile.textgrabber.app.ui.view.widget.camera.PhotoFlashlightButton;
import com.mitavik.mobile.textgrabber.app.ui.view.widget.camera.PhotoLanguagesButton;
import com.mitavik.mobile.textgrabber.app.ui.view.widget.camera.RealtimeView;
import com.mitavik.mobile.textgrabber.app.util.RequestCodes;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import toothpick.Toothpick;

import unnamed.CameraBuilder;
import unnamed.CameraCallbacks;
import unnamed.CameraController;
import unnamed.CameraInfo;
import unnamed.CameraPresenter;
import unnamed.CaptureParams;
import unnamed.CaptureResult;
import unnamed.FrameInfo;
import unnamed.BasePermissionActivity;
import unnamed.BasePermissionsFragment;
import unnamed.ColorDrawableCompat;
import unnamed.FirebaseScreenParameter;
import unnamed.HintPopupView;
import unnamed.Logger;
import unnamed.ScreenFactory;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.sylavan.twinkle.permissions.PermissionsRequest;
import unnamed.PictureStorage;
import unnamed.PopupView;
import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.FlashlightData;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PreviewCallbackHolder;
import unnamed.RttInfo;
import unnamed.RttPreviewData;
import unnamed.RttRecognitionData;
import unnamed.RttTranslationData;
import unnamed.RttView;
import unnamed.SwipeCallback;
import unnamed.SwipeGestureListener;
import unnamed.TranslationEngine;
import unnamed.R;

/**
 * One instance serves as click listener, swipe callback, bottom-bar listener, realtime-view
 * listener and camera callback. Nearly every handler reads the presenter field, throws if it is
 * unset, and then forwards the event.
 */
public final class CameraActivity extends BasePermissionActivity implements SwipeCallback, View.OnClickListener, RttView, ControlBottomView.Listener, RealtimeView.Listener, CameraCallbacks {
   /**
    * Property metadata for the two lazy fields. Index 0 is navigator and index 1 is
    * pictureStorage; the static block fills the array in that order.
    */
   static final KProperty[] delegates;
   /**
    * Created by NavigatorProvider on the first getNavigator call and then reused for the life of
    * the activity.
    */
   private final Lazy navigator;
   /**
    * The instance initializer wraps this in a lazy. takePicture is the only reader, so the storage
    * object is created on the first capture.
    */
   private final Lazy pictureStorage;
   /**
    * Must be assigned before any handler runs. While it is null, each access throws
    * UninitializedPropertyAccessException naming "presenter". providePresenter shows where an
    * instance can come from.
    */
   public CameraPresenter presenter;
   /**
    * Stays null until showRttHint inflates the hint. Every user of this field calls hide or show
    * through a null check, so they do nothing before inflation.
    */
   private PopupView rttHintView;
   /**
    * Refers to the same controller as cameraCompat while a camera is held. releaseCamera clears
    * only this field, so null here means no camera is held. initPresenter and showCameraPreview
    * both test it.
    */
   private CameraController activeCamera;
   /**
    * Assigned by initializeCamera and not cleared on release. Methods that read it throw
    * UninitializedPropertyAccessException if initializeCamera has never run.
    */
   private CameraController cameraCompat;
   public static final CameraActivity.Companion Companion = new CameraActivity.Companion((DefaultConstructorMarker)null);
   /**
    * Created on the first lookup; maps view ids to views for _$_findCachedViewById.
    */
   private HashMap _$_findViewCache;

   public CameraActivity() {
      // The lazy delegate calls invoke, and invoke defers to createNavigator. As a result, the
      // ScreenFactory is built for this activity only when it is first needed.
      final class NavigatorProvider extends Lambda implements Function0 {
         NavigatorProvider() {
            super(0);
         }

         public final ScreenFactory createNavigator() {
            return ScreenFactory.Companion.create((FragmentActivity)CameraActivity.this);
         }

         @Override
         public Object invoke() {
            return createNavigator();
         }
      }
      // The instance initializer at the bottom has already set pictureStorage by the time this
      // constructor body runs.
      this.navigator = LazyKt.lazy((Function0)(new NavigatorProvider()));
   }

   /**
    * Takes a snapshot of the camera at this moment. It reads the frame info, derives the capture
    * rectangle from it and wraps both with the preview data holder in one CameraInfo.
    * initializeCamera must have run first.
    */
   private final CameraInfo createFrameData() {
      CameraController camera = this.cameraCompat;
      if (camera == null) {
         Intrinsics.throwUninitializedPropertyAccessException("cameraCompat");
      }

      FrameInfo cameraPreviewInfo = camera.getFrameInfo();
      Intrinsics.checkExpressionValueIsNotNull(cameraPreviewInfo, "cameraPreviewInfo");
      // The rectangle depends on the frame's orientation; computePreviewRect shows worked numbers.
      Rect previewRect = this.computePreviewRect(cameraPreviewInfo);
      camera = this.cameraCompat;
      if (camera == null) {
         Intrinsics.throwUninitializedPropertyAccessException("cameraCompat");
      }

      PreviewCallbackHolder rawDataProxy = camera.getPreviewCallbackHolder();
      Intrinsics.checkExpressionValueIsNotNull(rawDataProxy, "cameraCompat.rawDataProxy");
      return new CameraInfo(cameraPreviewInfo, previewRect, rawDataProxy);
   }

   private final ScreenFactory getNavigator() {
      Lazy lazyNavigator = this.navigator;
      // The metadata entry is read but not used; only the Lazy's value is returned.
      KProperty property = delegates[0];
      return (ScreenFactory)lazyNavigator.getValue();
   }

   private final PictureStorage getPictureStorage() {
      Lazy lazyStorage = this.pictureStorage;
      KProperty property = delegates[1];
      return (PictureStorage)lazyStorage.getValue();
   }

   private final void setupGestures() {
      // A single GestureDetector serves both touch paths. Swipes are therefore recognised whether
      // the touch reaches the preview directly or is intercepted by the realtime overlay, and they
      // come back through onSwipeLeft and onSwipeRight.
      GestureDetector gestureDetector = new GestureDetector((Context)this, (GestureDetector.OnGestureListener)(new SwipeGestureListener((SwipeCallback)this)));
      AutoFitTextureView preview = (AutoFitTextureView)this._$_findCachedViewById(R.id.cameraPreview);
      preview.setOnTouchListener((View.OnTouchListener)(new CameraPreviewTouchListener(gestureDetector)));
      ((RealtimeView)this._$_findCachedViewById(R.id.realtimeView)).setInterceptedTouchEventListener((View.OnTouchListener)(new RealtimeTouchListener(gestureDetector)));
   }

   /**
    * Called from both onStart and onResume. The null check means presenter.onStart runs only while
    * no camera is held: on first start, or after onStop or onSaveInstanceState released it. It is
    * not repeated while a controller is still held.
    */
   private final void initPresenter() {
      if (this.activeCamera == null) {
         CameraPresenter presenter = this.presenter;
         if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
         }

         presenter.onStart();
      }

   }

   /**
    * Sends a screen-view parameter for this activity to the presenter. It runs on every
    * onResumeFragments and when an activity result with code 3000 arrives.
    */
   private final void trackCameraScreen() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onDataReceived(new FirebaseScreenParameter((Activity)this, "Camera", "CameraActivity"));
   }

   /**
    * Releases the controller if one is held, then marks none as held. cameraCompat still refers to
    * the same controller until initializeCamera replaces it.
    */
   private final void releaseCamera() {
      CameraController camera = this.activeCamera;
      if (camera != null) {
         camera.release();
      }

      this.activeCamera = (CameraController)null;
   }

   private final void hideFlashlightAndLanguages() {
      PhotoFlashlightButton flashlightButton = (PhotoFlashlightButton)this._$_findCachedViewById(R.id.photoFlashlightButton);
      Intrinsics.checkExpressionValueIsNotNull(flashlightButton, "photoFlashlightButton");
      // INVISIBLE rather than GONE, so the hidden buttons keep their space in the layout.
      flashlightButton.setVisibility(View.INVISIBLE);
      PhotoLanguagesButton languagesButton = (PhotoLanguagesButton)this._$_findCachedViewById(R.id.photoLanguagesButton);
      Intrinsics.checkExpressionValueIsNotNull(languagesButton, "photoLanguagesButton");
      languagesButton.setVisibility(View.INVISIBLE);
   }

   private final void showPermissionsHint() {
      View hintView = this._$_findCachedViewById(R.id.needPermissionsHintView);
      Intrinsics.checkExpressionValueIsNotNull(hintView, "needPermissionsHintView");
      hintView.setVisibility(View.VISIBLE);
   }

   private final void hidePermissionsHint() {
      View hintView = this._$_findCachedViewById(R.id.needPermissionsHintView);
      Intrinsics.checkExpressionValueIsNotNull(hintView, "needPermissionsHintView");
      // INVISIBLE keeps the hint's layout space, so showing it again does not shift the other
      // views.
      hintView.setVisibility(View.INVISIBLE);
   }

   private final void hideEngineIcon() {
      View background = this._$_findCachedViewById(R.id.topRealtimeBackground);
      Intrinsics.checkExpressionValueIsNotNull(background, "topRealtimeBackground");
      // GONE removes the banner and icon from layout, unlike the photo buttons, which only become
      // INVISIBLE.
      background.setVisibility(View.GONE);
      ImageView engineImage = (ImageView)this._$_findCachedViewById(R.id.engineImageView);
      Intrinsics.checkExpressionValueIsNotNull(engineImage, "engineImageView");
      engineImage.setVisibility(View.GONE);
   }

   private final void keepScreenOn() {
      ConstraintLayout rootView = (ConstraintLayout)this._$_findCachedViewById(R.id.activityCameraRootView);
      Intrinsics.checkExpressionValueIsNotNull(rootView, "activityCameraRootView");
      // Keep-screen-on set on a view holds the display on only while that view is shown. The
      // recognition and translation states call this, and the other states call allowScreenOff.
      rootView.setKeepScreenOn(true);
   }

   private final void allowScreenOff() {
      ConstraintLayout rootView = (ConstraintLayout)this._$_findCachedViewById(R.id.activityCameraRootView);
      Intrinsics.checkExpressionValueIsNotNull(rootView, "activityCameraRootView");
      rootView.setKeepScreenOn(false);
   }

   private final void showLanguages(List<? extends TextGrabberLanguage> languages) {
      ((PhotoLanguagesButton)this._$_findCachedViewById(R.id.photoLanguagesButton)).setLanguages(languages);
      PhotoLanguagesButton languagesButton = (PhotoLanguagesButton)this._$_findCachedViewById(R.id.photoLanguagesButton);
      Intrinsics.checkExpressionValueIsNotNull(languagesButton, "photoLanguagesButton");
      languagesButton.setVisibility(View.VISIBLE);
   }

   // Half of the preview frame; width and height are swapped for the 90 and 270 degree orientations
   private final Rect computePreviewRect(FrameInfo previewInfo) {
      // Integer division rounds down; for example, a frame height of 721 gives a rectangle height
      // of 360.
      Rect defaultRect = new Rect(0, 0, previewInfo.getWidth(), previewInfo.getHeight() / 2);
      Rect rotatedRect = new Rect(0, 0, previewInfo.getHeight(), previewInfo.getWidth() / 2);
      Rect result;
      // For a 1280×720 frame at orientation 90 or 270, the result is (0,0,720,640). At 0 or 180 it
      // is (0,0,1280,360). Any other value, such as 45, logs a warning and falls back to
      // (0,0,1280,360).
      switch(previewInfo.getOrientation()) {
      case 90:
         result = rotatedRect;
         break;
      case 0:
      case 180:
         result = defaultRect;
         break;
      case 270:
         result = rotatedRect;
         break;
      default:
         Logger.warning("CameraActivity", "Unknown camera orientation");
         result = defaultRect;
      }

      return result;
   }

   private final void updateFlashlight(FlashlightData flashlightData) {
      // When flash is unavailable, only the button is hidden and the torch is left as it was. When
      // flash is available, the button's icon and the torch both follow isEnabled.
      if (flashlightData.isAvailable()) {
         PhotoFlashlightButton flashlightButton = (PhotoFlashlightButton)this._$_findCachedViewById(R.id.photoFlashlightButton);
         Intrinsics.checkExpressionValueIsNotNull(flashlightButton, "photoFlashlightButton");
         flashlightButton.setVisibility(View.VISIBLE);
         ((PhotoFlashlightButton)this._$_findCachedViewById(R.id.photoFlashlightButton)).setFlashOn(flashlightData.isEnabled());
         this.setTorch(flashlightData.isEnabled());
      } else {
         PhotoFlashlightButton flashlightButton = (PhotoFlashlightButton)this._$_findCachedViewById(R.id.photoFlashlightButton);
         Intrinsics.checkExpressionValueIsNotNull(flashlightButton, "photoFlashlightButton");
         flashlightButton.setVisibility(View.INVISIBLE);
      }

   }

   private final void setTorch(boolean enabled) {
      CameraController camera = this.cameraCompat;
      if (camera == null) {
         Intrinsics.throwUninitializedPropertyAccessException("cameraCompat");
      }

      // Maps true to flash mode 1 and false to flash mode 0.
      camera.setFlashMode(enabled ? 1 : 0);
   }

   private final void updateEngineIcon(TranslationEngine engine) {
      // Shows the banner and icon first and then picks a drawable for the engine. Any other
      // constant hides them again through hideEngineIcon. engine must not be null, because a Java
      // switch on a null enum throws NullPointerException.
      View background = this._$_findCachedViewById(R.id.topRealtimeBackground);
      Intrinsics.checkExpressionValueIsNotNull(background, "topRealtimeBackground");
      background.setVisibility(View.VISIBLE);
      ImageView engineImage = (ImageView)this._$_findCachedViewById(R.id.engineImageView);
      Intrinsics.checkExpressionValueIsNotNull(engineImage, "engineImageView");
      engineImage.setVisibility(View.VISIBLE);

      switch(engine) {
      case GOOGLE:
         ((ImageView)this._$_findCachedViewById(R.id.engineImageView)).setImageResource(R.drawable.ic_engine_google);
         break;
      case BING:
         ((ImageView)this._$_findCachedViewById(R.id.engineImageView)).setImageResource(R.drawable.ic_engine_microsoft);
         break;
      case RTR_SDK:
         ((ImageView)this._$_findCachedViewById(R.id.engineImageView)).setImageDrawable(ColorDrawableCompat.getVectorDrawableCompat((Context)this, R.drawable.ic_engine_offline));
         break;
      default:
         this.hideEngineIcon();
      }

   }

   @Override
   public void onSwipeLeft() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onRealtimeModeClick();
   }

   @Override
   public void onSwipeRight() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onPhotoModeClick();
   }

   @Override
   public void onNotesListClick() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onNotesListClick();
   }

   @Override
   public void onPhotoModeClick() {
      // Hides the realtime hint before switching modes, so it does not stay over the photo screen.
      PopupView hintView = this.rttHintView;
      if (hintView != null) {
         hintView.hide();
      }

      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onPhotoModeClick();
   }

   @Override
   public void onRealtimeModeClick() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onRealtimeModeClick();
   }

   @Override
   public void onShareNoteClick() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onShareNoteClick();
   }

   @Override
   public void onDeleteNoteClick() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onDeleteNoteClick();
   }

   @Override
   public void onSaveClick() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onSaveNoteClick();
   }

   @Override
   public void onRttClick() {
      // Tapping the realtime toggle dismisses the hint that points at it, then forwards the
      // toggle.
      PopupView hintView = this.rttHintView;
      if (hintView != null) {
         hintView.hide();
      }

      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onRttToggleClick();
   }

   @Override
   public void onRttOfflineClick() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onRttOfflineToggleClick();
   }

   @Override
   public void onRttSourceLanguageClick() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onRttSourceLanguageClick();
   }

   @Override
   public void onRttTargetLanguageClick() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onRttTargetLanguageClick();
   }

   @Override
   public boolean isTouchInterceptEnabled() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      return presenter.onTextSelectedAndNotLink();
   }

   @Override
   public void onRetryClick() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onOnlineRttErrorClick();
   }

   @Override
   public void initializeCamera() {
      AutoFitTextureView preview = (AutoFitTextureView)this._$_findCachedViewById(R.id.cameraPreview);
      Intrinsics.checkExpressionValueIsNotNull(preview, "cameraPreview");
      preview.setOpaque(false);
      ((AutoFitTextureView)this._$_findCachedViewById(R.id.cameraPreview)).setOnClickListener((View.OnClickListener)this);
      CameraBuilder builder = CameraBuilder.Companion.from((Context)this).setCallbacks((CameraCallbacks)this);
      AutoFitTextureView previewView = (AutoFitTextureView)this._$_findCachedViewById(R.id.cameraPreview);
      Intrinsics.checkExpressionValueIsNotNull(previewView, "cameraPreview");
      this.cameraCompat = builder.setPreviewView(previewView).setFacing(0).build();
      CameraController camera = this.cameraCompat;
      // Throws if build returned null, before activeCamera is set.
      if (camera == null) {
         Intrinsics.throwUninitializedPropertyAccessException("cameraCompat");
      }

      this.activeCamera = camera;
   }

   @Override
   public void requestCameraPermissions() {
      PermissionsRequest request = (new PermissionsRequest(1)).addPermission("android.permission.CAMERA").addPermission("android.permission.WRITE_EXTERNAL_STORAGE").setPermissionsRationaleMessage(R.string.camera_permissions_rationale);
      Intrinsics.checkExpressionValueIsNotNull(request, "PermissionsRequest(CAMER…era_permission_rationale)");
      this.requestPermissions(request);
   }

   @Override
   public void showCameraPreview() {
      if (this.activeCamera != null) {
         Logger.info("CameraActivity", "showCameraPreview: open camera");
         CameraController camera = this.cameraCompat;
         if (camera == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cameraCompat");
         }

         camera.open();
      }

   }

   @Override
   public void focusCamera() {
      CameraController camera = this.cameraCompat;
      if (camera == null) {
         Intrinsics.throwUninitializedPropertyAccessException("cameraCompat");
      }

      camera.focus();
   }

   @Override
   public void showInitializing() {
      this.hideFlashlightAndLanguages();
      this.hidePermissionsHint();
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).hideAllControls();
      ((RealtimeView)this._$_findCachedViewById(R.id.realtimeView)).hide();
      this.allowScreenOff();
      this.hideEngineIcon();
   }

   @Override
   public void showCameraPermissionNotGrantedHint() {
      this.hideFlashlightAndLanguages();
      this.showPermissionsHint();
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).showPermissionControls();
      ((RealtimeView)this._$_findCachedViewById(R.id.realtimeView)).hide();
      this.allowScreenOff();
      this.hideEngineIcon();
   }

   @Override
   public void showPhotoPictureTaking() {
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).showTranslatingControls();
   }

   @Override
   public void showPickingFromGallery() {
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).disableTabs();
   }

   @Override
   public void showRttHint() {
      View view = this.findViewById(R.id.cameraRttHintViewStub);
      Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.cameraRttHintViewStub)");
      ((ViewStub)view).inflate();
      // After inflation, the hint is found under the inflated layout's id, not the stub's id.
      view = this.findViewById(R.id.cameraRttHintViewStubId);
      Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.cameraRttHintViewStubId)");
      ConstraintLayout hintLayout = (ConstraintLayout)view;
      this.rttHintView = (PopupView)(new HintPopupView((View)hintLayout));
      PopupView hintView = this.rttHintView;
      if (hintView != null) {
         hintView.show();
      }

   }

   @Override
   public BasePermissionsFragment getCurrentFragment() {
      return null;
   }

   @Override
   protected boolean allowsRootScope() {
      return false;
   }

   public final CameraPresenter providePresenter() {
      // Looks the presenter up in the "CAMERA_SCOPE" Toothpick scope on each call. Which instance
      // comes back depends on that scope's bindings.
      Object instance = Toothpick.openScope("CAMERA_SCOPE").getInstance(CameraPresenter.class);
      Intrinsics.checkExpressionValueIsNotNull(instance, "Toothpick\n              …eraPresenter::class.java)");
      return (CameraPresenter)instance;
   }

   @Override
   public void onRecognizeLanguagesClick() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onRecognizeLanguagesClick();
   }

   @Override
   public void onFlashlightClick() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onFlashlightClick();
   }

   @Override
   public void onCameraButtonClick() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onCameraButtonClick(this.createFrameData());
   }

   @Override
   public void onPickFromGalleryClick() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onPickFromGalleryClick();
   }

   @Override
   public void showPhotoIdle(PhotoData data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.hidePermissionsHint();
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).showSelectorControls();
      ((RealtimeView)this._$_findCachedViewById(R.id.realtimeView)).hide();
      this.updateFlashlight(data.getFlashlightData());
      this.showLanguages(data.getLanguages());
      this.allowScreenOff();
      this.hideEngineIcon();
   }

   @Override
   public void showRtrIdle(RtrData data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.hideFlashlightAndLanguages();
      this.hidePermissionsHint();
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).showTranslationControls();
      ((RealtimeView)this._$_findCachedViewById(R.id.realtimeView)).showDefaultState(data);
      // The torch is set directly here, even though the flashlight button stays hidden in realtime
      // states.
      this.setTorch(data.getFlashlightData().isEnabled());
      this.allowScreenOff();
      this.hideEngineIcon();
   }

   @Override
   public void showRtrRecognition(RtrWithTextData data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.hideFlashlightAndLanguages();
      this.hidePermissionsHint();
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).showTextControls();
      ((RealtimeView)this._$_findCachedViewById(R.id.realtimeView)).showTextState(data);
      this.setTorch(data.getFlashlightData().isEnabled());
      // Recognition keeps the display on while text is being read; the idle, preview and error
      // states let it turn off.
      this.keepScreenOn();
      this.hideEngineIcon();
   }

   @Override
   public void showRtrPreview(RtrWithTextData data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.hideFlashlightAndLanguages();
      this.hidePermissionsHint();
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).showPreviewControls();
      ((RealtimeView)this._$_findCachedViewById(R.id.realtimeView)).showRtrPreviewState(data);
      this.setTorch(data.getFlashlightData().isEnabled());
      this.allowScreenOff();
      // The realtime-recognition preview always shows the offline engine icon. showRttPreview
      // instead takes the engine from its data.
      this.updateEngineIcon(TranslationEngine.RTR_SDK);
   }

   @Override
   public void showRttIdle(RttInfo data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.hideFlashlightAndLanguages();
      this.hidePermissionsHint();
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).showTranslationControls();
      ((RealtimeView)this._$_findCachedViewById(R.id.realtimeView)).showRttIdleState(data);
      this.setTorch(data.getFlashlightData().isEnabled());
      this.allowScreenOff();
      this.hideEngineIcon();
   }

   @Override
   public void showRttError(RttInfo data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.hideFlashlightAndLanguages();
      this.hidePermissionsHint();
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).showTranslationControls();
      ((RealtimeView)this._$_findCachedViewById(R.id.realtimeView)).showErrorWithRetry(data);
      this.setTorch(data.getFlashlightData().isEnabled());
      this.allowScreenOff();
      this.hideEngineIcon();
   }

   @Override
   public void showRttUseOffline(RttInfo data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.hideFlashlightAndLanguages();
      this.hidePermissionsHint();
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).showOnlineTextControls();
      ((RealtimeView)this._$_findCachedViewById(R.id.realtimeView)).showOfflineTextState(data);
      this.setTorch(data.getFlashlightData().isEnabled());
      this.allowScreenOff();
      this.hideEngineIcon();
   }

   @Override
   public void showRttOnlineIdleTimeout(RttInfo data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.hideFlashlightAndLanguages();
      this.hidePermissionsHint();
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).showTranslationControls();
      ((RealtimeView)this._$_findCachedViewById(R.id.realtimeView)).showOnlineTextState(data);
      this.setTorch(data.getFlashlightData().isEnabled());
      this.allowScreenOff();
      this.hideEngineIcon();
   }

   @Override
   public void showRttPreview(RttPreviewData data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.hideFlashlightAndLanguages();
      this.hidePermissionsHint();
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).showPreviewControls();
      ((RealtimeView)this._$_findCachedViewById(R.id.realtimeView)).showRttPreviewState(data);
      this.setTorch(data.getFlashlightData().isEnabled());
      this.allowScreenOff();
      // The icon follows data.getEngine(); a constant outside the three handled ones hides the
      // icon.
      this.updateEngineIcon(data.getEngine());
   }

   @Override
   public void showRttRecognition(RttRecognitionData data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.hideFlashlightAndLanguages();
      this.hidePermissionsHint();
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).showTextControls();
      ((RealtimeView)this._$_findCachedViewById(R.id.realtimeView)).showRttRecognitionState(data);
      this.setTorch(data.getFlashlightData().isEnabled());
      this.keepScreenOn();
      this.hideEngineIcon();
   }

   @Override
   public void showRttTranslation(RttTranslationData data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.hideFlashlightAndLanguages();
      this.hidePermissionsHint();
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).setCameraButtonEnabled(data.isCameraButtonEnabled());
      ((RealtimeView)this._$_findCachedViewById(R.id.realtimeView)).showTranslatingState(data);
      this.setTorch(data.getFlashlightData().isEnabled());
      this.keepScreenOn();
      this.hideEngineIcon();
   }

   @Override
   public void onPictureTaken(CaptureResult captureResult) {
      Intrinsics.checkParameterIsNotNull(captureResult, "captureResult");
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      presenter.onPictureTaken(captureResult);
   }

   @Override
   public void requestGalleryPermissions() {
      PermissionsRequest request = (new PermissionsRequest(2)).addPermission("android.permission.WRITE_EXTERNAL_STORAGE").setPermissionsRationaleMessage(R.string.gallery_permission_rationale);
      Intrinsics.checkExpressionValueIsNotNull(request, "PermissionsRequest(GALLE…ery_permission_rationale)");
      this.requestPermissions(request);
   }

   @Override
   public void takePicture() {
      CameraController camera = this.cameraCompat;
      if (camera == null) {
         Intrinsics.throwUninitializedPropertyAccessException("cameraCompat");
      }

      // First use of the lazy picture storage, which creates it here if it does not exist yet.
      Uri destination = this.getPictureStorage().getUri();
      Intrinsics.checkExpressionValueIsNotNull(destination, "pictureStorage.destinationDirectory");
      camera.setCaptureRequest(CaptureParams.Companion.forDirectory(destination));
   }

   @Override
   public void onPermissionsGranted(int requestCode, Bundle extras) {
      CameraPresenter presenter;
      Logger.info("CameraActivity", "onPermissionsGranted");
      switch(requestCode) {
      case 1:
         presenter = this.presenter;
         if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
         }

         presenter.onCameraPermissionGranted();
         break;
      case 2:
         presenter = this.presenter;
         if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
         }

         presenter.onGalleryPermissionsGranted();
         break;
      default:
         Logger.warning("CameraActivity", "Unknown permission request code");
         super.onPermissionsGranted(requestCode, extras);
      }

   }

   @Override
   public void onPermissionsDenied(int requestCode) {
      CameraPresenter presenter;
      Logger.info("CameraActivity", "onPermissionsDenied");
      switch(requestCode) {
      case 1:
         presenter = this.presenter;
         if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
         }

         presenter.onCameraPermissionsDenied();
         break;
      case 2:
         presenter = this.presenter;
         if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
         }

         presenter.onGalleryPermissionsDenied();
         break;
      default:
         Logger.warning("CameraActivity", "Unknown permission request code");
         super.onPermissionsDenied(requestCode);
      }

   }

   /**
    * Intentionally empty; accepting the rationale needs no action here.
    */
   public void onRationaleAccepted(int requestCode) {
   }

   @Override
   public void onCameraReady() {
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      CameraController camera = this.cameraCompat;
      if (camera == null) {
         Intrinsics.throwUninitializedPropertyAccessException("cameraCompat");
      }

      presenter.onCameraReady(camera.isOpen());
   }

   @Override
   public void onCameraClosed() {
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      Logger.info("CameraActivity", "onActivityResult");
      CameraPresenter presenter;
      switch(requestCode) {
      case RequestCodes.LANGUAGE_OPTIONS_DIALOG_REQUEST:
         presenter = this.presenter;
         if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
         }

         presenter.onRttLanguageChanged();
         break;
      case RequestCodes.RECOGNIZE_LANGUAGES_DIALOG_REQUEST:
         presenter = this.presenter;
         if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
         }

         presenter.onRecognizeLanguagesUpdated();
         break;
      case 3000:
         this.trackCameraScreen();
         break;
      default:
         super.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public void onClick(View v) {
      CameraPresenter presenter;
      Intrinsics.checkParameterIsNotNull(v, "v");
      switch(v.getId()) {
      case R.id.cameraPreview:
         presenter = this.presenter;
         if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
         }

         presenter.onFocusClick();
         break;
      case R.id.engineImageView:
         presenter = this.presenter;
         if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
         }

         presenter.onEngineClick();
         break;
      case R.id.needPermissionsHintView:
         presenter = this.presenter;
         if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
         }

         presenter.onNeedCameraPermissionsClick();
         break;
      case R.id.photoFlashlightButton:
         presenter = this.presenter;
         if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
         }

         presenter.onFlashlightClick();
         break;
      case R.id.photoLanguagesButton:
         presenter = this.presenter;
         if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
         }

         presenter.onRecognizeLanguagesClick();
         break;
      default:
         Logger.warning("CameraActivity", "Unknown button click");
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must come before any view lookup, because the cached lookup calls findViewById on this
      // content.
      this.setContentView(R.layout.activity_camera);
      ((PhotoFlashlightButton)this._$_findCachedViewById(R.id.photoFlashlightButton)).setOnClickListener((View.OnClickListener)this);
      ((PhotoLanguagesButton)this._$_findCachedViewById(R.id.photoLanguagesButton)).setOnClickListener((View.OnClickListener)this);
      this._$_findCachedViewById(R.id.needPermissionsHintView).setOnClickListener((View.OnClickListener)this);
      ((ImageView)this._$_findCachedViewById(R.id.engineImageView)).setOnClickListener((View.OnClickListener)this);
      ((ControlBottomView)this._$_findCachedViewById(R.id.controlBottomView)).setListener((ControlBottomView.Listener)this);
      // Called after the preview and realtime views exist, since both get touch listeners.
      this.setupGestures();
      ((RealtimeView)this._$_findCachedViewById(R.id.realtimeView)).setListener((RealtimeView.Listener)this);
   }

   @Override
   protected void onPause() {
      Logger.info("CameraActivity", "onPause");
      // Dismisses the hint and detaches the navigator before super.onPause. This pairs with the
      // attach in onResumeFragments, so navigation commands reach this activity only while it is
      // resumed.
      PopupView hintView = this.rttHintView;
      if (hintView != null) {
         hintView.hide();
      }

      App.Companion.getNavigatorHolder().removeNavigator();
      super.onPause();
   }

   @Override
   protected void onResume() {
      Logger.info("CameraActivity", "onResume");
      super.onResume();
      // Runs after super.onResume. It is the same guarded restart as in onStart, so
      // presenter.onStart runs here only if no camera is held.
      this.initPresenter();
   }

   @Override
   protected void onResumeFragments() {
      super.onResumeFragments();
      // Reattached each time fragments resume. The first call creates the ScreenFactory through
      // the lazy navigator.
      App.Companion.getNavigatorHolder().setNavigator((ru.terrakok.cicerone.Navigator)this.getNavigator());
      this.trackCameraScreen();
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      Intrinsics.checkParameterIsNotNull(outState, "outState");
      Logger.info("CameraActivity", "onSaveInstanceState");
      // The camera is released before state is saved, which clears activeCamera. The next onStart
      // or onResume then runs presenter.onStart again.
      this.releaseCamera();
      super.onSaveInstanceState(outState);
   }

   @Override
   protected void onStart() {
      Logger.info("CameraActivity", "onStart");
      super.onStart();
      // Runs after super.onStart and restarts the presenter if no camera is held.
      this.initPresenter();
   }

   @Override
   protected void onStop() {
      Logger.info("CameraActivity", "onStop");
      CameraPresenter presenter = this.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      // The presenter is stopped before the camera is released, and both happen before
      // super.onStop.
      presenter.onStop();
      this.releaseCamera();
      super.onStop();
   }

   public View _$_findCachedViewById(int id) {
      // The map is created on first use.
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      // A null result from findViewById is stored too, but get still returns null, so that id is
      // looked up again on the next call.
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   // Property metadata for the lazily initialized navigator and picture storage
   static {
      KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraActivity.class), "navigator", "getNavigator()Lcom/mitavik/mobile/textgrabber/app/router/Navigator;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraActivity.class), "pictureStorage", "getPictureStorage()Lcom/mitavik/mobile/textgrabber/app/data/picture/PictureStorage;"))};
      // Getters read index 0 for navigator and index 1 for pictureStorage, so this order must not
      // change.
      delegates = properties;
   }

   {
      // Runs before the constructor body, so pictureStorage is set before navigator.
      // PictureStorageProvider.instance supplies the factory the lazy calls on first access.
      this.pictureStorage = LazyKt.lazy((Function0)PictureStorageProvider.instance);
   }

   public static final class Companion {
      /**
       * Builds an explicit intent for this activity with no extras.
       */
      public final Intent createIntent(Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         return new Intent(context, CameraActivity.class);
      }

      private Companion() {
      }

      /**
       * Exists only to take the marker argument used by the static Companion field, and it
       * delegates to the private constructor.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
