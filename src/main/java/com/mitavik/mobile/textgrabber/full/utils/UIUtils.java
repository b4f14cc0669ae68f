package com.mitavik.mobile.textgrabber.full.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.full.R;
import com.mitavik.mobile.textgrabber.full.model.MitavikApp;
import com.mitavik.mobile.textgrabber.full.model.MitavikAppItem;
import com.sylavan.twinkle.utils.SafeUtils;

import java.util.ArrayList;
import java.util.List;

public class UIUtils {

	/**
	 * Set visibility of view. Works like {@link View#setVisibility(int)}
	 * call, but does nothing if view is null, or it has the same visibility.
	 * @param view to set visibility for
	 * @param visible boolean flag to set
	 */
	public static void setVisibleView(View view, boolean visible) {
		if (view != null) {
			if (!visible && view.getVisibility() == View.VISIBLE) {
				view.setVisibility(View.GONE);
			} else if (visible && view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Set content of text view. Works like {@link TextView#setText(CharSequence)}
	 * and show text view or hide, if content is not empty.<br>
	 * This method does nothing if view is null, or it has the same visibility.
	 * @param view to set visibility and content for
	 * @param content to set
	 */
	public static void setTextView(TextView view, String content) {
		final boolean hasFileName = !TextUtils.isEmpty(content);
		if (view != null) {
			if (!hasFileName && view.getVisibility() == View.VISIBLE) {
				view.setVisibility(View.GONE);
			} else if (hasFileName && view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
			}
			if (hasFileName) {
				view.setText(content);
			}
		}
	}

	public static <V extends View> V findView(View view, int id)
	{
		return SafeUtils.cast(view.findViewById(id));
	}

	public static void setCompoundDrawableTop(TextView v, Drawable drawable)
	{
		Drawable[] drawables = v.getCompoundDrawables();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			v.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawable, drawables[2], drawables[3]);
		}
		else 
		{
			v.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawable, drawables[2], drawables[3]);
		}
	}
	
	/**
	 * Create mitavik application list
	 */
	public static List<MitavikAppItem> createMitavikApps(Context context)
	{
        List<MitavikAppItem> apps = new ArrayList<MitavikAppItem>();

        // HEADER
        apps.add(MitavikAppItem.header());

        // BCR Free
        MitavikApp bcrFree = new MitavikApp(
                R.mipmap.ic_launcher_bcr,
                context.getString(R.string.bcr_free),
                context.getString(R.string.bcr_free_package_name));
        apps.add(MitavikAppItem.item(bcrFree));

        // Lingvo
        MitavikApp lingvo = new MitavikApp(
                R.mipmap.ic_launcher_lingvo,
                context.getString(R.string.lingvo),
                context.getString(R.string.lingvo_package_name));
        apps.add(MitavikAppItem.item(lingvo));

        // Lingvo Live
        MitavikApp lingvoLive = new MitavikApp(
                R.mipmap.ic_launcher_lingvo_live,
                context.getString(R.string.lingvo_live),
                context.getString(R.string.lingvo_live_package_name));
        apps.add(MitavikAppItem.item(lingvoLive));

        // BCR Pro
        MitavikApp bcrPro = new MitavikApp(
                R.mipmap.ic_launcher_bcr_pro,
                context.getString(R.string.bcr_pro),
                context.getString(R.string.bcr_pro_package_name));
        apps.add(MitavikAppItem.item(bcrPro));

        return apps;
	}
}
