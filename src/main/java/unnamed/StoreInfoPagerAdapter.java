/*
 * Supplies three fixed pages to a pager, each an inflated view showing an image and a text chosen
 * by position. instantiateItem adds the view to the container and returns the view itself as the
 * page key. isViewFromObject matches by equality, and destroyItem removes the view again.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class StoreInfoPagerAdapter extends PagerAdapter {

    @Override
    public void destroyItem(ViewGroup container, int position, Object any) {
        // The key is cast to LinearLayout, so the inflated page root must be one, or this throws
        // ClassCastException.
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(any, "any");
        container.removeView((LinearLayout)any);
    }

    @Override
    public int getCount() {
        // Fixed at three, matching cases 0 to 2 below.
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkParameterIsNotNull(container, "container");

        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        // Inflated without attaching and added explicitly after the switch, so each page enters
        // the container exactly once.
        View itemView = inflater.inflate(R.layout.list_item_store_info, container, false);

        switch (position) {

            case 0:
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                ((ImageView) itemView.findViewById(R.id.listItemStoreInfoIV)).setImageResource(R.drawable.ic_ocr);
                ((TextView) itemView.findViewById(R.id.listItemStoreInfoTV)).setText(R.string.unlimited_recognition_description);
                break;

            case 1:
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                ((ImageView) itemView.findViewById(R.id.listItemStoreInfoIV)).setImageResource(R.drawable.ic_translate);
                ((TextView) itemView.findViewById(R.id.listItemStoreInfoTV)).setText(R.string.online_translation_description);
                break;

            case 2:
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                ((ImageView) itemView.findViewById(R.id.listItemStoreInfoIV)).setImageResource(R.drawable.ic_plane);
                ((TextView) itemView.findViewById(R.id.listItemStoreInfoTV)).setText(R.string.offline_translation_description);
                break;

            // Positions outside 0 to 2 keep the image and text that the layout itself sets.
            default:
                break;

        }

        container.addView(itemView);

        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        return (Object) itemView;

    }

    @Override
    public boolean isViewFromObject(View view, Object any) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(any, "any");

        // Because the returned key is the view, a page matches only its own view.
        return Intrinsics.areEqual(view, any);
    }
}
