/*
 * Moxy view state for CameraStateHolder, with no commands to record because the interface declares
 * none.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class CameraStateHolderImpl extends MvpViewState<CameraStateHolder> implements CameraStateHolder {
}
