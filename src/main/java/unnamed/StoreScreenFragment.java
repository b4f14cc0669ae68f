/*
 * Hosts the store screen. It adds an InfoStoreFragment and an ActionStoreFragment as children in
 * two containers and forwards activity results to the action child. The children are added only
 * when the info container has no InfoStoreFragment yet, so a child manager that already holds one
 * is left untouched. Views are found through a cache that onDestroyView clears.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StoreScreenFragment extends BasePermissionsFragment {

    private InfoStoreFragment infoFragment;

    private ActionStoreFragment actionFragment;

    private final int layoutRes = R.layout.fragment_store_screen;

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public String getScreenName() {
        return "store_screen_fragment";
    }

    /**
     * Called when the view has been created and should be initialized.
     *
     * @param view               the fragment view
     * @param savedInstanceState the previously saved instance state
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupChildFragments();
    }

    private final void setupChildFragments() {
        // Finding an InfoStoreFragment already in place means the children exist, so none are
        // added and no duplicates appear. Only the info container is checked, because both
        // children are always added together below.
        Fragment fragment = this.findInfoFragment();
        if (fragment != null) {
            return;
        }

        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        this.infoFragment = InfoStoreFragment.FACTORY.create();
        this.actionFragment = ActionStoreFragment.FACTORY.create();
        InfoStoreFragment infoFragment = this.infoFragment;
        if (infoFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("infoStoreFragment");
        }

        transaction.add(R.id.fragmentStoreInfoFL, (Fragment) infoFragment);
        ActionStoreFragment actionFragment = this.actionFragment;
        if (actionFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionStoreFragment");
        }

        transaction.add(R.id.fragmentStoreActionFL, (Fragment) actionFragment);
        // Both adds go into one transaction and are committed together.
        transaction.commit();
    }

    public final InfoStoreFragment findInfoFragment() {
        Fragment fragment = this.getChildFragmentManager().findFragmentById(R.id.fragmentStoreInfoFL);
        // Returns null when the container is empty or holds a fragment of another type.
        return fragment instanceof InfoStoreFragment ? (InfoStoreFragment) fragment : null;
    }

    public static final StoreScreenFragment.Factory FACTORY = new StoreScreenFragment.Factory((DefaultConstructorMarker) null);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // actionFragment is assigned only when setupChildFragments adds the children; the result
        // goes on to that instance, which hands it to its checkout.
        ActionStoreFragment actionFragment = this.actionFragment;
        if (actionFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionStoreFragment");
        }

        actionFragment.onActivityResult(requestCode, resultCode, data);
    }

    public View findCachedView(int id) {
        // Same cache rules as in the child fragments: null while there is no view, and a stored
        // null is searched again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public static final class Factory {
        public final StoreScreenFragment create() {
            return new StoreScreenFragment();
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views after the view hierarchy is destroyed.
        this.clearViewCache();
    }
}
