package unnamed;

import toothpick.Toothpick;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.arellomobile.mvp.MvpAppCompatDialogFragment;
import com.mitavik.mobile.textgrabber.app.App;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrialDialogFragment extends MvpAppCompatDialogFragment implements TrialDialogListener {
    public TrialDialogViewModel presenter;
    private final int layoutRes;
    private ImageView headerView;
    private TextView titleView;
    private TextView contentView;
    private HashMap _$_findViewCache;
    public static final TrialDialogFragment.Factory factory = new TrialDialogFragment.Factory(null);

    public TrialDialogFragment() {
        this.layoutRes = R.layout.fragment_trial_dialog;
    }

    private final void showPremiumAlert() {
        TrialDialogViewModel currentPresenter = this.presenter;
        if (this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        FragmentActivity fragmentActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        Activity activity = (Activity)fragmentActivity;
        currentPresenter.trackNoteEvent(new FirebaseScreenParameter(activity, "Premium Alert", "TrialDialog"));
    }

    /** @throws IllegalStateException */
    private final void runTypeAction() {
        switch(this.getDialogType()) {
            case 1:

                TrialDialogViewModel currentPresenter = this.presenter;
                if (this.presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                currentPresenter.onFirstActionClicked();
                return;

            case 2:

                currentPresenter = this.presenter;
                if (this.presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }

                currentPresenter.onSecondActionClicked();
                return;

            case 3:

                currentPresenter = this.presenter;
                if (this.presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                currentPresenter.onThirdActionClicked();
                return;

            case 4:

                currentPresenter = this.presenter;
                if (this.presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                currentPresenter.onFourthActionClicked();
                return;

            default:
                throw new IllegalStateException("Unknown dialog type");
        }
    }

    private final int getDialogType() {
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("arguments can\'t be null!");
        } else {
            return arguments.getInt("type_key");
        }
    }

    private final void configureWindow() {
        Dialog dialog = this.getDialog();
        Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
        Window window = dialog.getWindow();
        int margin = App.Companion.getAppContext().getResources().getDimensionPixelOffset(R.dimen.content_inset_material_16);
        int width;
        if (DeviceHelper.isTablet() && DeviceHelper.isSmallScreen()) {
            Resources systemResources = Resources.getSystem();
            Intrinsics.checkNotNullExpressionValue(systemResources, "Resources.getSystem()");
            width = systemResources.getDisplayMetrics().widthPixels - margin;
        } else {
            Context context = this.getContext();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    width = resources.getDimensionPixelSize(R.dimen.tablet_dialog_width);
                } else {
                    width = 700;
                }
            } else {
                width = 700;
            }
        }
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final TrialDialogViewModel getPresenter() {
        TrialDialogViewModel currentPresenter = this.presenter;
        if (this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return currentPresenter;
    }
    
    public final TrialDialogViewModel createPresenter() {
        Object routerInstance = Toothpick.openScope("ROOT_SCOPE").getInstance(AppRouter.class);

        Intrinsics.checkNotNullExpressionValue(routerInstance, "Toothpick.openScope(Scop…tance(Router::class.java)");
        AppRouter router = (AppRouter) routerInstance;
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        DirectionResources resources = (DirectionResources)(new ContextDirectionResources(context));
        Object analyticsInstance = Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor.class);
        Intrinsics.checkNotNullExpressionValue(analyticsInstance, "Toothpick\n              …csInteractor::class.java)");
        AnalyticsInteractor analyticsInteractor = (AnalyticsInteractor)analyticsInstance;
        Object trialInstance = Toothpick.openScope("ROOT_SCOPE").getInstance(TrialInteractor.class);
        Intrinsics.checkNotNullExpressionValue(trialInstance, "Toothpick\n              …alInteractor::class.java)");
        TrialInteractor trialInteractor = (TrialInteractor) trialInstance;
        return new TrialDialogViewModel(router, resources, analyticsInteractor, trialInteractor);
    }

    @Override
    public void showDialog(int headerRes, String title, String content) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(content, "content");
        ImageView header = this.headerView;
        if (this.headerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerView");
        }
        header.setScaleType(ImageView.ScaleType.CENTER_CROP);
        header = this.headerView;
        if (this.headerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerView");
        }
        header.setImageResource(headerRes);
        TextView textView = this.titleView;
        if (this.titleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleView");
        }
        textView.setText((CharSequence)title);
        textView = this.contentView;
        if (this.contentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentView");
        }
        textView.setText((CharSequence)content);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(this.layoutRes, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(layoutRes, container, false)");
        return view;
    }

    @Override
    public void onDestroy() {
        Intent intent = new Intent("action close dialog");
        this.requireActivity().sendBroadcast(intent);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.configureWindow();
        this.showPremiumAlert();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View child = view.findViewById(R.id.trialDialogHeaderIV);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.trialDialogHeaderIV)");
        this.headerView = (ImageView)child;
        child = view.findViewById(R.id.trialDialogTitleTV);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.trialDialogTitleTV)");
        this.titleView = (TextView)child;
        child = view.findViewById(R.id.trialDialogContentTV);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.trialDialogContentTV)");
        this.contentView = (TextView)child;
        view.findViewById(R.id.dialogSaveBT).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TrialDialogFragment.this.getPresenter().onStoreClicked();
            }
        }));
        view.findViewById(R.id.dialogCancelBT).setOnClickListener((View.OnClickListener)(
                new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TrialDialogFragment.this.getPresenter().onNotNowClicked();
            }
        }));
        TrialDialogViewModel currentPresenter = this.presenter;
        if (this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        currentPresenter.onInit(this.getDialogType());
        this.runTypeAction();
    }

    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public void dismissDialog() {
        this.dismiss();
    }

    public static final class Factory {
        public final DialogFragment create(int supportedIconId) {
            TrialDialogFragment fragment = new TrialDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type_key", supportedIconId);
            fragment.setArguments(bundle);
            return (DialogFragment)fragment;
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
