/*
 * Shows the about screen. Once the view exists, onViewCreated calls bindViews, which fills the
 * version and part labels from a VersionInfo and wires the link, legal, licence and privacy text
 * views to the LicenseAgreementPresenter. The VersionInfo is fetched lazily from the Toothpick
 * root scope. Views are found through findCachedView, which memoizes findViewById results in the
 * ocrTV map, and onDestroyView empties that map so a recreated hierarchy is searched afresh. The
 * presenter field is set from outside by AboutFragmentModule, and bindViews and onResume read it
 * directly, so it must be assigned before they run.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.app.data.version.VersionInfo;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import toothpick.Toothpick;

public final class AboutFragment extends BaseNoteFragment implements CameraStateHolder {
    /**
     * Holds one property reference, for versionInfo, filled in by the static block; getVersionInfo
     * indexes slot 0.
     */
    static final KProperty[] $$delegatedProperties;
    public static final AboutFragment.Companion companion = new AboutFragment.Companion((DefaultConstructorMarker) null);
    public LicenseAgreementPresenter presenter;
    /**
     * Maps view id to view; created on the first lookup and emptied by clearViewCache. An id
     * missing from the layout is stored as null, which reads as a miss, so it is searched for
     * again on the next call.
     */
    private HashMap ocrTV;
    /**
     * The VersionInfoFactory function runs on the first getVersionInfo call only, so the root
     * scope is not queried until bindViews needs the version labels.
     */
    private final Lazy versionInfo$delegate = LazyKt.lazy((Function0) VersionInfoFactory.INSTANCE);
    private final int layoutId = R.layout.fragment_about;

    private final void bindViews() {
        TextView textView = (TextView)this.findCachedView(R.id.ocrTV);
        Intrinsics.checkExpressionValueIsNotNull(textView, "ocrTV");
        // LinkMovementMethod lets links inside the text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView = (TextView)this.findCachedView(R.id.versionTV);
        Intrinsics.checkExpressionValueIsNotNull(textView, "versionTV");
        Resources resources = this.requireContext().getResources();
        // Fills the label_version format string with the version name from the lazily created
        // VersionInfo.
        textView.setText((CharSequence)resources.getString(R.string.label_version, new Object[]{this.getVersionInfo().getVersionName()}));
        ((TextView)this.findCachedView(R.id.legalInfoTV)).setOnClickListener(this.presenter.getLegalInformationClickListener());
        ((TextView)this.findCachedView(R.id.licenseAgreementTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The presenter is looked up when the tap happens, through getPresenter, which
                // throws if presenter is still unset; the legal and privacy listeners are instead
                // fetched from the presenter while binding.
                AboutFragment.this.getPresenter().openLicenseAgreement();
            }
        });
        ((TextView)this.findCachedView(R.id.privacyPolicyTV)).setOnClickListener(this.presenter.getGdprInformationClickListener());
        textView = (TextView)this.findCachedView(R.id.partTV);
        Intrinsics.checkExpressionValueIsNotNull(textView, "partTV");
        String partText = this.getString(R.string.label_part, new Object[]{this.getVersionInfo().getPartNumber()});
        textView.setText((CharSequence)partText);
    }

    public final LicenseAgreementPresenter getPresenter() {
        LicenseAgreementPresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return currentPresenter;
    }

    public final LicenseAgreementPresenter createPresenter() {
        // Called by AboutFragmentModule's binding when the MVP library asks for a presenter; the
        // instance comes from the Toothpick root scope.
        return Toothpick.openScope("ROOT_SCOPE").getInstance(LicenseAgreementPresenter.class);
    }

    @Override
    public String getScreenName() {
        return "about_screen";
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    @Override
    public View findCachedView(int id) {
        // The map is built on first use, so a fragment whose view is never queried never allocates
        // it.
        if (this.ocrTV == null) {
            this.ocrTV = new HashMap();
        }

        View view = (View)this.ocrTV.get(id);
        if (view == null) {
            View rootView = this.getView();
            // getView is null before the view is created or after it is destroyed; then null is
            // returned and nothing is cached.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.ocrTV.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops references to the destroyed views, so a later hierarchy is
        // not served stale ones.
        this.clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen each time the fragment resumes, using the hosting activity and the
        // "About" and "AboutFragment" labels.
        this.presenter.onDataReceived(new FirebaseScreenParameter((Activity)this.requireActivity(), "About", "AboutFragment"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.bindViews();
    }

    @Override
    public void clearViewCache() {
        if (this.ocrTV != null) {
            this.ocrTV.clear();
        }

    }

    /**
     * Returns the value held by versionInfo$delegate, creating it through VersionInfoFactory on
     * the first call.
     */
    private final VersionInfo getVersionInfo() {
        Lazy delegate = this.versionInfo$delegate;
        KProperty property = $$delegatedProperties[0];
        return (VersionInfo)delegate.getValue();
    }

    static {
        // The reference names this class's versionInfo property and its getter signature.
        KProperty versionInfoProperty = (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AboutFragment.class), "versionInfo", "getVersionInfo()Lcom/mitavik/mobile/textgrabber/app/data/version/VersionInfo;"));
        $$delegatedProperties = new KProperty[]{versionInfoProperty};
    }

    /**
     * Has no members beyond its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
