/*
 * Supplies the consent screen with its texts, icons and button tint, and turns that screen's
 * callbacks into navigation and analytics events. Each getter reads from the resources repository
 * again on every call. Saving consent opens the intro screen through the navigator. Finishing
 * consent identifies the user for analytics. Opening the policy, or choosing the analytics or ads
 * option, sends tracking events. The presenter keeps no state beyond its three collaborators.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

import com.mitavik.mobile.textgrabber.app.data.repository.GdprResourcesRepository;
import kotlin.jvm.internal.Intrinsics;

public final class AboutPresenter implements ConsentConfigurator {

    private final MainNavigator navigation;
    private final GdprResourcesRepository resourcesRepository;
    private final AnalyticsInteractor analyticsInteractor;

    public AboutPresenter(MainNavigator navigation,
                          GdprResourcesRepository resourcesRepository,
                          AnalyticsInteractor analyticsInteractor) {
        // Throws a Kotlin null-parameter exception if any collaborator is null, before any field
        // is assigned.
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        Intrinsics.checkNotNullParameter(resourcesRepository, "resourcesRepository");
        Intrinsics.checkNotNullParameter(analyticsInteractor, "analyticsInteractor");
        this.navigation = navigation;
        this.resourcesRepository = resourcesRepository;
        this.analyticsInteractor = analyticsInteractor;
    }

    @Override
    public void onConsentSaved() {
        navigation.openIntroScreen();
    }

    @Override
    public void onConsentFinished() {
        analyticsInteractor.identifyUser();
    }

    @Override
    public Drawable getLogoDrawable() {
        return resourcesRepository.getIconDrawable();
    }

    @Override
    public String getTitleText() {
        return resourcesRepository.getSummaryString();
    }

    @Override
    public Spanned getDescriptionText() {
        return resourcesRepository.getDescriptionText();
    }

    /**
     * Repository getters do not map one to one onto the consent slots by name. The accept icon
     * comes from getAltIconDrawable, and the policy text comes from getTitleText. Check this
     * mapping before moving a slot.
     */
    @Override
    public Drawable getAcceptIcon() {
        return resourcesRepository.getAltIconDrawable();
    }

    @Override
    public String getAcceptText() {
        return resourcesRepository.getHintString();
    }

    @Override
    public String getDeclineText() {
        return resourcesRepository.getFooterString();
    }

    @Override
    public ColorStateList getButtonTint() {
        return resourcesRepository.getButtonTint();
    }

    @Override
    public Spanned getPolicyText() {
        return resourcesRepository.getTitleText();
    }

    @Override
    public Spanned getFooterText() {
        return resourcesRepository.getHelpText();
    }

    @Override
    public void onPolicyOpened() {
        analyticsInteractor.trackGdprOnboardingScreen();
    }

    @Override
    public void onAnalyticsSelected() {
        analyticsInteractor.trackAnalyticsDialogScreen();
        // Sends two separate events on every selection: the dialog screen first, then the alert
        // view.
        analyticsInteractor.trackViewAnalyticsAlert();
    }

    @Override
    public void onAdsSelected() {
        analyticsInteractor.trackAdsPushDialogScreen();
    }
}
