/*
 * Presenter for the consent dialog. selectType stores the chosen type (1 for analytics, 2 for
 * ads), tells the configurator and switches the view. confirmSelection then enables that feature,
 * reports consent finished and dismisses the dialog. Both use ConsentManager's configurator, so
 * setConfigurator must have run first.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class DialogPresenter extends MvpPresenter<DialogView> {
    private final ConsentPreferences consentPreferences;
    private int type;

    public DialogPresenter(ConsentPreferences gdprPreferences) {
        Intrinsics.checkParameterIsNotNull(gdprPreferences, "gdprPreferences");
        this.consentPreferences = gdprPreferences;
        // -1 means no type is chosen yet. In that state confirmSelection enables nothing but still
        // reports finished and dismisses.
        this.type = -1;
    }

    private final void acceptAnalytics() {
        ConsentManager.INSTANCE.getConfigurator().onAnalyticsSelected();
        getViewState().showAnalyticsView();
    }

    private final void acceptAds() {
        ConsentManager.INSTANCE.getConfigurator().onAdsSelected();
        getViewState().showAdsView();
    }

    public final void selectType(int type) {
        this.type = type;
        // Types other than 1 and 2 are stored but cause no callback and no view change.
        switch (type) {
            case 1:
                acceptAnalytics();
                return;
            case 2:
                acceptAds();
                return;
            default:
                return;
        }
    }

    public final void dismiss() {
        getViewState().dismissDialog();
    }

    public final void confirmSelection() {
        // Only 1 and 2 write a flag. Each enables a feature and never disables one.
        switch (this.type) {
            case 1:
                this.consentPreferences.setAnalyticsEnabled(true);
                break;
            case 2:
                this.consentPreferences.setAdsEnabled(true);
                break;
        }
        ConsentManager.INSTANCE.getConfigurator().onConsentFinished();
        getViewState().dismissDialog();
    }
}
