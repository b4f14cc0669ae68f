/*
 * Presents the settings list: it builds five switch items from stored preferences and consent
 * flags, sends them to the view, and handles each toggle by writing the matching preference and
 * sending analytics. The clipboard item is enabled only for a premium user or when a trial unlock
 * is available, so the presenter keeps a premium flag, shows the list at once on first attach,
 * then rebuilds it when observePremium answers on the main thread. Errors from that lookup are
 * only logged.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.mitavik.mobile.textgrabber.app.data.resource.ResourceProvider;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KDeclarationContainer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsPresenter extends MvpPresenter<SettingsView> {
    public static final Companion Companion = new Companion(null);
    private final ResourceProvider resourceProvider;
    private final AnalyticsInteractor analyticsInteractor;
    /**
     * Cached premium answer read by isPremiumOrTrial; true until observePremium reports otherwise,
     * so the first list built in onFirstViewAttach treats the user as premium.
     */
    private boolean premiumState;
    private final AppRouter router;
    private final CommonPreferences preferences;
    private final CameraPreferences cameraPreferences;
    private final PremiumStatusProvider premiumInteractor;
    private final TrialInteractor trialInteractor;
    private final ConsentPreferences gdprPreferences;
    private final SchedulerProvider schedulerProvider;

    /**
     * Each dependency is null-checked under its parameter name before being stored; a null one
     * raises an exception and no presenter is built.
     */
    public SettingsPresenter(AppRouter appRouter, ResourceProvider stringResolver, CommonPreferences commonPreferences, CameraPreferences cameraPreferences, PremiumStatusProvider premiumStatusProvider, TrialInteractor trialInteractor, ConsentPreferences consentPreferences, SchedulerProvider schedulerProvider, AnalyticsInteractor analyticsInteractor) {
        super();
        Intrinsics.checkParameterIsNotNull(appRouter, "router");
        Intrinsics.checkParameterIsNotNull(stringResolver, "resourceProvider");
        Intrinsics.checkParameterIsNotNull(commonPreferences, "preferences");
        Intrinsics.checkParameterIsNotNull(cameraPreferences, "cameraPreferences");
        Intrinsics.checkParameterIsNotNull(premiumStatusProvider, "premiumInteractor");
        Intrinsics.checkParameterIsNotNull(trialInteractor, "trialInteractor");
        Intrinsics.checkParameterIsNotNull(consentPreferences, "gdprPreferences");
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        this.router = appRouter;
        this.resourceProvider = stringResolver;
        this.preferences = commonPreferences;
        this.cameraPreferences = cameraPreferences;
        this.premiumInteractor = premiumStatusProvider;
        this.trialInteractor = trialInteractor;
        this.gdprPreferences = consentPreferences;
        this.schedulerProvider = schedulerProvider;
        this.analyticsInteractor = analyticsInteractor;
        this.premiumState = true;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Shown before subscribing so the screen has content while observePremium is pending; the
        // later answer replaces it through setPremium.
        updateView();
        // Rebuild the list whenever the premium state changes
        Single<Boolean> premiumSingle = this.premiumInteractor.observePremium().observeOn(this.schedulerProvider.mainThread());
        // Bound reference that unboxes the emitted Boolean and passes it, with this presenter as
        // receiver, to the static onPremiumChanged.
        final class HandleIsPremium extends FunctionReference implements Function1 {


            HandleIsPremium(SettingsPresenter settingsPresenter) {
                super(1, settingsPresenter);
            }

            @Override
            public final String getName() {
                return "handleIsPremium";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(SettingsPresenter.class);
            }

            @Override
            public final String getSignature() {
                return "handleIsPremium(Z)V";
            }

            @Override
            public Object invoke(Object obj) {
                handleIsPremium(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }

            public final void handleIsPremium(boolean z) {
                SettingsPresenter.onPremiumChanged((SettingsPresenter) this.receiver, z);
            }
        }
        HandleIsPremium handleIsPremium = new HandleIsPremium(this);
        Consumer premiumConsumer = (Consumer) new ConsumerAdapter(handleIsPremium);
        // Same pattern for failures: the throwable is null-checked and passed to onError, which
        // only logs it.
        final class HandleError extends FunctionReference implements Function1 {


            HandleError(SettingsPresenter settingsPresenter) {
                super(1, settingsPresenter);
            }

            @Override
            public final String getName() {
                return "handleError";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(SettingsPresenter.class);
            }

            @Override
            public final String getSignature() {
                return "handleError(Ljava/lang/Throwable;)V";
            }

            @Override
            public Object invoke(Object obj) {
                handleError((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable error) {
                Intrinsics.checkParameterIsNotNull(error, "p1");
                SettingsPresenter.onError((SettingsPresenter) this.receiver, error);
            }
        }
        premiumSingle.subscribe(premiumConsumer, (Consumer) new ConsumerAdapter(new HandleError(this)));
    }

    /**
     * Items carry ids 0 to 4 in list order: clipboard copy, offline camera, signature key,
     * analytics consent and ads consent. Each checked value is read from its preference at call
     * time, and only the clipboard item gets isPremiumOrTrial as its last flag.
     */
    private final List<SettingItem> buildItems() {
        return CollectionsKt.listOf(new SettingItemData(getString(R.string.clipboard_option_title), getString(R.string.clipboard_option_subtitle), 0, this.preferences.isAutoCopyToBufferEnabled(), isPremiumOrTrial()), new SettingItemData(getString(R.string.offline_camera_option_title), "", 1, this.cameraPreferences.isForceOffline(), false, 16, null), new SettingItemData(getString(R.string.signature_key_option_title), "", 2, this.preferences.hasUsedSignatureKey(), false, 16, null), new SettingItemData(getString(R.string.personal_data_option), getString(R.string.personal_data_option_summary), 3, this.gdprPreferences.isAnalyticsEnabled(), false, 16, null), new SettingItemData(getString(R.string.advertising_option_title), getString(R.string.advertising_option_summary), 4, this.gdprPreferences.isAdsEnabled(), false, 16, null));
    }

    /**
     * Example: premiumState false with a trial unlock available gives true; both false gives
     * false, which makes setTrialOption open the trial dialog.
     */
    private final boolean isPremiumOrTrial() {
        return this.premiumState || isTrialActive();
    }

    private final boolean isTrialActive() {
        return this.trialInteractor.isUnlockAvailable();
    }

    /**
     * Rebuilds the whole list from current state and replaces what the view shows; the toggle
     * setters below write preferences without calling it.
     */
    private final void updateView() {
        getViewState().showList(buildItems());
    }

    /**
     * Static entry points that the local function-reference classes call with their receiver; each
     * forwards to a private method.
     */
    public static final void onError(SettingsPresenter settingsPresenter, Throwable error) {
        settingsPresenter.logError(error);
    }

    public static final void onPremiumChanged(SettingsPresenter settingsPresenter, boolean z) {
        settingsPresenter.setPremium(z);
    }

    private final void setPremium(boolean z) {
        this.premiumState = z;
        updateView();
    }

    private final String getString(int resId) {
        return this.resourceProvider.getString(resId);
    }

    /**
     * String.valueOf turns a null message into the text null, so Logger always gets a non-null
     * string.
     */
    private final void logError(Throwable error) {
        Logger.error("SettingsPresenter", String.valueOf(error.getMessage()));
    }

    public final void trackEvent(FirebaseScreenParameter firebaseScreenParameter) {
        Intrinsics.checkParameterIsNotNull(firebaseScreenParameter, "data");
        this.analyticsInteractor.trackSettingsScreen();
        this.analyticsInteractor.sendFirebaseData(firebaseScreenParameter);
    }

    public final void setForceOffline(boolean forceOffline) {
        this.cameraPreferences.setForceOffline(forceOffline);
        // The offline-use event is sent only when turning the option on; the setting event follows
        // for both values.
        if (forceOffline) {
            this.analyticsInteractor.trackOfflineUseTapped("Settings");
        }
        this.analyticsInteractor.trackOfflineTranslateSetting(forceOffline);
    }

    /**
     * Only a premium or trial user may change auto-copy; otherwise the preference stays as is and
     * the router replaces the screen with the trial dialog, passing 4 as data. Example:
     * premiumState false, no trial unlock, z true: nothing is written, the dialog opens, and
     * trackClipboardSetting(true) is still sent.
     */
    public final void setTrialOption(boolean z) {
        if (isPremiumOrTrial()) {
            this.preferences.setAutoCopyToBuffer(z);
        } else {
            this.router.replaceWithData("trial_dialog_screen", Integer.valueOf(4));
        }
        this.analyticsInteractor.trackClipboardSetting(z);
    }

    public final void setSignatureKeyUsed(boolean signatureKeyUsed) {
        this.preferences.setSignatureKeyUsed(signatureKeyUsed);
        this.analyticsInteractor.trackAddSignatureSetting(signatureKeyUsed);
    }

    /**
     * The preference is written first; enabling identifies the user before tracking the change,
     * while disabling tracks the change first and identifies afterwards, so the two analytics
     * calls swap order with the value.
     */
    public final void setAnalyticsEnabled(boolean analyticsEnabled) {
        this.gdprPreferences.setAnalyticsEnabled(analyticsEnabled);
        if (analyticsEnabled) {
            this.analyticsInteractor.identifyUser();
            this.analyticsInteractor.trackAnalyticsSetting(analyticsEnabled);
            return;
        }
        this.analyticsInteractor.trackAnalyticsSetting(analyticsEnabled);
        this.analyticsInteractor.identifyUser();
    }

    /**
     * Consent is stored before identifyUser and the ads-setting event run, in that order for both
     * values.
     */
    public final void setGdprMarketing(boolean adsEnabled) {
        this.gdprPreferences.setAdsEnabled(adsEnabled);
        this.analyticsInteractor.identifyUser();
        this.analyticsInteractor.trackAdsSetting(adsEnabled);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
