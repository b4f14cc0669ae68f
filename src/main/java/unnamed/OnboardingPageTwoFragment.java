/*
 * Shows the share onboarding page using the common fragment_intro layout. When the view is
 * created, it picks a drawable by device type and sets the image, title and description through
 * findCachedView. That method keeps its own id-to-view map, separate from the base class one, and
 * onDestroyView empties it. getToolbarState reports the shown title, and the Companion factory
 * creates new pages.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.mitavik.mobile.textgrabber.app.ui.view.widget.AppTextView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingPageTwoFragment extends OnboardingPageBaseFragment {
    public static final Companion Companion = new Companion();
    /**
     * Shadows the base class cache; only this class's findCachedView and clearViewCache touch it.
     */
    private HashMap viewCache;
    private final int layoutId = R.layout.fragment_intro;

    public IntroData getToolbarState() {
        return new IntroData(R.string.intro_share_title);
    }

    /**
     * Gives null before the view exists; a missing id caches null and is looked up again on the
     * next call.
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
        clearViewCache();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The _land variant is chosen when DeviceHelper.isDefaultDevice() returns false.
        int mediaID = DeviceHelper.isDefaultDevice() ? R.drawable.intro_share : R.drawable.intro_share_land;
        ((AppCompatImageView) this.findCachedView(R.id.imageAIV)).setImageResource(mediaID);
        AppTextView textView = (AppTextView) this.findCachedView(R.id.toolbarTitleATV);
        // Throws early if the layout lacks this view, before setText is reached.
        Intrinsics.checkExpressionValueIsNotNull(textView, "toolbarTitleATV");
        textView.setText((CharSequence) this.getResources().getString(R.string.intro_share_title));
        textView = (AppTextView) this.findCachedView(R.id.descriptionATV);
        Intrinsics.checkExpressionValueIsNotNull(textView, "descriptionATV");
        textView.setText((CharSequence) this.getResources().getString(R.string.intro_share_description));
    }

    public static final class Companion {
        public final OnboardingPageTwoFragment newInstance() {
            return new OnboardingPageTwoFragment();
        }

        private Companion() {
        }
    }
}
