/*
 * Marker view type for IntroGatePresenter; it declares no calls of its own.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface IntroGateView extends MvpView {
}
