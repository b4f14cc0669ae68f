/*
 * Base class for deep-link processors that lead to premium content. Subclasses subscribe to
 * checkPremiumStatus, and when the flag is true they call showAlreadyPremiumDialog instead of
 * opening their own screen.
 */
package com.mitavik.mobile.textgrabber.app.legacy.deeplinking;

import androidx.appcompat.app.AppCompatActivity;

import com.mitavik.mobile.premium.interactor.PremiumInteractor;
import com.mitavik.mobile.textgrabber.full.R;
import com.sylavan.twinkle.app.AlertDialogFragment;

import io.reactivex.Single;

import toothpick.Toothpick;

/**
 * Deep link processor for premium features.
 */
public abstract class AbstractPremiumDeepLinkProcessor implements DeepLinkProcessor {

    /**
     * Builds a dialog with the all-features-activated title and message and a single OK button,
     * then shows it through the activity's support fragment manager under the tag
     * "AlreadyPremiumDialog".
     */
    public void showAlreadyPremiumDialog(AppCompatActivity activity) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder();
        builder.title = R.string.dialog_fragment_all_premium_features_are_activated_title;
        builder.message = R.string.dialog_fragment_all_premium_features_are_activated_message;
        builder.positiveButton = R.string.action_ok;
        builder.build()
                .show(activity.getSupportFragmentManager(), "AlreadyPremiumDialog");
    }

    /**
     * Reaches the PremiumInteractor through the "ROOT_SCOPE" name and returns its isPremium2
     * Single, with Boolean.FALSE passed to the final call.
     */
    public Single<Boolean> checkPremiumStatus() {
        return Toothpick.b("ROOT_SCOPE")
                .a(PremiumInteractor.class)
                .isPremium2()
                .j(Boolean.FALSE);
    }

}
