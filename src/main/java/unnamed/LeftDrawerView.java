/*
 * View contract for the navigation drawer. The nested enum ties each drawer entry to its view id;
 * presenters match ids through getId, so every drawer entry handled there needs a constant here.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface LeftDrawerView extends MvpView {

    enum LeftDrawerItem {
        NOTES(R.id.left_drawer_notes),
        STORE(R.id.left_drawer_store),
        MORE(R.id.left_drawer_more),
        SETTINGS(R.id.left_drawer_settings),
        RATE_US(R.id.left_drawer_rate_us),
        FAQ(R.id.left_drawer_faq),
        DEBUG_MODE(R.id.left_drawer_debug_mode);

        private final int id;

        LeftDrawerItem(int id) {
            this.id = id;
        }

        public final int getId() {
            return this.id;
        }

    }

    void closeNavigationDrawer();

    void selectLeftDrawerItem(int indexId);

    void showDebugMode();

    void trackScreenToFirebase();
}
