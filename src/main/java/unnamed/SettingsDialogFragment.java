/*
 * Dialog fragment that lists languages for one translation direction and reports the user's pick
 * back through a fragment result. Factory.create packs direction, language and screen name into
 * the arguments, which the lazy getters and createPresenter read back. createPresenter builds a
 * LanguageOptionsPresenter from Toothpick ROOT_SCOPE instances. onViewCreated stores the root view
 * and calls showLanguages, and the presenter then uses setupListAdapter, addToList and setTitle.
 * These three need the stored view or the adapter, so they work only between onViewCreated and
 * onDestroyView, with setupListAdapter called before addToList. A row tap goes to the presenter,
 * and sendToActivityResult returns the choice with request code 2000.
 */
package unnamed;

import toothpick.Toothpick;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import kotlin.Lazy;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SettingsDialogFragment extends AlertDialogFragment implements LanguageOptionsView {
    /**
     * Handed to every list row through LanguageItemBinder; because it extends ItemCallback, the
     * binder can pass it where an ItemCallback is expected.
     */
    public interface LanguageSelectListener extends ItemCallback {
        void onLanguageSelected(LanguageConstants.LanguageEntry language);
    }

    /**
     * Assigned by createPresenter or by the binder module; every read through the null-checking
     * pattern below throws UninitializedPropertyAccessException if neither has run yet.
     */
    public LanguageOptionsPresenter presenter;
    /**
     * Property metadata for the two lazy delegates: index 0 is screenName and index 1 is
     * argsLanguage, matching their getters.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[] { (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsDialogFragment.class), "screenName", "getScreenName()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsDialogFragment.class), "argsLanguage", "getArgsLanguage()Lcom/mitavik/mobile/textgrabber/app/legacy/translator/TextGrabberLanguage;")) };
    /**
     * Single Factory instance, built through the marker constructor with null.
     */
    public static final SettingsDialogFragment.Factory factory = new SettingsDialogFragment.Factory(null);
    private final int layoutRes;
    private final Lazy screenName$delegate;
    private final Lazy argsLanguage$delegate;
    private View dialogView;
    public GroupedAdapter<Object> adapter;
    /**
     * Stays -1 until createPresenter reads the direction from the arguments.
     */
    private int direction;
    private HashMap _$_findViewCache;

    /**
     * Both lazies read the arguments only on first access, so arguments set by Factory.create
     * right after construction are still seen.
     */
    public SettingsDialogFragment() {
        this.layoutRes = R.layout.fragment_dialog_settings;
        this.direction = -1;
        // Screen name from the arguments, "Settings" when absent
        this.screenName$delegate = LazyKt.lazy((Function0)(new Function0() {
            @Override
            public Object invoke() {
                Bundle arguments = SettingsDialogFragment.this.getArguments();
                if (arguments != null) {
                    String screenName = arguments.getString("screen_name_key");
                    if (screenName != null) {
                        return screenName;
                    }
                }
                return "Settings";
            }
        }));
        // Language passed in the arguments, null when absent or of another type
        this.argsLanguage$delegate = LazyKt.lazy((Function0)(new Function0() {
            @Override
            public Object invoke() {
                Bundle arguments = SettingsDialogFragment.this.getArguments();
                Serializable serializable;
                if (arguments != null) {
                    serializable = arguments.getSerializable("dialog_argument_language_key");
                } else {
                    serializable = null;
                }
                // A missing bundle, a missing key or a value of another type each yield null; for
                // example, a String stored under the key returns null rather than failing the
                // cast.
                return (TextGrabberLanguage)(!(serializable instanceof TextGrabberLanguage) ? null : serializable);
            }
        }));
    }
    
    private final TextGrabberLanguage getArgsLanguage() { Lazy delegate = this.argsLanguage$delegate; KProperty property = $$delegatedProperties[1]; return (TextGrabberLanguage)delegate.getValue(); }

    /**
     * Lets the anonymous listener in setupListAdapter read the private lazy screen name.
     */
    public static final String screenNameOf(SettingsDialogFragment fragment) {
        return fragment.getScreenName();
    }
    
    private final String getScreenName() { Lazy delegate = this.screenName$delegate; KProperty property = $$delegatedProperties[0]; return (String)delegate.getValue(); }
    
    public final LanguageOptionsPresenter getPresenter() { LanguageOptionsPresenter result = this.presenter; if(this.presenter == null) { Intrinsics.throwUninitializedPropertyAccessException("presenter"); }  return result; }

    /**
     * With no arguments the direction defaults to 2; with arguments but no direction key,
     * Bundle.getInt yields 0. The direction is stored in the field, then used both to pick the
     * history source and as the presenter's direction.
     */
    public final LanguageOptionsPresenter createPresenter() {
        Bundle arguments = this.getArguments();
        int defaultDirection = 2;
        this.direction = arguments != null?arguments.getInt("dialog_direction_key"):defaultDirection;
        int languageDirection = this.direction;
        // Direction 2 takes RttLanguageOptionsPreferences as history, and any other value takes
        // LanguageOptionsPreferences; for example, Factory arguments with direction 1 get
        // LanguageOptionsPreferences.
        LanguageHistory source = this.direction == 2? (LanguageHistory) Toothpick.openScope("ROOT_SCOPE").getInstance(RttLanguageOptionsPreferences.class): (LanguageHistory) Toothpick.openScope("ROOT_SCOPE").getInstance(LanguageOptionsPreferences.class);
        Intrinsics.checkNotNullExpressionValue(source, "if (direction == Languag…s.java)\n                }");
        LanguageHistory history = source;
        // The store is requested as LanguageStoreImpl and used only through the LanguageStore
        // interface.
        Object storeInstance = Toothpick.openScope("ROOT_SCOPE").getInstance(LanguageStoreImpl.class);
        Intrinsics.checkNotNullExpressionValue(storeInstance, "Toothpick\n              …ferencesImpl::class.java)");
        LanguageStore languageStore = (LanguageStore)storeInstance;
        Object interactorInstance = Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor.class);
        Intrinsics.checkNotNullExpressionValue(interactorInstance, "Toothpick\n              …csInteractor::class.java)");
        AnalyticsInteractor analyticsInteractor = (AnalyticsInteractor)interactorInstance;
        this.presenter = new LanguageOptionsPresenter(languageDirection, history, languageStore, analyticsInteractor);
        // The presenter was assigned on the line above, so this null check cannot throw here.
        LanguageOptionsPresenter result = this.presenter; if(this.presenter == null) { Intrinsics.throwUninitializedPropertyAccessException("presenter"); }

        return result;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated with attachToRoot false, so the container only supplies layout parameters and
        // the caller attaches the view.
        View view = inflater.inflate(this.layoutRes, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(layoutRes, container, false)");
        return view;
    }

    @Override
    public void configureDialog(android.support.v7.app.AlertDialog.Builder builder, Bundle savedInstanceState) {
        // Nothing on the builder is changed beyond the null check.
        Intrinsics.checkParameterIsNotNull(builder, "builder");
    }

    @Override
    public void addToList(Collection<? extends Object> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        GroupedAdapter<Object> currentAdapter = this.adapter; if(this.adapter == null) { Intrinsics.throwUninitializedPropertyAccessException("adapter"); }

        currentAdapter.clear();
        currentAdapter = this.adapter; if(this.adapter == null) { Intrinsics.throwUninitializedPropertyAccessException("adapter"); }

        ItemsAdapter.addItemsDefault(currentAdapter, list, 0, 2, null);
    }

    @Override
    public void sendToActivityResult(int direction, String languageName) {
        Intrinsics.checkParameterIsNotNull(languageName, "languageName");
        Intent intent = new Intent();
        this.setRequestCode(2000);
        intent.putExtra("dialog_direction_key", direction);
        intent.putExtra("dialog_language_name", languageName);
        this.sendResult(-1, intent);
        this.dismiss();
    }

    @Override
    public void setupListAdapter(TextGrabberLanguage selected) {
        Intrinsics.checkParameterIsNotNull(selected, "selected");
        SettingsDialogFragment.LanguageSelectListener listener = (SettingsDialogFragment.LanguageSelectListener)(new SettingsDialogFragment.LanguageSelectListener() {
            @Override
            public void onLanguageSelected(LanguageConstants.LanguageEntry language) {
                SettingsDialogFragment.this.getPresenter().onLanguageSelected(language, SettingsDialogFragment.screenNameOf(SettingsDialogFragment.this));
            }
        });
        View rootView = this.dialogView;
        if(rootView != null) {
            RecyclerView listView = (RecyclerView)rootView.findViewById(R.id.listRV);
            if(listView != null) {
                // A vertical linear layout is set before the adapter so the list can lay out its
                // rows.
                listView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this.getContext())));
                this.adapter = new GroupedAdapter<>((Function3)(new LanguageItemBinder(listener, selected)));
                GroupedAdapter<Object> currentAdapter = this.adapter; if(this.adapter == null) { Intrinsics.throwUninitializedPropertyAccessException("adapter"); }

                listView.setAdapter((RecyclerView.Adapter)currentAdapter);
                return;
            }
        }
        // Reached when the view is not stored yet or has been cleared, or when the layout has no
        // listRV.
        throw new IllegalArgumentException("dialogView can\'t be null!");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The dialog must already exist here, because it is dereferenced without a check.
        Dialog dialog = this.getDialog();
        boolean cancelOnTouchOutside = true;
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        // Every destruction reports code 3000 with an empty intent, even after
        // sendToActivityResult has already sent a language. setRequestCode is called before
        // sendResult, in the same order as in sendToActivityResult.
        this.setRequestCode(3000);
        this.sendResult(-1, new Intent());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cleared first so that later setTitle or setupListAdapter calls throw rather than touch a
        // destroyed view.
        this.dialogView = (View)null;
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = this.getDialog();
        Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
        // Runs on every resume, so the window is resized again and the presenter is notified again
        // each time.
        ViewUtilsKt.resizeDialogWindow(dialog);
        LanguageOptionsPresenter currentPresenter = this.presenter; if(this.presenter == null) { Intrinsics.throwUninitializedPropertyAccessException("presenter"); }
        // Same rule as createPresenter: 2 when there are no arguments, 0 when the key is absent.
        // The value is read again from the arguments rather than taken from the direction field.
        int currentDirection = this.getArguments() != null ? this.getArguments().getInt("dialog_direction_key") : 2;
        FragmentActivity fragmentActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        Activity activity = (Activity)fragmentActivity;
        currentPresenter.onDataReady(currentDirection, new FirebaseScreenParameter(activity, "Languages Online", "OnlineLanguageDialogFragment"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Stored before showLanguages runs, so setTitle and setupListAdapter can find it if the
        // presenter calls them during that call.
        this.dialogView = view;
        view.findViewById(R.id.backIV).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SettingsDialogFragment.this.dismiss();
            }
        }));
        LanguageOptionsPresenter currentPresenter = this.presenter; if(this.presenter == null) { Intrinsics.throwUninitializedPropertyAccessException("presenter"); }

        // The language may be null when the arguments did not carry one.
        currentPresenter.showLanguages(this.getArgsLanguage());
    }

    @Override
    public void setTitle(int style) {
        View rootView = this.dialogView;
        if(rootView != null) {
            TextView titleView = (TextView)rootView.findViewById(R.id.titleTV);
            if(titleView != null) {
                Context context = this.getContext();
                Resources resources;
                titleView.setText(context != null && (resources = context.getResources()) != null ? resources.getText(style) : null);
                return;
            }
        }
        throw new IllegalArgumentException("dialogView can\'t be null!");
    }

    public static final class Factory {
        /**
         * Only a LanguageDialogArgs model produces arguments. Any other object gives a fragment
         * without arguments, which then defaults to direction 2, screen name "Settings" and a null
         * language.
         */
        public final SettingsDialogFragment create(Object presentationModel) {
            SettingsDialogFragment fragment = new SettingsDialogFragment();
            if(presentationModel instanceof LanguageDialogArgs) {
                Bundle bundle = new Bundle();
                LanguageDialogArgs args = (LanguageDialogArgs)presentationModel;
                bundle.putInt("dialog_direction_key", args.getDirection());
                bundle.putSerializable("dialog_argument_language_key", (Serializable)args.getLanguage());
                bundle.putString("screen_name_key", args.getScreenName());
                fragment.setArguments(bundle);
            }

            return fragment;
        }

        private Factory() {
        }

        /**
         * The marker argument is ignored; this is the constructor used to build the static factory
         * field.
         */
        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
