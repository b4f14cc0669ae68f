/*
 * The registry that Moxy reads to bind presenters, which its annotation processor would write into
 * the app: the view state of each presenter, the presenter binders of each view and the state
 * strategies. It takes in the gdpr module's registry and adds the app's own screens.
 */
package com.arellomobile.mvp;

import com.mitavik.mobile.textgrabber.app.ui.view.activity.CameraActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.IntroActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.MarketoActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.PreviewActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.preview_ocr.PreviewOcrActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.notes.NotesListFragment$$PresentersBinder;

import com.arellomobile.mvp.viewstate.MvpViewState;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AboutFragment;
import unnamed.AboutFragmentModule;
import unnamed.ActionStoreFragment;
import unnamed.ActionStoreModule;
import unnamed.CameraActivityModule;
import unnamed.CameraPresenter;
import unnamed.CameraStateHolderFactory;
import unnamed.EmailStatusViewStateBinder;
import unnamed.ExportPageMemberInjector;
import unnamed.InfoStoreFragment;
import unnamed.InfoStoreFragmentFactory;
import unnamed.InfoStoreModule;
import unnamed.IntroActivityModule;
import unnamed.IntroFragment;
import unnamed.IntroFragmentMemberInjector;
import unnamed.ItemListPresenter;
import unnamed.ItemListViewStateBinder;
import unnamed.LanguageStateViewState;
import unnamed.LicenseAgreementPresenter;
import unnamed.LicenseAgreementScreen;
import unnamed.MarketoActivityModule;
import unnamed.MarketoPresenter;
import unnamed.MoreFragment;
import unnamed.MoreFragmentModule;
import unnamed.NoteEditPresenterFactory;
import unnamed.NoteEditorPresenter;
import unnamed.NoteFragment;
import unnamed.NoteOriginalFragment;
import unnamed.NotePresenter;
import unnamed.OnboardingPresenter;
import unnamed.OnboardingStoreFragment;
import unnamed.OnboardingStoreFragmentModule;
import unnamed.OnboardingStorePresenter;
import unnamed.OnboardingStoreViewStateProvider;
import unnamed.OfflineLanguageDialogFragment;
import unnamed.LanguageListPresenter;
import unnamed.LanguageListViewFactory;
import unnamed.LanguageOptionsPresenter;
import unnamed.LanguageOptionsViewStateBinder;
import unnamed.OnboardingViewFactory;
import unnamed.OnlineLanguageDialogFragment;
import unnamed.OnlineLanguageDialogModule;
import unnamed.PresenterRegistry;
import unnamed.LeftDrawerPresenter;
import unnamed.LeftDrawerViewStateBinder;
import unnamed.NotesActivityModule;
import unnamed.NotesFragment;
import unnamed.NotesListFragment;
import unnamed.NotesListPresenter;
import unnamed.NotesListPresenterProvider;
import unnamed.NotesPresenter;
import unnamed.GalleryPresenterRegistry;
import unnamed.PreviewActivityModule;
import unnamed.PreviewOcrActivityModule;
import unnamed.PreviewOcrPresenter;
import unnamed.PreviewOcrViewStateProvider;
import unnamed.PreviewPresenter;
import unnamed.PreviewPresenterProvider;
import unnamed.PromocodeDialogFragment;
import unnamed.PromocodeDialogModule;
import unnamed.PromocodeDialogProvider;
import unnamed.PromocodePresenter;
import unnamed.RateDialogFragment;
import unnamed.RateDialogModule;
import unnamed.ResultDialogModule;
import unnamed.RecognizeLanguagesPresenter;
import unnamed.RecognizeLanguagesViewProvider;
import unnamed.ReminderPresenter;
import unnamed.ReminderViewProvider;
import unnamed.ScanPageMemberInjector;
import unnamed.SettingsDialogFragment;
import unnamed.SettingsDialogModule;
import unnamed.SettingsScreenFragment;
import unnamed.SettingsFragment;
import unnamed.SettingsFragmentMemberInjector;
import unnamed.SettingsPresenter;
import unnamed.StoreFragmentFactory;
import unnamed.StoreInfoPresenter;
import unnamed.StorePresenter;
import unnamed.TextPageMemberInjector;
import unnamed.TranslateNoteFragment;
import unnamed.TrialDialogFragment;
import unnamed.TrialDialogFragmentFactory;
import unnamed.TrialDialogModule;
import unnamed.TrialDialogViewModel;

/**
 * The three maps are private and written only in the static block, which the JVM runs once, on
 * first use of the class. After that, each public method is a single map lookup, so no entry can
 * be added or removed at run time.
 */
public final class MoxyReflector {
    /**
     * Keyed by presenter class. getViewState casts each value to ViewStateProvider, so every value
     * put here must implement that interface.
     */
    private static final Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
    /**
     * Keyed by the class of the view that hosts presenters. Every entry this class adds itself is
     * a one-element list.
     */
    private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
    /**
     * Filled only from the two registries' maps; the static block adds no strategies of its own.
     */
    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    static {
        // Order matters for duplicate keys, because a HashMap put replaces the earlier value.
        // PresenterRegistry's entries go in first, so for the same key GalleryPresenterRegistry's
        // entries below replace them.
        sViewStateProviders.putAll(PresenterRegistry.getPresenterProviders());
        sPresenterBinders.putAll(PresenterRegistry.getListProviders());
        sStrategies.putAll(PresenterRegistry.getSingletonProviders());
        sViewStateProviders.putAll(GalleryPresenterRegistry.getSingletons());
        sPresenterBinders.putAll(GalleryPresenterRegistry.getListProviders());
        sStrategies.putAll(GalleryPresenterRegistry.getExtraSingletons());

        // The app's own entries are written after both registries. A presenter or view class that
        // also appears in a registry therefore ends up with the value given here.
        sViewStateProviders.put(OnboardingPresenter.class, new OnboardingViewFactory());
        // Arrays.asList returns a fixed-size list. getPresenterBinders hands this same list to
        // callers, so an add or remove on it throws UnsupportedOperationException.
        sPresenterBinders.put(IntroActivity.class, Arrays.<Object>asList(new IntroActivityModule()));
        sPresenterBinders.put(IntroFragment.class, Arrays.<Object>asList(new IntroFragmentMemberInjector()));
        sPresenterBinders.put(CameraActivity.class, Arrays.<Object>asList(new CameraActivityModule()));
        sViewStateProviders.put(CameraPresenter.class, new CameraStateHolderFactory());
        sViewStateProviders.put(SettingsPresenter.class, new SettingsFragment());
        sPresenterBinders.put(SettingsScreenFragment.class, Arrays.<Object>asList(new SettingsFragmentMemberInjector()));
        sViewStateProviders.put(ReminderPresenter.class, new ReminderViewProvider());
        sPresenterBinders.put(RateDialogFragment.class, Arrays.<Object>asList(new RateDialogModule()));
        sPresenterBinders.put(OnlineLanguageDialogFragment.class, Arrays.<Object>asList(new OnlineLanguageDialogModule()));
        sViewStateProviders.put(RecognizeLanguagesPresenter.class, new RecognizeLanguagesViewProvider());
        sPresenterBinders.put(OfflineLanguageDialogFragment.class, Arrays.<Object>asList(new ResultDialogModule()));
        sViewStateProviders.put(LanguageListPresenter.class, new LanguageListViewFactory());
        sPresenterBinders.put(SettingsDialogFragment.class, Arrays.<Object>asList(new SettingsDialogModule()));
        sViewStateProviders.put(LanguageOptionsPresenter.class, new LanguageOptionsViewStateBinder());
        sViewStateProviders.put(ItemListPresenter.class, new ItemListViewStateBinder());
        sPresenterBinders.put(MoreFragment.class, Arrays.<Object>asList(new MoreFragmentModule()));
        sViewStateProviders.put(LicenseAgreementPresenter.class, new LicenseAgreementScreen());
        sPresenterBinders.put(AboutFragment.class, Arrays.<Object>asList(new AboutFragmentModule()));
        sViewStateProviders.put(MarketoPresenter.class, new EmailStatusViewStateBinder());
        sPresenterBinders.put(MarketoActivity.class, Arrays.<Object>asList(new MarketoActivityModule()));
        sPresenterBinders.put(PreviewActivity.class, Arrays.<Object>asList(new PreviewActivityModule()));
        sViewStateProviders.put(PreviewPresenter.class, new PreviewPresenterProvider());
        sPresenterBinders.put(PreviewOcrActivity.class, Arrays.<Object>asList(new PreviewOcrActivityModule()));
        sViewStateProviders.put(PreviewOcrPresenter.class, new PreviewOcrViewStateProvider());
        sPresenterBinders.put(NotesActivity.class, Arrays.<Object>asList(new NotesActivityModule()));
        sViewStateProviders.put(NotesPresenter.class, new NotesFragment());
        sViewStateProviders.put(LeftDrawerPresenter.class, new LeftDrawerViewStateBinder());
        sPresenterBinders.put(NotesListFragment.class, Arrays.<Object>asList(new NotesListFragment$$PresentersBinder()));
        sViewStateProviders.put(NotesListPresenter.class, new NotesListPresenterProvider());
        // Unlike a shared instance, this provider builds a new LanguageStateViewState on every
        // getViewState call. Each lookup for NotePresenter therefore gets its own view state.
        sViewStateProviders.put(NotePresenter.class, new ViewStateProvider() {
            @Override
            public MvpViewState<? extends MvpView> getViewState() {
                return new LanguageStateViewState();
            }
        });
        sPresenterBinders.put(NoteFragment.class, Arrays.<Object>asList(new TextPageMemberInjector()));
        sViewStateProviders.put(NoteEditorPresenter.class, new NoteEditPresenterFactory());
        sPresenterBinders.put(NoteOriginalFragment.class, Arrays.<Object>asList(new ScanPageMemberInjector()));
        sPresenterBinders.put(TranslateNoteFragment.class, Arrays.<Object>asList(new ExportPageMemberInjector()));
        sViewStateProviders.put(StorePresenter.class, new StoreFragmentFactory());
        sViewStateProviders.put(StoreInfoPresenter.class, new InfoStoreFragmentFactory());
        sViewStateProviders.put(OnboardingStorePresenter.class, new OnboardingStoreViewStateProvider());
        sViewStateProviders.put(TrialDialogViewModel.class, new TrialDialogFragmentFactory());
        sViewStateProviders.put(PromocodePresenter.class, new PromocodeDialogProvider());
        sPresenterBinders.put(ActionStoreFragment.class, Arrays.<Object>asList(new ActionStoreModule()));
        sPresenterBinders.put(InfoStoreFragment.class, Arrays.<Object>asList(new InfoStoreModule()));
        sPresenterBinders.put(OnboardingStoreFragment.class, Arrays.<Object>asList(new OnboardingStoreFragmentModule()));
        sPresenterBinders.put(TrialDialogFragment.class, Arrays.<Object>asList(new TrialDialogModule()));
        sPresenterBinders.put(PromocodeDialogFragment.class, Arrays.<Object>asList(new PromocodeDialogModule()));
    }

    /**
     * Returns null when no provider is registered for the class. Lookup is by exact class: for a
     * subclass of CameraPresenter, get misses and null comes back, because HashMap compares Class
     * keys by identity. When a provider is found, it is asked for a view state on each call.
     */
    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
        return viewStateProvider == null ? null : viewStateProvider.getViewState();
    }

    /**
     * Returns null for an unregistered class. Otherwise it returns the stored list itself, so
     * callers see the fixed-size list built in the static block.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return sPresenterBinders.get(delegated);
    }

    /**
     * Returns the object stored for the class, or null when neither registry supplied one.
     */
    public static Object getStrategy(Class<?> strategyClass) {
        return sStrategies.get(strategyClass);
    }
}
