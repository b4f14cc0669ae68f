/*
 * Base for onboarding pages: each subclass supplies its toolbar title through getToolbarState, and
 * views are looked up through an id-keyed cache that onDestroyView clears.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

public abstract class OnboardingPageBaseFragment extends BasePermissionsFragment {
    private HashMap viewCache;

    public String getScreenName() {
        return "stub";
    }

    public abstract IntroData getToolbarState();

    /**
     * Returns null while no root view exists; ids the layout lacks are cached as null and searched
     * again on each call.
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

    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
