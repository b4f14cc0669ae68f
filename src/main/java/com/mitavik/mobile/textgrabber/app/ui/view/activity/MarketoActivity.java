/*
 * Runs an email sign-up form in which the user types an address and must tick the policy checkbox.
 * The send button, or an editor action on the email or stub field, passes the raw text and the
 * checkbox state to MarketoPresenter. The presenter answers through showViews with a
 * MarketoDataStatus, which drives the email error text and tint and the policy error state: error
 * tint, pulsing hint and an optional auto-scroll. A scroll listener keeps autoScrollEnabled
 * current, so auto-scroll only happens near a recorded offset. Views are reached through
 * findCachedView, and the navigator is attached in onResumeFragments and detached in onPause.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.App;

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

import unnamed.BasePermissionActivity;
import unnamed.BasePermissionsFragment;
import unnamed.EmailStatus;
import unnamed.EmailStatusView;
import unnamed.FirebaseScreenParameter;
import toothpick.Toothpick;
import unnamed.MarketoDataStatus;
import unnamed.MarketoPresenter;
import unnamed.R;
import unnamed.ScreenFactory;

public final class MarketoActivity extends BasePermissionActivity implements TextView.OnEditorActionListener, EmailStatusView {
   /**
    * Reflected descriptor of the navigator property that the navigator field backs; getNavigator reads entry
    * 0.
    */
   static final KProperty[] propertyDelegates = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MarketoActivity.class), "navigator", "getNavigator()Lcom/mitavik/mobile/textgrabber/app/router/Navigator;"))};
   /**
    * Layout resource id fixed in the constructor and given to setContentView in onCreate.
    */
   private final int layoutRes;
   private final Lazy navigator;
   /**
    * Latest pulse animation created by startErrorPulse. It stays null until the first policy
    * error, and stopErrorPulse cancels whatever it holds.
    */
   private ObjectAnimator errorAnimator;
   /**
    * Mirrors the email field's focus through its focus-change listener; the scroll listener reads
    * it.
    */
   private boolean emailFocused;
   /**
    * Baseline scroll offset for auto-scroll. It is 0 until the first positive scroll seen while
    * the email field has focus, and then kept, because it is only written while it is still 0.
    */
   private int scrollY;
   /**
    * Recomputed on every scroll change; scrollByDimension only scrolls while it is true.
    */
   private boolean autoScrollEnabled;
   private HashMap viewCache;
   /**
    * Must be assigned before a submit or a fragment resume. A null is handed to
    * Intrinsics.throwUninitializedPropertyAccessException.
    */
   public MarketoPresenter presenter;
   public static final Companion companion = new Companion((DefaultConstructorMarker) null);

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(this.layoutRes);
      TextView policyView = (TextView)this.findCachedView(R.id.descriptionPolicyTV);
      Intrinsics.checkExpressionValueIsNotNull(policyView, "descriptionPolicyTV");
      // The policy text is parsed from HTML so that its anchors become link spans.
      policyView.setText((CharSequence)Html.fromHtml(this.getResources().getString(R.string.marketo_policy_description)));
      policyView = (TextView)this.findCachedView(R.id.descriptionPolicyTV);
      Intrinsics.checkExpressionValueIsNotNull(policyView, "descriptionPolicyTV");
      policyView.setLinksClickable(true);
      policyView = (TextView)this.findCachedView(R.id.descriptionPolicyTV);
      Intrinsics.checkExpressionValueIsNotNull(policyView, "descriptionPolicyTV");
      // LinkMovementMethod is what makes the link spans respond to taps; setting the view
      // clickable alone is not enough.
      policyView.setMovementMethod(LinkMovementMethod.getInstance());
      // The toolbar and listeners are wired only after setContentView, because findCachedView
      // needs the inflated layout.
      this.setupToolbar();
      this.setupListeners();
      TextInputEditText emailText = (TextInputEditText)this.findCachedView(R.id.emailET);
      Intrinsics.checkExpressionValueIsNotNull(emailText, "emailET");
      Drawable background = emailText.getBackground();
      int color = this.getResources().getColor(R.color.text_hint_error);
      PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
      // SRC_IN recolours the email background drawable to the given colour while keeping its
      // alpha. showEmailError later swaps this colour, and its NO_ERROR case restores the same
      // resource.
      background.setColorFilter(color, mode);
      this.setupHeaderScroll();
   }

   private final void setupHeaderScroll() {
      // The header scroll view is optional; when the layout has none, nothing is changed.
      ScrollView it = (ScrollView)this.findCachedView(R.id.headerScrollView);
      if(it != null) {
         // Together these steps freeze the header. ScrollTouchBlocker consumes every touch, the
         // scrollbar is hidden, the view is disabled, and its parents are told not to intercept
         // its touches.
         it.setOnTouchListener((View.OnTouchListener)ScrollTouchBlocker.instance);
         it.setVerticalScrollBarEnabled(false);
         it.setEnabled(false);
         it.requestDisallowInterceptTouchEvent(true);
      }

   }

   /**
    * Wires both text fields' editor actions to onEditorAction, along with focus tracking, the send
    * button, policy error clearing and the scroll watcher. It is called once, from onCreate.
    */
   private final void setupListeners() {
      ((TextInputEditText)this.findCachedView(R.id.emailET)).setOnEditorActionListener((TextView.OnEditorActionListener)this);
      ((EditText)this.findCachedView(R.id.stubET)).setOnEditorActionListener((TextView.OnEditorActionListener)this);
      TextInputEditText emailText = (TextInputEditText)this.findCachedView(R.id.emailET);
      Intrinsics.checkExpressionValueIsNotNull(emailText, "emailET");
      emailText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public final void onFocusChange(View v, boolean hasFocus) {
            MarketoActivity.this.emailFocused = hasFocus;
         }
      });
      ((AppCompatButton)this.findCachedView(R.id.sendEmailButton)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            MarketoActivity.this.submitEmail();
         }
      });
      ((AppCompatCheckBox)this.findCachedView(R.id.acceptPolicyCB)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Ticking the box clears the error state only while the hint is shown (0 is
            // View.VISIBLE). Unticking does nothing here, so a new error appears only when the
            // presenter reports one.
            if(isChecked) {
               ImageView errorHint = (ImageView)MarketoActivity.this.findCachedView(R.id.acceptPolicyErrorHint);
               Intrinsics.checkExpressionValueIsNotNull(errorHint, "acceptPolicyErrorHint");
               if(errorHint.getVisibility() == View.VISIBLE) {
                  MarketoActivity.this.updateCheckBoxTint();
                  MarketoActivity.this.stopErrorPulse();
               }
            }

         }
      });
      ScrollView container = (ScrollView)this.findCachedView(R.id.scrollContainer);
      Intrinsics.checkExpressionValueIsNotNull(container, "scrollContainer");
      container.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
         @Override
         public final void onScrollChanged() {
            ScrollView scrollView = (ScrollView)MarketoActivity.this.findCachedView(R.id.scrollContainer);
            Intrinsics.checkExpressionValueIsNotNull(scrollView, "scrollContainer");
            int scrollY = scrollView.getScrollY();
            // Remember the offset reached once the email field has focus.
            if(scrollY > 0 && MarketoActivity.this.emailFocused && MarketoActivity.this.scrollY == 0) {
               MarketoActivity.this.scrollY = scrollY;
            }

            MarketoActivity activity = MarketoActivity.this;
            boolean nearStart;
            // Example: with a baseline of 300, offsets below 400 keep auto-scroll on and 450 turns
            // it off. With no baseline recorded yet, only offsets below 100 keep it on.
            if(scrollY < MarketoActivity.this.scrollY + 100) {
               nearStart = true;
            } else {
               nearStart = false;
            }

            activity.autoScrollEnabled = nearStart;
         }
      });
   }

   public final MarketoPresenter providePresenter() {
      // Resolves the presenter from ROOT_SCOPE on each call and checks the result for null under
      // the given label.
      Object provided = Toothpick.openScope("ROOT_SCOPE").getInstance(MarketoPresenter.class);
      Intrinsics.checkExpressionValueIsNotNull(provided, "Toothpick\n            .o\u2026torPresenter::class.java)");
      return (MarketoPresenter)provided;
   }

   /**
    * Sets the navigation icon, makes the toolbar this activity's action bar, and makes a
    * navigation tap behave like the back key.
    */
   private final void setupToolbar() {
      ((Toolbar)this.findCachedView(R.id.toolbar)).setNavigationIcon(R.drawable.ic_close_black);
      this.setSupportActionBar((Toolbar)this.findCachedView(R.id.toolbar));
      ((Toolbar)this.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            MarketoActivity.this.onBackPressed();
         }
      });
   }

   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Any action id from either field submits, even when the key event is null. Returning false
      // lets the framework still apply its default handling of the action.
      this.submitEmail();
      return false;
   }

   /**
    * Returns the ScreenFactory that HelperInitializer creates on the first read, normally in
    * onResumeFragments.
    */
   private final ScreenFactory getNavigator() {
      Lazy lazyNavigator = this.navigator;
      KProperty property = propertyDelegates[0];
      return (ScreenFactory)lazyNavigator.getValue();
   }

   @Override
   public BasePermissionsFragment getCurrentFragment() {
      // noPermissionsFragment always returns null, so this always yields null.
      return (BasePermissionsFragment)(Object)this.noPermissionsFragment();
   }

   // This screen does not use a permissions fragment.
   public Void noPermissionsFragment() {
      return null;
   }

   @Override
   public void showViews(MarketoDataStatus state) {
      // Applies both parts of the state on every call, the email first and then the policy; a
      // policy error may also scroll the form.
      Intrinsics.checkParameterIsNotNull(state, "state");
      this.showEmailError(state.getEmailStatus());
      this.updatePolicyState(state.getHasErrorAccept());
   }

   @Override
   public View findCachedView(int viewId) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View result;
      View cached = (View)this.viewCache.get(viewId);
      // A null lookup result is cached but misses again on the next call, so absent views are
      // searched every time.
      if(cached == null) {
         View found = this.findViewById(viewId);
         this.viewCache.put(viewId, found);
         result = found;
      } else {
         result = cached;
      }

      return result;
   }

   public MarketoActivity() {
      // Layout resource id used by onCreate.
      this.layoutRes = R.layout.activity_marketo;
      // Lazily creates the screen navigator for this activity.
      final class HelperInitializer extends Lambda implements Function0 {
         HelperInitializer() {
            super(0);
         }

         public final ScreenFactory createNavigator() {
            return ScreenFactory.Companion.create((FragmentActivity)MarketoActivity.this);
         }

         @Override
         public Object invoke() {
            return this.createNavigator();
         }
      }
      this.navigator = LazyKt.lazy((Function0)new HelperInitializer());
      // Auto-scroll starts enabled, so the first policy error can scroll before any scroll event
      // has been seen.
      this.autoScrollEnabled = true;
   }

   @SuppressLint({"RestrictedApi"})
   private final void updateCheckBoxTint() {
      // Restores the checkbox's normal tint from colour resource colorPrimary; updatePolicyState
      // takes the error tint from checkbox_tint_error.
      AppCompatCheckBox checkBox = (AppCompatCheckBox)this.findCachedView(R.id.acceptPolicyCB);
      Intrinsics.checkExpressionValueIsNotNull(checkBox, "acceptPolicyCB");
      checkBox.setSupportButtonTintList(ContextCompat.getColorStateList((Context)this, R.color.colorPrimary));
   }

   @Override
   protected void onPause() {
      // The navigator is detached before the base pause and reattached in onResumeFragments, so
      // the two calls must stay paired.
      App.Companion.getNavigatorHolder().removeNavigator();
      super.onPause();
   }

   @Override
   protected void onResumeFragments() {
      super.onResumeFragments();
      // Each fragment resume attaches the navigator and reports the Email screen to analytics, so
      // returning to the form logs it again.
      App.Companion.getNavigatorHolder().setNavigator((Navigator)this.getNavigator());
      MarketoPresenter currentPresenter = this.presenter;
      if(currentPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }
      currentPresenter.trackScreen(new FirebaseScreenParameter((Activity)this, "Email", "MarketoActivity"));
   }

   /**
    * Static bridge to the private instance method of the same name; it only forwards the call.
    */
   public static final void updateCheckBoxTint(MarketoActivity activity) {
      activity.updateCheckBoxTint();
   }

   @SuppressLint({"RestrictedApi"})
   private final void updatePolicyState(boolean hasError) {
      // On error, the checkbox takes the error tint it shares with the email field, the hint
      // starts pulsing, and the form may scroll by dimension content_inset_material_56. Otherwise the normal tint
      // returns and the pulse stops.
      if(hasError) {
         AppCompatCheckBox checkBox = (AppCompatCheckBox)this.findCachedView(R.id.acceptPolicyCB);
         Intrinsics.checkExpressionValueIsNotNull(checkBox, "acceptPolicyCB");
         checkBox.setSupportButtonTintList(ContextCompat.getColorStateList((Context)this, R.color.checkbox_tint_error));
         this.startErrorPulse();
         this.scrollByDimension(R.dimen.content_inset_material_56);
      } else {
         this.updateCheckBoxTint();
         this.stopErrorPulse();
      }

   }

   private final void startErrorPulse() {
      ImageView errorHint = (ImageView)this.findCachedView(R.id.acceptPolicyErrorHint);
      Intrinsics.checkExpressionValueIsNotNull(errorHint, "acceptPolicyErrorHint");
      errorHint.setVisibility(View.VISIBLE);
      // A single target value per axis animates from the hint's current scale to 1.2.
      if(this.errorAnimator != null) {
         this.errorAnimator.cancel();
      }
      this.errorAnimator = ObjectAnimator.ofPropertyValuesHolder((ImageView)this.findCachedView(R.id.acceptPolicyErrorHint), PropertyValuesHolder.ofFloat("scaleX", 1.2F), PropertyValuesHolder.ofFloat("scaleY", 1.2F));
      ObjectAnimator animator = this.errorAnimator;
      if(animator != null) {
         animator.setDuration(310L);
         // INFINITE repeats in REVERSE mode make the hint grow and shrink every
         // 310 ms until stopErrorPulse cancels it.
         animator.setRepeatCount(ValueAnimator.INFINITE);
         animator.setRepeatMode(ValueAnimator.REVERSE);
         animator.start();
      }

   }

   private final void stopErrorPulse() {
      ImageView errorHint = (ImageView)this.findCachedView(R.id.acceptPolicyErrorHint);
      Intrinsics.checkExpressionValueIsNotNull(errorHint, "acceptPolicyErrorHint");
      // 4 is View.INVISIBLE, so the hint keeps its layout space; cancel stops the animator at its
      // current values.
      errorHint.setVisibility(View.INVISIBLE);
      ObjectAnimator animator = this.errorAnimator;
      if(animator != null) {
         animator.cancel();
      }

   }

   private final void showEmailError(EmailStatus status) {
      // Starts as the error colour. Only NO_ERROR replaces it, and the two error cases apply it to
      // the email background after the switch.
      int color = this.getResources().getColor(R.color.checkbox_tint_error);
      TextView errorView;
      Resources resources;
      int messageRes;
      Drawable background;
      // A null status throws NullPointerException on this switch, and any status without a case
      // leaves the views unchanged.
      switch (status) {
         case EMPTY_EMAIL:
            TextInputLayout inputLayout = (TextInputLayout)this.findCachedView(R.id.emailInputLayout);
            Intrinsics.checkExpressionValueIsNotNull(inputLayout, "emailInputLayout");
            inputLayout.setSelected(false);
            // Only an empty field gets the error hint colour and moves focus to stubET; with text
            // present, focus stays where it is.
            if(((TextInputEditText)this.findCachedView(R.id.emailET)).length() == 0) {
               ((TextInputEditText)this.findCachedView(R.id.emailET)).setHintTextColor(color);
               ((EditText)this.findCachedView(R.id.stubET)).requestFocus();
            }

            TextView errorText = (TextView)this.findCachedView(R.id.errorTextView);
            Intrinsics.checkExpressionValueIsNotNull(errorText, "errorTextView");
            errorText.setVisibility(View.VISIBLE);
            errorView = (TextView)this.findCachedView(R.id.errorTextView);
            Intrinsics.checkExpressionValueIsNotNull(errorView, "errorTextView");
            resources = this.getResources();
            messageRes = R.string.marketo_error_empty_email;
            break;
         case INCORRECT_EMAIL:
            inputLayout = (TextInputLayout)this.findCachedView(R.id.emailInputLayout);
            Intrinsics.checkExpressionValueIsNotNull(inputLayout, "emailInputLayout");
            inputLayout.setSelected(true);
            errorText = (TextView)this.findCachedView(R.id.errorTextView);
            Intrinsics.checkExpressionValueIsNotNull(errorText, "errorTextView");
            errorText.setVisibility(View.VISIBLE);
            errorView = (TextView)this.findCachedView(R.id.errorTextView);
            Intrinsics.checkExpressionValueIsNotNull(errorView, "errorTextView");
            resources = this.getResources();
            messageRes = R.string.marketo_error_incorrect_email;
            break;
         case NO_ERROR:
            inputLayout = (TextInputLayout)this.findCachedView(R.id.emailInputLayout);
            Intrinsics.checkExpressionValueIsNotNull(inputLayout, "emailInputLayout");
            inputLayout.setSelected(false);
            errorText = (TextView)this.findCachedView(R.id.errorTextView);
            Intrinsics.checkExpressionValueIsNotNull(errorText, "errorTextView");
            // 8 is View.GONE, so the error line gives up its space, unlike the INVISIBLE used for
            // the pulsing hint.
            errorText.setVisibility(View.GONE);
            TextInputEditText emailText = (TextInputEditText)this.findCachedView(R.id.emailET);
            Intrinsics.checkExpressionValueIsNotNull(emailText, "emailET");
            background = emailText.getBackground();
            color = this.getResources().getColor(R.color.text_hint_error);
            background.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // Returns early so the shared tail does not apply the error colour.
            return;
         default:
            return;
      }

      // Shared tail for EMPTY_EMAIL and INCORRECT_EMAIL: sets the chosen message and tints the
      // email background with the error colour.
      errorView.setText((CharSequence)resources.getString(messageRes));
      TextInputEditText emailText = (TextInputEditText)this.findCachedView(R.id.emailET);
      Intrinsics.checkExpressionValueIsNotNull(emailText, "emailET");
      background = emailText.getBackground();
      background.setColorFilter(color, PorterDuff.Mode.SRC_IN);
   }

   private final void submitEmail() {
      MarketoPresenter currentPresenter = this.presenter;
      if(currentPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }
      // Passes the raw, untrimmed field text and the current checkbox state; judging them is left
      // to the presenter.
      String email = ((TextInputEditText)this.findCachedView(R.id.emailET)).getText().toString();
      AppCompatCheckBox checkBox = (AppCompatCheckBox)this.findCachedView(R.id.acceptPolicyCB);
      Intrinsics.checkExpressionValueIsNotNull(checkBox, "acceptPolicyCB");
      currentPresenter.submit(email, checkBox.isChecked());
   }

   private final void scrollByDimension(int dimensionRes) {
      // Scrolls down by the dimension in pixels only while autoScrollEnabled is true; otherwise
      // the request is dropped.
      if(this.autoScrollEnabled) {
         ((ScrollView)this.findCachedView(R.id.scrollContainer)).smoothScrollBy(0, this.getResources().getDimensionPixelSize(dimensionRes));
      }

   }

   @Override
   public void finishActivity() {
      // Leaves through onBackPressed, the same path the toolbar arrow uses.
      this.onBackPressed();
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
