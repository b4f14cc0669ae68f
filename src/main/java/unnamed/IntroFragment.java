/*
 * Shows the analytics-consent onboarding page and routes its two buttons. When the view is
 * created, the onboarding presenter of the hosting IntroActivity is saved as the navigator and its
 * arrows are hidden. The accept button first calls acceptGdpr on the injected IntroGatePresenter
 * and then opens the camera screen, while the not-now button only opens the camera screen.
 * IntroFragmentMemberInjector fills the presenter field from providePresenter, and views are
 * looked up through a per-fragment cache that onDestroyView empties.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;

import com.mitavik.mobile.textgrabber.app.ui.view.activity.IntroActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.widget.AppTextView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import toothpick.Toothpick;

public final class IntroFragment extends OnboardingPageBaseFragment implements IntroGateView {
    public static final Companion Companion = new Companion();
    /**
     * Maps view ids to views found in the current root view; it is created lazily and emptied when
     * the view is destroyed.
     */
    private HashMap viewCache;
    public IntroGatePresenter presenter;
    private final int layoutId = R.layout.fragment_intro_analytics;
    /**
     * Set only when the host context is an IntroActivity; while it is null, both buttons skip
     * navigation.
     */
    private OnboardingPresenter navigator;

    /**
     * Throws if called before the binder has assigned the presenter field.
     */
    public final IntroGatePresenter getPresenter() {
        IntroGatePresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return currentPresenter;
    }

    public IntroData getToolbarState() {
        return new IntroData(R.string.intro_analytics_title);
    }

    /**
     * Returns null without caching while no view exists. A lookup that finds nothing stores null,
     * which counts as a miss, so that id is searched again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public int getLayoutRes() {
        return layoutId;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so that a recreated view is not served views from the destroyed hierarchy.
        clearViewCache();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        if (context instanceof IntroActivity) {
            IntroActivity activity = (IntroActivity) context;
            navigator = activity.getOnboardingPresenter();
            activity.getOnboardingPresenter().hideNavigationArrows();
        }

        AppTextView textView = (AppTextView) this.findCachedView(R.id.toolbarTitleATV);
        // Throws at once if the layout lacks this id, instead of failing later on setText.
        Intrinsics.checkExpressionValueIsNotNull(textView, "toolbarTitleATV");
        textView.setText((CharSequence) this.getResources().getString(R.string.intro_analytics_title));
        textView = (AppTextView) this.findCachedView(R.id.descriptionATV);
        Intrinsics.checkExpressionValueIsNotNull(textView, "descriptionATV");
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ((Button) this.findCachedView(R.id.acceptButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Consent is recorded before navigation, so it is still stored when no navigator
                // is set.
                IntroFragment.this.getPresenter().acceptGdpr();
                OnboardingPresenter pageNavigator = IntroFragment.getNavigator(IntroFragment.this);
                if (pageNavigator != null) {
                    pageNavigator.openCameraScreen();
                }

            }
        }));
        ((Button) this.findCachedView(R.id.notNowButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OnboardingPresenter pageNavigator = IntroFragment.getNavigator(IntroFragment.this);
                if (pageNavigator != null) {
                    pageNavigator.openCameraScreen();
                }

            }
        }));
    }

    public static final class Companion {
        public final IntroFragment newInstance() {
            return new IntroFragment();
        }

        private Companion() {
        }
    }

    /**
     * Called by the binder to obtain the presenter; the instance comes from the Toothpick scope
     * named "ROOT_SCOPE".
     */
    public final IntroGatePresenter providePresenter() {
        Object instance = Toothpick.openScope("ROOT_SCOPE").getInstance(IntroGatePresenter.class);
        Intrinsics.checkExpressionValueIsNotNull(instance, "Toothpick.openScope(Scop…icsPresenter::class.java)");
        return (IntroGatePresenter) instance;
    }

    /**
     * Static accessor the click listeners use to read the private navigator.
     */
    public static final OnboardingPresenter getNavigator(IntroFragment fragment) {
        return fragment.navigator;
    }
}
