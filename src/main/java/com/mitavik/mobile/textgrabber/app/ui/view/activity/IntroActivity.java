/*
 * Runs the onboarding pager as a passive view for OnboardingPresenter. The presenter calls init
 * with the page count, then steers titles, arrow visibility, page changes, analytics and finishing
 * through the view callbacks. init builds IntroPagerAdapter, sizes the dot indicator to the page
 * count, hands the presenter to the pager and wires the next arrow. The arrow steps forward until
 * the last page and then asks the presenter for the camera screen. The presenter field must be
 * assigned before init, onResume or a back press reaches it, and the adapter-dependent callbacks
 * need init to have run first. The navigator from getNavigator is attached in onResumeFragments and
 * detached in onPause.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.ui.view.widget.AppTextView;
import com.mitavik.mobile.textgrabber.app.ui.view.widget.HorizontalCirclePageIndicator;

import java.util.HashMap;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import ru.terrakok.cicerone.Navigator;

import unnamed.AnalyticsInteractor;
import unnamed.BasePermissionActivity;
import unnamed.BasePermissionsFragment;
import unnamed.FirebaseScreenParameter;
import toothpick.Toothpick;
import unnamed.IntroPagerAdapter;
import unnamed.OnboardingPresenter;
import unnamed.OnboardingView;
import unnamed.R;
import unnamed.ScreenFactory;

public final class IntroActivity extends BasePermissionActivity implements OnboardingView {
   /**
    * Reflected descriptor of the navigator property that the navigator field backs; getNavigator reads entry
    * 0.
    */
   static final KProperty[] propertyDelegates = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IntroActivity.class), "navigator", "getNavigator()Lcom/mitavik/mobile/textgrabber/app/router/Navigator;"))};
   /**
    * Holds the ScreenFactory that HelperInitializer builds on the first getValue call, so the
    * navigator is not created until it is first needed.
    */
   private final Lazy navigator;
   /**
    * Layout resource id fixed in the constructor and given to setContentView in onCreate.
    */
   private final int layout;
   /**
    * Public so it can be assigned from outside. Every use checks it and hands a null to
    * Intrinsics.throwUninitializedPropertyAccessException.
    */
   public OnboardingPresenter presenter;
   /**
    * Assigned only in init, so updateToolbar and advancePage rely on init having run first.
    */
   private IntroPagerAdapter adapter;
   /**
    * Created on the first findCachedView call and keyed by view id.
    */
   private HashMap viewCache;
   public static final Companion companion = new Companion((DefaultConstructorMarker) null);

   @Override
   public void init(int pagesCount, boolean isAppFirstStart) {
      // The width comes from the same pagesCount the adapter receives, so the number of dots
      // matches the number of pages.
      this.updateIndicatorWidth(pagesCount);
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
      this.adapter = new IntroPagerAdapter(fragmentManager, pagesCount, isAppFirstStart);
      ViewPager pager = (ViewPager)this.findCachedView(R.id.viewPager);
      Intrinsics.checkExpressionValueIsNotNull(pager, "viewPager");
      // Keeps one page on each side of the current one alive in the pager.
      pager.setOffscreenPageLimit(1);
      pager = (ViewPager)this.findCachedView(R.id.viewPager);
      Intrinsics.checkExpressionValueIsNotNull(pager, "viewPager");
      IntroPagerAdapter pagerAdapter = this.adapter;
      if(pagerAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }
      pager.setAdapter((PagerAdapter)pagerAdapter);
      pager = (ViewPager)this.findCachedView(R.id.viewPager);
      OnboardingPresenter currentPresenter = this.presenter;
      if(currentPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }
      // The presenter itself listens to the pager's page changes, so the presenter must already be
      // assigned when init runs.
      pager.addOnPageChangeListener((ViewPager.OnPageChangeListener)currentPresenter);
      ((HorizontalCirclePageIndicator)this.findCachedView(R.id.pageIndicatorHCPI)).setViewPager((ViewPager)this.findCachedView(R.id.viewPager));
      ((ImageView)this.findCachedView(R.id.nextIV)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Every arrow tap goes through onNextClicked to advancePage; the listener keeps no
            // state of its own.
            IntroActivity.onNextClicked(IntroActivity.this);
         }
      });
   }

   /**
    * Resolves the presenter from ROOT_SCOPE on each call. A null result is reported through the
    * non-null check under the given label.
    */
   public final OnboardingPresenter providePresenter() {
      OnboardingPresenter provided = Toothpick.openScope("ROOT_SCOPE").getInstance(OnboardingPresenter.class);
      Intrinsics.checkExpressionValueIsNotNull(provided, "Toothpick\n              \u2026troPresenter::class.java)");
      return provided;
   }

   /**
    * Static entry point used by the arrow's click listener; it only forwards to advancePage.
    */
   public static final void onNextClicked(IntroActivity activity) {
      activity.advancePage();
   }

   /**
    * Returns the lazily created ScreenFactory. The first call, normally from onResumeFragments,
    * runs HelperInitializer.
    */
   private final ScreenFactory getNavigator() {
      Lazy lazyNavigator = this.navigator;
      KProperty property = propertyDelegates[0];
      return (ScreenFactory)lazyNavigator.getValue();
   }

   // This screen does not use a permissions fragment.
   @Override
   public BasePermissionsFragment getCurrentFragment() {
      return null;
   }

   // Shows the next page, or hands over to the presenter on the last one.
   private final void advancePage() {
      ViewPager pager = (ViewPager)this.findCachedView(R.id.viewPager);
      Intrinsics.checkExpressionValueIsNotNull(pager, "viewPager");
      int current = pager.getCurrentItem();
      IntroPagerAdapter pagerAdapter = this.adapter;
      if(pagerAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }
      // Example: with 4 pages, taps at index 0, 1 and 2 smooth-scroll to 1, 2 and 3, while a tap
      // at index 3 skips the scroll and calls openCameraScreen. With 0 pages the bound is -1, so
      // the presenter is called at once.
      if(current < pagerAdapter.getCount() - 1) {
         ((ViewPager)this.findCachedView(R.id.viewPager)).setCurrentItem(current + 1, true);
         return;
      }
      OnboardingPresenter currentPresenter = this.presenter;
      if(currentPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }
      currentPresenter.openCameraScreen();
   }

   /**
    * Sets the indicator width to one dimension unit per page, editing the existing layout params
    * object in place. For example, a dimension of 20 px and 5 pages gives 100 px.
    */
   private final void updateIndicatorWidth(int pageCount) {
      HorizontalCirclePageIndicator indicator = (HorizontalCirclePageIndicator)this.findCachedView(R.id.pageIndicatorHCPI);
      Intrinsics.checkExpressionValueIsNotNull(indicator, "pageIndicatorHCPI");
      indicator.getLayoutParams().width = this.getResources().getDimensionPixelSize(R.dimen.intro_page_indicator_item_width) * pageCount;
   }

   @Override
   public void hidePageProgressView() {
      HorizontalCirclePageIndicator indicator = (HorizontalCirclePageIndicator)this.findCachedView(R.id.pageIndicatorHCPI);
      Intrinsics.checkExpressionValueIsNotNull(indicator, "pageIndicatorHCPI");
      // 4 is View.INVISIBLE, so the indicator disappears but keeps its space in the layout.
      indicator.setVisibility(View.INVISIBLE);
   }

   public final OnboardingPresenter getOnboardingPresenter() {
      OnboardingPresenter currentPresenter = this.presenter;
      if(currentPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }
      return currentPresenter;
   }

   @Override
   public void setArrowNavigationVisible(boolean isVisible) {
      // Maps true to View.VISIBLE (0) and false to View.INVISIBLE (4), so a hidden arrow still
      // reserves its place.
      ImageView nextView = (ImageView)this.findCachedView(R.id.nextIV);
      Intrinsics.checkExpressionValueIsNotNull(nextView, "nextIV");
      int visibility;
      if(isVisible) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.INVISIBLE;
      }

      nextView.setVisibility(visibility);
   }

   @Override
   public void updateToolbar(int position) {
      // The title comes from the adapter's page state at position, so this needs init to have
      // created the adapter.
      IntroPagerAdapter pagerAdapter = this.adapter;
      if(pagerAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }
      int title = pagerAdapter.getPageState(position).getToolbarTextId();
      AppTextView titleView = (AppTextView)this.findCachedView(R.id.toolbarTitleATV);
      Intrinsics.checkExpressionValueIsNotNull(titleView, "toolbarTitleATV");
      titleView.setText((CharSequence)this.getResources().getString(title));
   }

   @Override
   public void changePageTo(int page) {
      ((ViewPager)this.findCachedView(R.id.viewPager)).setCurrentItem(page, true);
   }

   @Override
   public void trackScreenToFirebase(String screenName, String screenClassName) {
      // Resolves the analytics interactor from ROOT_SCOPE on every call and reports the screen
      // with this activity attached.
      Intrinsics.checkParameterIsNotNull(screenName, "screenName");
      Intrinsics.checkParameterIsNotNull(screenClassName, "screenClassName");
      Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor.class).sendFirebaseData(new FirebaseScreenParameter((Activity)this, screenName, screenClassName));
   }

   @Override
   public void finishActivity() {
      // Finishes after any shared-element return transition. The zero resources passed to
      // overridePendingTransition suppress the window exit animation.
      this.supportFinishAfterTransition();
      this.overridePendingTransition(0, 0);
   }

   @Override
   public void onBackPressed() {
      // super.onBackPressed is never called, so back only leaves this screen when the presenter
      // decides, for example through finishActivity.
      OnboardingPresenter currentPresenter = this.presenter;
      if(currentPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }
      currentPresenter.onBackPressed();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // findCachedView can only find views after this call, and every other view callback depends
      // on it.
      this.setContentView(this.layout);
   }

   @Override
   protected void onPause() {
      // The navigator is detached before the base pause runs and attached again in
      // onResumeFragments, so the two calls must stay paired.
      App.Companion.getNavigatorHolder().removeNavigator();
      super.onPause();
   }

   @Override
   protected void onResume() {
      super.onResume();
      OnboardingPresenter currentPresenter = this.presenter;
      if(currentPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }
      // Calls trackPage(true) on every resume, including the first one after onCreate; a null
      // presenter stops here.
      currentPresenter.trackPage(true);
   }

   @Override
   protected void onResumeFragments() {
      super.onResumeFragments();
      // Attaching here, after the fragments have resumed, pairs with the detach in onPause.
      // getNavigator creates the ScreenFactory on the first pass.
      App.Companion.getNavigatorHolder().setNavigator((Navigator)this.getNavigator());
   }

   @Override
   public View findCachedView(int viewId) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View result;
      View cached = (View)this.viewCache.get(viewId);
      // A null lookup result is stored too, but get then returns null again, so a missing view is
      // searched afresh on every call until it exists.
      if(cached == null) {
         View found = this.findViewById(viewId);
         this.viewCache.put(viewId, found);
         result = found;
      } else {
         result = cached;
      }

      return result;
   }

   public IntroActivity() {
      // Layout resource id used by onCreate.
      this.layout = R.layout.activity_intro;
      // Lazily creates the screen navigator for this activity.
      final class HelperInitializer extends Lambda implements Function0 {
         HelperInitializer() {
            super(0);
         }

         public final ScreenFactory createNavigator() {
            return ScreenFactory.Companion.create((FragmentActivity)IntroActivity.this);
         }

         @Override
         public Object invoke() {
            return this.createNavigator();
         }
      }
      // Only the initializer is stored here. ScreenFactory.Companion.create runs when getNavigator first
      // reads the value, after the activity exists.
      this.navigator = LazyKt.lazy((Function0)new HelperInitializer());
   }

   /**
    * Holds no members; the public constructor only delegates to the private one.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
