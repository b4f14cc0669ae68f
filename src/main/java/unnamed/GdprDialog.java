/*
 * Shows a non-cancelable consent dialog whose content depends on an int type carried in its
 * arguments. newInstance stores the type under type_key, and onViewCreated reads it back and
 * passes it to the DialogPresenter through selectType. GdprDialogBindings binds that presenter.
 * The DialogView callbacks fill the header image, title and content from ConsentManager's
 * configurator. The close icon and the accept button forward to the presenter's dismiss and
 * confirmSelection. Views are found through a per-instance id cache that is cleared in
 * onDestroyView, and the window is resized on every resume.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import com.arellomobile.mvp.MvpAppCompatDialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GdprDialog extends MvpAppCompatDialogFragment implements DialogView {
    public static final Companion companion = new Companion(null);
    /**
     * Maps a view id to its found view. It is created lazily and cleared when the view is
     * destroyed, so it does not keep views from a layout that is gone.
     */
    private HashMap _$_findViewCache;
    /**
     * Assigned by GdprDialogBindings; reading it before then throws, through getPresenter or the
     * check in onViewCreated.
     */
    public DialogPresenter presenter;
    private final int layoutRes = R.layout.fragment_gdpr_dialog;

    /**
     * Returns the cached view for the id, or else looks it up in the current root view and caches
     * the result. It returns null without caching while there is no root view. An id that is not
     * found is cached as null, so the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment system attaches the returned view itself.
        View view = layoutInflater.inflate(this.layoutRes, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(layoutRes, container, false)");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache means a recreated view is looked up afresh instead of reusing views
        // from the destroyed layout.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resizes the window each time the dialog returns to the foreground, so the size is
        // recomputed after changes such as rotation.
        updateDialogLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        DialogPresenter dialogPresenter = this.presenter;
        if (dialogPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // The type comes from the fragment arguments; this throws if the fragment was built
        // without arguments, which newInstance always supplies.
        dialogPresenter.selectType(getDialogType());
        ((AppCompatImageView) _$_findCachedViewById(R.id.cancelIconIV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // Both listeners go through getPresenter, which throws if the presenter has been
                // unbound.
                GdprDialog.this.getPresenter().dismiss();
            }
        });
        ((AppCompatButton) _$_findCachedViewById(R.id.acceptButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                GdprDialog.this.getPresenter().confirmSelection();
            }
        });
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final DialogPresenter getPresenter() {
        DialogPresenter dialogPresenter = this.presenter;
        if (dialogPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return dialogPresenter;
    }

    /**
     * GdprDialogBindings calls this to build the presenter with consent preferences for this
     * context. requireContext throws if the fragment is not attached.
     */
    public final DialogPresenter createPresenter() {
        ConsentPreferencesImpl.Factory factory = ConsentPreferencesImpl.Companion;
        Context requireContext = requireContext();
        Intrinsics.checkExpressionValueIsNotNull(requireContext, "this.requireContext()");
        return new DialogPresenter(factory.create(requireContext));
    }

    @Override
    public void showAnalyticsView() {
        // Fills the header image, title and content with the configurator's logo, title text and
        // footer text.
        bindDialog(ConsentManager.INSTANCE.getConfigurator().getLogoDrawable(), ConsentManager.INSTANCE.getConfigurator().getTitleText(), ConsentManager.INSTANCE.getConfigurator().getFooterText());
    }

    @Override
    public void showAdsView() {
        // Reuses the same three slots with the accept icon, accept text and decline text, so these
        // appear as the header image, title and content.
        bindDialog(ConsentManager.INSTANCE.getConfigurator().getAcceptIcon(), ConsentManager.INSTANCE.getConfigurator().getAcceptText(), ConsentManager.INSTANCE.getConfigurator().getDeclineText());
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    /**
     * A missing type_key yields 0, the default of Bundle.getInt; only a null arguments bundle
     * throws.
     */
    private final int getDialogType() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalStateException("arguments can't be null!");
        }
        return arguments.getInt("type_key");
    }

    private final void updateAcceptButtonTint() {
        // Below Lollipop the AppCompat support tint API is used; from Lollipop on, the platform
        // setBackgroundTintList is called. Both apply the configurator's button tint.
        if (!VersionUtils.isLollipopOrLater()) {
            AppCompatButton appCompatButton = (AppCompatButton) _$_findCachedViewById(R.id.acceptButton);
            Intrinsics.checkExpressionValueIsNotNull(appCompatButton, "acceptButton");
            appCompatButton.setSupportBackgroundTintList(ConsentManager.INSTANCE.getConfigurator().getButtonTint());
            return;
        }
        AppCompatButton appCompatButton2 = (AppCompatButton) _$_findCachedViewById(R.id.acceptButton);
        Intrinsics.checkExpressionValueIsNotNull(appCompatButton2, "acceptButton");
        appCompatButton2.setBackgroundTintList(ConsentManager.INSTANCE.getConfigurator().getButtonTint());
    }

    private final void bindDialog(Drawable drawable, String title, CharSequence content) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.gdprDialogContentTV);
        Intrinsics.checkExpressionValueIsNotNull(textView, "gdprDialogContentTV");
        // LinkMovementMethod makes link spans in the content clickable; it is set again after the
        // text is replaced below.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ((ImageView) _$_findCachedViewById(R.id.gdprDialogHeaderIV)).setImageDrawable(drawable);
        updateAcceptButtonTint();
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.gdprDialogTitleTV);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "gdprDialogTitleTV");
        textView2.setText(title);
        ((TextView) _$_findCachedViewById(R.id.gdprDialogContentTV)).setText(content, TextView.BufferType.SPANNABLE);
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.gdprDialogContentTV);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "gdprDialogContentTV");
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private final void updateDialogLayout() {
        Dialog dialog = getDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        Window window = dialog.getWindow();
        // The full-width branch below is taken only when both checks return true.
        boolean isPhone = DeviceHelper.isSmallScreen();
        boolean isPortrait = DeviceHelper.isDefaultDevice();
        int horizontalOffset = getResources().getDimensionPixelOffset(R.dimen.content_material_32);
        // When both checks hold, the width is the screen width minus the content_material_32
        // offset; otherwise it is the tablet width. The height is always the tablet height. For
        // example, a 1080 px screen with a 64 px offset gives a width of 1016 px.
        window.setLayout(isPhone && isPortrait ? Resources.getSystem().getDisplayMetrics().widthPixels - horizontalOffset : getResources().getDimensionPixelSize(R.dimen.tablet_dialog_width), getResources().getDimensionPixelSize(R.dimen.tablet_dialog_height));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final DialogFragment newInstance(int type) {
            GdprDialog gdprDialog = new GdprDialog();
            // Not cancelable, so back presses and outside touches don't close it; closing goes
            // through the presenter.
            gdprDialog.setCancelable(false);
            Bundle bundle = new Bundle();
            bundle.putInt("type_key", type);
            gdprDialog.setArguments(bundle);
            return gdprDialog;
        }
    }
}
