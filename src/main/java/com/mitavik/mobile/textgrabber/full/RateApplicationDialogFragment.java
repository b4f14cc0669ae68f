/*
 * Shows a dialog with the app icon above its title, a rating bar and a Cancel button. Any rating
 * change acts at once. A rating below 4 opens support through MitavikSupport, and 4 or more opens
 * this app's own market page. Either way, an analytics event records the rating, and the dialog
 * then dismisses itself. The Launchable used for support is created in onCreate, together with a
 * screen-view event.
 */
package com.mitavik.mobile.textgrabber.full;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.full.utils.MitavikSupport;
import com.mitavik.mobile.textgrabber.full.utils.AnalyticsUtils;
import com.sylavan.twinkle.utils.ContextUtils;
import com.mitavik.mobile.textgrabber.full.utils.UIUtils;
import com.sylavan.twinkle.app.AbstractAlertDialogFragment;
import com.sylavan.twinkle.utils.Launchable;

import unnamed.ContentUtils;

public class RateApplicationDialogFragment  
		extends AbstractAlertDialogFragment 
		implements RatingBar.OnRatingBarChangeListener {

	public static RateApplicationDialogFragment newInstance() {
		return new RateApplicationDialogFragment();
	}

	private Launchable mLaunchable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsUtils.trackScreen(R.string.gat_sc_rate_at_store);
		mLaunchable = Launchable.from(this);
	}
	
	@Override
	public void onCreateDialog(AlertDialog.Builder builder, Bundle savedInstanceState) {
		// The fragment itself is passed as the click listener for Cancel; no positive button is
		// added.
		builder.setNegativeButton(R.string.action_cancel, this);
	}

	@Override
	public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_dialog_rate_application, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final TextView title = (TextView) findView(view, R.id.title);
		UIUtils.setCompoundDrawableTop(
				title,                                                                                           
				ContextUtils.getDrawable(getContext(), R.drawable.icon));
		final RatingBar ratingBar = (RatingBar) findView(view, R.id.rating_bar);
		// Caps the rating bar's range at 5.
		ratingBar.setMax(5);
		ratingBar.setOnRatingBarChangeListener(this);
	}

	@Override
	public void onRatingChanged(
			RatingBar ratingBar, 
			float rating, 
			boolean fromUser) {
		// fromUser is not checked, so any rating change counts. For example, 3.5 opens support,
		// while 4.0 opens the market page for the package from getContext().
		if	(rating < 4f) {
			MitavikSupport.send(mLaunchable);
		} else {
			final Context context = getContext();
			ContentUtils.openMarketPage(context, context.getPackageName());
		}
		AnalyticsUtils.trackEvent(
				R.string.gat_ec_user
				, rating < 4f ? R.string.gat_ea_tapped_leave_feedback : R.string.gat_ea_tapped_rate_at_store
				, String.valueOf(rating)
		);
		// Allows dismissal even after the fragment's state has been saved, where a plain dismiss
		// would throw.
		dismissAllowingStateLoss();
	}
}
