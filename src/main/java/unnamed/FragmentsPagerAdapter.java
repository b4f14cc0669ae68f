/*
 * Backs a view pager with a list of permission fragments. The page count is the list size, and
 * each page returns the fragment at that index.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class FragmentsPagerAdapter extends FragmentPagerAdapter {
    private final List<BasePermissionsFragment> fragments;

    public FragmentsPagerAdapter(FragmentManager fragmentManager, List<? extends BasePermissionsFragment> fragments) {
        super(fragmentManager);
        Preconditions.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        Preconditions.checkParameterIsNotNull(fragments, "fragments");
        // The list is held as given, not copied.
        this.fragments = (List<BasePermissionsFragment>) fragments;
    }


    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }
}
