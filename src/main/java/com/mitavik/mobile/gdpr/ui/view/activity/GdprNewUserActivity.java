/*
 * Shows the consent screen for a new user: a required EULA and privacy-policy checkbox plus
 * optional analytics and ads checkboxes. The checkbox state goes to ConsentPresenter, which
 * decides whether the continue button is enabled through setAgreeAndContinueEnabled and saves both
 * optional choices on click. Texts come from the ConsentManager singleton, which is also told each
 * time the screen starts. The presenter field must be assigned before any listener fires. Views
 * are looked up once through a lazily filled cache.
 */
package com.mitavik.mobile.gdpr.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.arellomobile.mvp.MvpAppCompatActivity;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ConsentManager;
import unnamed.ConsentPreferences;
import unnamed.ConsentPreferencesImpl;
import unnamed.ConsentPresenter;
import unnamed.ConsentView;
import unnamed.DeviceHelper;
import unnamed.R;

public final class GdprNewUserActivity extends MvpAppCompatActivity implements ConsentView {
    /**
     * Maps view ids to views found with findViewById; it is created on the first lookup.
     */
    private HashMap viewCache;
    /**
     * Must be assigned before use; reading it while null throws from getPresenter.
     */
    public ConsentPresenter presenter;
    /**
     * Entry point for other screens to build the intent that opens this activity.
     */
    public static final GdprNewUserActivity.IntentFactory companion = new GdprNewUserActivity.IntentFactory((DefaultConstructorMarker)null);

    @Override
    public void setAgreeAndContinueButtonEnabled(boolean enabled) {
        // View callback that lets the presenter switch the continue button on or off.
        Button agreeAndContinueButton = (Button)this.getCachedView(R.id.agreeAndContinueButton);
        Intrinsics.checkExpressionValueIsNotNull(agreeAndContinueButton, "agreeAndContinueButton");
        agreeAndContinueButton.setEnabled(enabled);
    }

    public View getCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // The int id is boxed to an Integer key. A null result is stored too, but it reads back as
        // null, so a missing view is looked up again on each call.
        View view = (View) viewCache.get(i);
        if (view == null) {
            view =  findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate and before the layout is inflated.
        this.lockPortrait();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_gdpr_new_user);
        ((CheckBox)this.getCachedView(R.id.eulaAndPrivacyPolicyCheckbox)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
                // Every toggle is passed to the presenter, which owns the rule for enabling the
                // continue button.
                GdprNewUserActivity.this.getPresenter().updateAgreeButton(isChecked);
            }
        }));
        TextView gdprNewUserActivityMessage = (TextView)this.getCachedView(R.id.gdprNewUserActivityMessage);
        Intrinsics.checkExpressionValueIsNotNull(gdprNewUserActivityMessage, "gdprNewUserActivityMessage");
        gdprNewUserActivityMessage.setLinksClickable(true);
        TextView gdprNewUserActivityMessage1 = (TextView)this.getCachedView(R.id.gdprNewUserActivityMessage);
        Intrinsics.checkExpressionValueIsNotNull(gdprNewUserActivityMessage1, "gdprNewUserActivityMessage");
        // setLinksClickable alone does not make links respond to taps; LinkMovementMethod handles
        // touches on link spans.
        gdprNewUserActivityMessage1.setMovementMethod(LinkMovementMethod.getInstance());
        TextView eulaAndPrivacyPolicyTextView = (TextView)this.getCachedView(R.id.eulaAndPrivacyPolicyTextView);
        Intrinsics.checkExpressionValueIsNotNull(eulaAndPrivacyPolicyTextView, "eulaAndPrivacyPolicyTextView");
        // The text comes from the ConsentManager singleton and may carry link spans, which the
        // settings below make tappable.
        eulaAndPrivacyPolicyTextView.setText((CharSequence)ConsentManager.INSTANCE.getConfigurator().getPolicyText());
        TextView eulaAndPrivacyPolicyTextView1 = (TextView)this.getCachedView(R.id.eulaAndPrivacyPolicyTextView);
        Intrinsics.checkExpressionValueIsNotNull(eulaAndPrivacyPolicyTextView1, "eulaAndPrivacyPolicyTextView");
        eulaAndPrivacyPolicyTextView1.setLinksClickable(true);
        TextView eulaAndPrivacyPolicyTextView2 = (TextView)this.getCachedView(R.id.eulaAndPrivacyPolicyTextView);
        Intrinsics.checkExpressionValueIsNotNull(eulaAndPrivacyPolicyTextView2, "eulaAndPrivacyPolicyTextView");
        eulaAndPrivacyPolicyTextView2.setMovementMethod(LinkMovementMethod.getInstance());
        TextView analyticsTextView = (TextView)this.getCachedView(R.id.analyticsTextView);
        Intrinsics.checkExpressionValueIsNotNull(analyticsTextView, "analyticsTextView");
        analyticsTextView.setText((CharSequence)ConsentManager.INSTANCE.getConfigurator().getDescriptionText());
        TextView analyticsTextView1 = (TextView)this.getCachedView(R.id.analyticsTextView);
        Intrinsics.checkExpressionValueIsNotNull(analyticsTextView1, "analyticsTextView");
        analyticsTextView1.setLinksClickable(true);
        TextView analyticsTextView2 = (TextView)this.getCachedView(R.id.analyticsTextView);
        Intrinsics.checkExpressionValueIsNotNull(analyticsTextView2, "analyticsTextView");
        analyticsTextView2.setMovementMethod(LinkMovementMethod.getInstance());
        ((Button)this.getCachedView(R.id.agreeAndContinueButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Both optional checkboxes are read at click time, so the saved consent reflects
                // their state at the moment of the tap.
                ConsentPresenter presenter = GdprNewUserActivity.this.getPresenter();
                CheckBox analyticsCheckbox = (CheckBox)GdprNewUserActivity.this.getCachedView(R.id.analyticsCheckbox);
                Intrinsics.checkExpressionValueIsNotNull(analyticsCheckbox, "analyticsCheckbox");
                boolean analyticsChecked = analyticsCheckbox.isChecked();
                CheckBox adsCheckbox = (CheckBox)GdprNewUserActivity.this.getCachedView(R.id.adsCheckbox);
                Intrinsics.checkExpressionValueIsNotNull(adsCheckbox, "adsCheckbox");
                boolean adsChecked = adsCheckbox.isChecked();
                presenter.saveConsent(analyticsChecked, adsChecked);
            }
        }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the background, not only on first creation.
        ConsentManager.INSTANCE.getConfigurator().onPolicyOpened();
    }

    public final ConsentPresenter getPresenter() {
        ConsentPresenter presenter = this.presenter;
        if (presenter == null) {
            // This throws if nothing has assigned presenter; createPresenter only builds and
            // returns a presenter without storing it.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    @Override
    public void finishActivity() {
        // Finishes after any shared-element transition; overriding with 0, 0 then removes the
        // window animation.
        this.supportFinishAfterTransition();
        this.overridePendingTransition(0, 0);
    }

    public final ConsentPresenter createPresenter() {
        ConsentPreferencesImpl.Factory preferencesFactory = ConsentPreferencesImpl.Companion;
        Context context = this;
        // Preferences are built from this activity as Context and paired with the shared
        // ConsentManager.
        return new ConsentPresenter((ConsentPreferences) preferencesFactory.create(context), ConsentManager.INSTANCE.getConfigurator());
    }

    private final void lockPortrait() {
        if (DeviceHelper.isSmallScreen()) {
            // Other devices keep their default orientation.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    public static final class IntentFactory {
        private IntentFactory() {
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // An explicit intent that targets this activity class.
            return new Intent(context, GdprNewUserActivity.class);
        }

        /**
         * Companion constructor; the marker argument is ignored.
         */
        public IntentFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
