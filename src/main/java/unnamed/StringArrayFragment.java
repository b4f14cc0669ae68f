/*
 * Builds a fixed list of feature rows from two parallel resources: the rtr_promo_labels texts and
 * the features_icons icons. Each pair becomes a StyledItem, and ImageTextAdapter.getView creates
 * each row. The rows are added to a LinearLayout rather than a list view, so every row is inflated
 * at once and none is recycled.
 */
package unnamed;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * String array fragment provides a string array resource processing in a declarative manner.
 * This Fragment contains a LinearLayout which gets one row per string array element, each row
 * made of an icon from the icon array and the element's styled text.
 */
public class StringArrayFragment extends Fragment {

  /**
   * The empty public constructor lets the framework recreate the fragment.
   */
  public StringArrayFragment() {
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.promolanding_string_array_layout, container, false);

    String[] features = getResources().getStringArray(R.array.rtr_promo_labels);
    // Labels and icons are paired by index; a label without a matching icon gets resource id -1,
    // the default passed to getResourceId.
    TypedArray icons = getResources().obtainTypedArray(R.array.features_icons);

    List<StyledItem> items = new ArrayList<>();
    for (int i = 0; i < features.length; i++) {
      items.add(new StyledItem(icons.getResourceId(i, -1), features[i]));
    }
    icons.recycle();    // Typed array is not needed anymore

    ImageTextAdapter imageTextAdapter = new ImageTextAdapter(getContext(), items);

    LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.promo_features);

    // add ArrayAdapter items to the linear layout
    for (int i = 0, maxCount = imageTextAdapter.getCount(); i < maxCount; ++i) {
      // A null convertView forces a new view for each row; container only supplies layout params,
      // since getView inflates without attaching.
      layout.addView(imageTextAdapter.getView(i, null, container));
    }

    return rootView;
  }
}
