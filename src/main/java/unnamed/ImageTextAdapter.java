/*
 * Adapts a list of StyledItem to rows showing each item's icon and its bold-first-line text. The
 * resource id 0 passed to ArrayAdapter is never read here, because getView inflates
 * image_text_item_layout itself and fills its two views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * ImageTextAdapter processes ArrayList of StyledItem structures and produces rows made of ImageViews and TextViews
 */
public class ImageTextAdapter extends ArrayAdapter<StyledItem> {

  public ImageTextAdapter(Context context, List<StyledItem> list) {
    super(context, 0, list);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Get the data item for this position
    StyledItem item = getItem(position);
    // The assert runs only when assertions are enabled; otherwise a null item throws
    // NullPointerException at getIconRes below.
    assert (item != null);

    // Check if an existing view is being reused, otherwise inflate the view
    if (convertView == null) {
      // attachToRoot is false, so the parent only supplies layout params and the caller adds the
      // returned view.
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.image_text_item_layout,
          parent, false);
    }

    // Lookup view for data population
    ImageView featureImageView = (ImageView) convertView.findViewById(R.id.feature_image);
    TextView featureTexView = (TextView) convertView.findViewById(R.id.feature_text);

    // Populate the data into the template view using the data object
    featureImageView.setImageResource(item.getIconRes());
    featureTexView.setText(item.getStyledTitle());

    // Return the completed view to render on screen
    return convertView;
  }
}
