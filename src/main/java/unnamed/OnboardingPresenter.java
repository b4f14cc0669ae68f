/*
 * Runs the onboarding pager. On first attach it chooses between two modes. A one-page intro mode
 * is used when the device is supported and neither analytics nor the intro analytics step is
 * recorded. Otherwise the full mode has 4 pages, or 3 once analytics is enabled. Page selections
 * update the stored position, log page analytics and refresh the toolbar and arrows. Back moves to
 * the previous page, or finishes on page 0. Going to the camera marks the intro shown, routes to
 * the camera screen and closes the activity.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.support.v4.view.ViewPager;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingPresenter extends MvpPresenter<OnboardingView> implements ViewPager.OnPageChangeListener {
    public static final OnboardingPresenter.Companion companion = new OnboardingPresenter.Companion(null);
    /**
     * Current page index, 0 until onPageSelected reports a change. onBackPressed and trackPage
     * read it, and only onPageSelected writes it.
     */
    private int position;
    /**
     * Set to 4 in the constructor, then replaced in onFirstViewAttach by 1 or by getPageCount.
     */
    private int pageCount;
    private final AppRouter router;
    private final IntroPreferences introPreferences;
    private final ConsentPreferences gdprPreferences;
    private final AnalyticsInteractor analyticsInteractor;

    private final boolean shouldShowIntro() {
        return this.isSupportedDevice() && !this.gdprPreferences.isAnalyticsEnabled() && !this.introPreferences.isIntroAnalyticsShown();
    }

    private final boolean isSupportedDevice() {
        return !DeviceChecks.isUnsupportedDevice();
    }

    private final int getPageCount() {
        return this.gdprPreferences.isAnalyticsEnabled() ? 3 : 4;
    }

    /**
     * When bit 1 of mask is set, the caller left out onlyIfFirstPage and it becomes false; marker
     * is not read.
     */
    public static void trackPage$default(OnboardingPresenter presenter, boolean onlyIfFirstPage, int mask, Object marker) {
        if ((mask & 1) != 0) {
            onlyIfFirstPage = false;
        }

        presenter.trackPage(onlyIfFirstPage);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        trackPage$default(this, false, 1, null);
        this.getViewState().updateToolbar(position);
        // Arrows are hidden on index 3, the page that logs the analytics onboarding event.
        this.getViewState().setArrowNavigationVisible(position != 3);
    }

    public final void trackPage(boolean onlyIfFirstPage) {
        // With onlyIfFirstPage true, only position 0 is tracked; otherwise every page is. Pages 0
        // to 2 log an interactor event and pass a screen name and class to the view. Page 3 logs
        // only its interactor event, and any other index logs nothing.
        if (!onlyIfFirstPage || this.position == 0) {
            OnboardingView view;
            String screenName;
            String screenClass;
            switch (this.position) {
                case 0:
                    this.analyticsInteractor.trackIntro1Screen();
                    view = this.getViewState();
                    screenName = "Onboarding Recognize";
                    screenClass = "DigitizeFragment";
                    break;
                case 1:
                    this.analyticsInteractor.trackIntro2Screen();
                    view = this.getViewState();
                    screenName = "Onboarding Translate";
                    screenClass = "IntroTranslateFragment";
                    break;
                case 2:
                    this.analyticsInteractor.trackIntro3Screen();
                    view = this.getViewState();
                    screenName = "Onboarding Share";
                    screenClass = "IntroShareFragment";
                    break;
                case 3:
                    this.analyticsInteractor.trackAnalyticsOnboardingScreen();
                    return;
                default:
                    return;
            }

            view.trackScreenToFirebase(screenName, screenClass);
        }
    }

    public final void onBackPressed() {
        if (this.position > 0) {
            // This only asks the view to move; the position field itself changes only in
            // onPageSelected.
            this.getViewState().changePageTo(this.position - 1);
        } else {
            this.getViewState().finish();
        }
    }

    @Override
    protected void onFirstViewAttach() {
        boolean showIntro = this.shouldShowIntro();
        int count;
        // Intro mode uses a single page and hides the page progress indicator. Example: a
        // supported device with analytics off and the intro step not recorded gives init(1, true),
        // while analytics on gives init(3, false).
        if (showIntro) {
            this.getViewState().hidePageProgressView();
            count = 1;
        } else {
            count = this.getPageCount();
        }

        this.pageCount = count;
        this.getViewState().init(this.pageCount, showIntro);
        this.getViewState().updateToolbar(this.position);
    }

    public OnboardingPresenter(AppRouter router, IntroPreferences introPreferences, ConsentPreferences gdprPreferences, AnalyticsInteractor analyticsInteractor) {
        super();
        Intrinsics.checkParameterIsNotNull(router, "router");
        Intrinsics.checkParameterIsNotNull(introPreferences, "introPreferences");
        Intrinsics.checkParameterIsNotNull(gdprPreferences, "gdprPreferences");
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        this.router = router;
        this.introPreferences = introPreferences;
        this.gdprPreferences = gdprPreferences;
        this.analyticsInteractor = analyticsInteractor;
        this.pageCount = 4;
    }

    public final void openCameraScreen() {
        this.introPreferences.markIntroShown();
        AppRouter.showWithData$default(this.router, "camera_screen", null, 2, null);
        this.getViewState().finishActivity();
    }

    public final void hideNavigationArrows() {
        this.getViewState().setArrowNavigationVisible(false);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
