/*
 * The promo video's player fragment, whose root view gets an 8dp elevation and accepts touches even while another
 * window covers it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylavan.twinkle.utils.ViewUtils;

public class ElevatedFragment extends PlayerFragment {

  public static ElevatedFragment newInstance() {
    ElevatedFragment fragment = new ElevatedFragment();
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // Converts 8dp to pixels: density 2.0 gives 16px and 3.0 gives 24px.
    float elevation = getResources().getDisplayMetrics().density * 8.0f;
    ViewUtils.setElevation(view, elevation);

    // The super call may return null, so the touch filter is set only when a view exists.
    if (view != null) {
      view.setFilterTouchesWhenObscured(false);
    }

    return view;
  }

}
