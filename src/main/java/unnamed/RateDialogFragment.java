/*
 * Alert dialog whose content is the dialog_rate_this_application layout, with a picture above the
 * title. Its two buttons forward to the ReminderPresenter as dismissReminder and
 * confirmReminder. createPresenter builds the presenter and hands it the analytics screen name
 * that newInstance stored in the arguments, and RateDialogModule assigns the result to presenter.
 * Each resume reports a "Rate Us" screen through the presenter. Every destruction sends a result
 * with request code 3000.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import toothpick.Toothpick;

public final class RateDialogFragment extends AlertDialogFragment implements ReminderView {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private HashMap _$_findViewCache;
    public ReminderPresenter presenter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the screen name under "ANALYTICS_SCREEN_KEY". createPresenter reads the same key,
         * so the two strings must match.
         */
        public final RateDialogFragment newInstance(String analyticsScreen) {
            Intrinsics.checkParameterIsNotNull(analyticsScreen, "analyticsScreen");
            RateDialogFragment rateDialogFragment = new RateDialogFragment();
            Bundle args = new Bundle();
            args.putString("ANALYTICS_SCREEN_KEY", analyticsScreen);
            rateDialogFragment.setArguments(args);
            return rateDialogFragment;
        }
    }

    /**
     * The button listeners call this at click time, so they always use the currently bound
     * presenter.
     */
    public final ReminderPresenter getPresenter() {
        ReminderPresenter reminderPresenter = this.presenter;
        if (reminderPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return reminderPresenter;
    }

    /**
     * Missing arguments and a missing key both fall back to the empty string, so
     * setAnalyticsScreen never receives null.
     */
    public final ReminderPresenter createPresenter() {
        String analyticsScreen;
        Bundle arguments = getArguments();
        if (arguments == null || (analyticsScreen = arguments.getString("ANALYTICS_SCREEN_KEY")) == null) {
            analyticsScreen = "";
        }
        ReminderPresenter presenter = Toothpick.openScope("ROOT_SCOPE").getInstance(ReminderPresenter.class);
        presenter.setAnalyticsScreen(analyticsScreen);
        Intrinsics.checkExpressionValueIsNotNull(presenter, "presenter");
        return presenter;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_rate_this_application, container, false);
    }

    @Override
    public void configureDialog(AlertDialog.Builder builder, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        // Attaches the reminder_dismiss_dialog label to a listener that calls dismissReminder,
        // and the reminder_positive_dialog label to one that calls confirmReminder.
        builder.setNegativeButton(R.string.reminder_dismiss_dialog, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                RateDialogFragment.this.getPresenter().dismissReminder();
            }
        }).setPositiveButton(R.string.reminder_positive_dialog, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                RateDialogFragment.this.getPresenter().confirmReminder();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Runs on every destruction, whichever button closed the dialog. The receiver therefore
        // gets request code 3000 with an empty Intent even after a dismiss.
        setRequestCode(3000);
        sendResult(-1, new Intent());
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        ReminderPresenter reminderPresenter = this.presenter;
        if (reminderPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        Activity activity = (Activity) requireActivity;
        // Sent on every resume, so coming back to the dialog reports the screen again.
        reminderPresenter.sendAnalytics(new FirebaseScreenParameter(activity, "Rate Us", "RateDialogFragment"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Fails fast when the fragment is not attached, since the icon lookup needs a context.
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("context can't be null!");
        }
        Drawable drawableIcon = ViewUtilsKt.getDrawableIcon(context, R.drawable.rate_us_picture);
        // A null drawable is rejected with the same message as a missing context.
        if (drawableIcon == null) {
            throw new IllegalStateException("context can't be null!");
        }
        // The title is found on the passed view directly, not through the view cache.
        TextView textView = (TextView) view.findViewById(R.id.titleTV);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.findViewById(R.id.titleTV)");
        ViewUtilsKt.setDrawableTop(textView, drawableIcon);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
