/*
 * Moxy view interface with no commands of its own, used as the type of the holder view state.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface CameraStateHolder extends MvpView {
}
