/*
 * Runs the onboarding purchase screen. onViewCreated hides the sale card, hands the presenter a
 * billing checkout bound to the activity, and wires the restore and purchase controls. Through
 * OnboardingStoreView, showActualPrice fills in the prices and reveals the card, and
 * showCongratsOnPremiumViews swaps the offer layout for a congratulations layout. showError
 * disables purchasing behind an indefinite snackbar whose retry re-enables the button and starts
 * checkout again. Activity results that carry data go to the presenter, onDestroy dismisses any
 * snackbar and stops checkout, and view lookups are memoized in the store map, which is cleared
 * when the view is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.ui.view.widget.ButtonWithProgress;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;

import toothpick.Toothpick;

public final class OnboardingStoreFragment extends BasePermissionsFragment implements OnboardingStoreView {
    /**
     * Assigned by OnboardingStoreFragmentModule; every lifecycle method here reads it and throws
     * while it is null.
     */
    public OnboardingStorePresenter presenter;
    private HashMap store;
    /**
     * The last snackbar created by showError, kept so onDestroy can dismiss it; it is null until
     * showError first runs.
     */
    private Snackbar snackbar;
    private final int layoutId = R.layout.fragment_onboarding_store;
    public static final OnboardingStoreFragment.Companion companion = new OnboardingStoreFragment.Companion((DefaultConstructorMarker)null);

    private final void bindListeners() {
        TextView restoreView = (TextView)this.findCachedView(R.id.restoreTV);
        restoreView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // A tap on the restore text asks the presenter to finishOnboarding.
                OnboardingStoreFragment.this.getPresenter().finishOnboarding();
            }
        }));
        ButtonWithProgress purchaseButton = (ButtonWithProgress)this.findCachedView(R.id.purchaseButton);
        purchaseButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // A tap on the purchase button asks the presenter to subscribeToPurchases.
                OnboardingStoreFragment.this.getPresenter().subscribeToPurchases();
            }
        }));
    }

    private final void startCheckout() {
        // Wraps the shared Checkout from BillingHolder in an ActivityCheckout for the hosting
        // activity. A new one is made on every call: once from onViewCreated and once more for
        // each retry tap.
        ActivityCheckout checkout = Checkout.forActivity((Activity)this.requireActivity(), BillingHolder.instance.getCheckout());
        Intrinsics.checkExpressionValueIsNotNull(checkout, "Checkout.forActivity(\n  \u2026       INSTANCE\n        )");
        OnboardingStorePresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // The presenter receives the checkout here; stopCheckout in onDestroy is the matching
        // call.
        currentPresenter.startCheckout(checkout);
    }

    public final OnboardingStorePresenter getPresenter() {
        OnboardingStorePresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return currentPresenter;
    }

    public final OnboardingStorePresenter createPresenter() {
        // Used by the module's binding; the instance comes from the Toothpick root scope.
        return Toothpick.openScope("ROOT_SCOPE").getInstance(OnboardingStorePresenter.class);
    }

    @Override
    public String getScreenName() {
        return "onboarding_store_screen_fragment";
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    public View findCachedView(int id) {
        if (this.store == null) {
            this.store = new HashMap();
        }

        View view = (View)this.store.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                // Without a view, null is returned and nothing is cached, so the checks that
                // follow a lookup throw.
                return null;
            }

            view = rootView.findViewById(id);
            this.store.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void showCongratsOnPremiumViews() {
        CardView cardView = (CardView)this.findCachedView(R.id.storeSaleCardView);
        Intrinsics.checkExpressionValueIsNotNull(cardView, "storeSaleCardView");
        // The card is shown here as well, because it stays INVISIBLE from onViewCreated until
        // showActualPrice runs, and that may not have happened yet.
        cardView.setVisibility(View.VISIBLE);
        View backgroundView = this.findCachedView(R.id.fragmentOnboardingStoreBackgroundPurchase);
        Intrinsics.checkExpressionValueIsNotNull(backgroundView, "fragmentOnboardingStoreBackgroundPurchase");
        // From here down to restoreTV, each offer element is hidden, including the purchase button
        // and the restore text, so neither can be tapped in the congratulations state.
        backgroundView.setVisibility(View.GONE);
        ImageView imageView = (ImageView)this.findCachedView(R.id.storeFrameIV);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "storeFrameIV");
        imageView.setVisibility(View.GONE);
        TextView textView = (TextView)this.findCachedView(R.id.bigSaleInFrameTV);
        Intrinsics.checkExpressionValueIsNotNull(textView, "bigSaleInFrameTV");
        textView.setVisibility(View.GONE);
        textView = (TextView)this.findCachedView(R.id.bigSaleDurationTV);
        Intrinsics.checkExpressionValueIsNotNull(textView, "bigSaleDurationTV");
        textView.setVisibility(View.GONE);
        textView = (TextView)this.findCachedView(R.id.saleFrameLowDescriptionTV);
        Intrinsics.checkExpressionValueIsNotNull(textView, "saleFrameLowDescriptionTV");
        textView.setVisibility(View.GONE);
        AppCompatTextView priceView = (AppCompatTextView)this.findCachedView(R.id.saleFrameLowPriceTV);
        Intrinsics.checkExpressionValueIsNotNull(priceView, "saleFrameLowPriceTV");
        priceView.setVisibility(View.GONE);
        priceView = (AppCompatTextView)this.findCachedView(R.id.saleFrameOldPriceTV);
        Intrinsics.checkExpressionValueIsNotNull(priceView, "saleFrameOldPriceTV");
        priceView.setVisibility(View.GONE);
        textView = (TextView)this.findCachedView(R.id.nextPriceDescriptionTV);
        Intrinsics.checkExpressionValueIsNotNull(textView, "nextPriceDescriptionTV");
        textView.setVisibility(View.GONE);
        textView = (TextView)this.findCachedView(R.id.nextPriceTV);
        Intrinsics.checkExpressionValueIsNotNull(textView, "nextPriceTV");
        textView.setVisibility(View.GONE);
        ButtonWithProgress purchaseButton = (ButtonWithProgress)this.findCachedView(R.id.purchaseButton);
        Intrinsics.checkExpressionValueIsNotNull(purchaseButton, "purchaseButton");
        purchaseButton.setVisibility(View.GONE);
        textView = (TextView)this.findCachedView(R.id.restoreTV);
        Intrinsics.checkExpressionValueIsNotNull(textView, "restoreTV");
        textView.setVisibility(View.GONE);
        textView = (TextView)this.findCachedView(R.id.congratsDescriptionTV);
        Intrinsics.checkExpressionValueIsNotNull(textView, "congratsDescriptionTV");
        // The congratulations description, done icon, simple frame and title are shown last.
        textView.setVisibility(View.VISIBLE);
        imageView = (ImageView)this.findCachedView(R.id.donePremiumIconIV);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "donePremiumIconIV");
        imageView.setVisibility(View.VISIBLE);
        imageView = (ImageView)this.findCachedView(R.id.storeSimpleFrameIV);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "storeSimpleFrameIV");
        imageView.setVisibility(View.VISIBLE);
        TextView titleView = (TextView)this.findCachedView(R.id.congratulationsDoneTitleTV);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "congratulationsDoneTitleTV");
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        OnboardingStorePresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Logs the screen on each resume with the "Premium" and "OnboardingStoreFragment" labels.
        currentPresenter.logOnboardingData(new FirebaseScreenParameter((Activity)this.requireActivity(), "Premium", "OnboardingStoreFragment"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        CardView saleCard = (CardView)this.findCachedView(R.id.storeSaleCardView);
        Intrinsics.checkExpressionValueIsNotNull(saleCard, "storeSaleCardView");
        // INVISIBLE keeps the card's space in the layout while hiding it until prices arrive.
        saleCard.setVisibility(View.INVISIBLE);
        // The checkout is handed to the presenter before the listeners are attached, so no tap
        // reaches the presenter before it has a checkout.
        this.startCheckout();
        this.bindListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with null data is only logged and not forwarded. super is called in both
        // branches, after the presenter has handled the result.
        if (data != null) {
            OnboardingStorePresenter currentPresenter = this.presenter;
            if (currentPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            currentPresenter.onActivityResult(requestCode, resultCode, data);
        } else {
            Logger.warning("OnboardingStoreFragment", "(onActivityResult) data is null");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Dismisses the error snackbar, if one was shown, before the fragment goes away.
        if (this.snackbar != null) {
            Snackbar shownSnackbar = this.snackbar;
            shownSnackbar.dismiss();
        }

        OnboardingStorePresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Stops checkout before super.onDestroy, while the presenter is still reachable, matching
        // the startCheckout calls.
        currentPresenter.stopCheckout();
        super.onDestroy();
    }

    @Override
    public void showActualPrice(String salePrice, String twoMonthsPrice, String reqularPrice) {
        Intrinsics.checkParameterIsNotNull(salePrice, "salePrice");
        Intrinsics.checkParameterIsNotNull(twoMonthsPrice, "twoMonthsPrice");
        Intrinsics.checkParameterIsNotNull(reqularPrice, "reqularPrice");
        AppCompatTextView priceView = (AppCompatTextView)this.findCachedView(R.id.saleFrameLowPriceTV);
        Intrinsics.checkExpressionValueIsNotNull(priceView, "saleFrameLowPriceTV");
        priceView.setText((CharSequence)salePrice);
        SpannableString oldPrice = new SpannableString((CharSequence)twoMonthsPrice);
        // Strikes through the whole two-month price: a five-character price gets a span from 0 to
        // 5, and EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is inserted at either
        // end.
        oldPrice.setSpan(new StrikethroughSpan(), 0, twoMonthsPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceView = (AppCompatTextView)this.findCachedView(R.id.saleFrameOldPriceTV);
        Intrinsics.checkExpressionValueIsNotNull(priceView, "saleFrameOldPriceTV");
        priceView.setText((CharSequence)oldPrice);
        String nextPriceLabel = this.requireContext().getResources().getString(R.string.after_trial_price_label);
        TextView nextPriceView = (TextView)this.findCachedView(R.id.nextPriceTV);
        Intrinsics.checkExpressionValueIsNotNull(nextPriceView, "nextPriceTV");
        // Joins the after-trial label and the regular price with one space, so label L and price P
        // show as "L P".
        nextPriceView.setText((CharSequence)(nextPriceLabel + ' ' + reqularPrice));
        CardView saleCard = (CardView)this.findCachedView(R.id.storeSaleCardView);
        Intrinsics.checkExpressionValueIsNotNull(saleCard, "storeSaleCardView");
        // The card is revealed only after all three price texts are set, so it never appears half
        // filled.
        saleCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        ConstraintLayout mainLayout = (ConstraintLayout)this.findCachedView(R.id.mainCL);
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its action is tapped.
        Snackbar errorSnackbar = Snackbar.make((View)mainLayout, R.string.error_network, Snackbar.LENGTH_INDEFINITE);
        Intrinsics.checkExpressionValueIsNotNull(errorSnackbar, "Snackbar.make(\n         \u2026NGTH_INDEFINITE\n        )");
        Context context = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        // Colours the retry action with the app's primary colour from resources.
        int actionColor = context.getResources().getColor(R.color.colorPrimary);
        errorSnackbar.setActionTextColor(actionColor);
        errorSnackbar.setAction(R.string.retry, (View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ButtonWithProgress purchaseButton = (ButtonWithProgress)OnboardingStoreFragment.this.findCachedView(R.id.purchaseButton);
                Intrinsics.checkExpressionValueIsNotNull(purchaseButton, "purchaseButton");
                purchaseButton.setEnabled(true);
                // Retry re-enables the purchase button and calls startCheckout, which builds a
                // fresh checkout and hands it to the presenter.
                OnboardingStoreFragment.this.startCheckout();
            }
        }));
        ButtonWithProgress purchaseButton = (ButtonWithProgress)this.findCachedView(R.id.purchaseButton);
        Intrinsics.checkExpressionValueIsNotNull(purchaseButton, "purchaseButton");
        // Purchasing stays disabled until the user taps retry.
        purchaseButton.setEnabled(false);
        errorSnackbar.show();
        // Kept so onDestroy can dismiss it if it is still on screen.
        this.snackbar = errorSnackbar;
    }

    @Override
    public void clearViewCache() {
        if (this.store != null) {
            this.store.clear();
        }

    }

    public static final class Companion {
        /**
         * Creates the fragment with no arguments, since all of its state comes from the presenter
         * and the checkout.
         */
        public final OnboardingStoreFragment createFragment() {
            return new OnboardingStoreFragment();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
