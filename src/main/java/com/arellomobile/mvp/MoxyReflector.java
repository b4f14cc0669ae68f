/*
 * The registry that Moxy reads to bind presenters, which its annotation processor would write into
 * the app: the view state of each presenter, the presenter binders of each view and the state
 * strategies. It takes in the gdpr module's registry and adds the app's own screens.
 */
package com.arellomobile.mvp;

import com.mitavik.mobile.textgrabber.app.ui.view.activity.CameraActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.IntroActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.PreviewActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.preview_ocr.PreviewOcrActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CameraActivityModule;
import unnamed.CameraPresenter;
import unnamed.CameraStateHolderFactory;
import unnamed.IntroActivityModule;
import unnamed.IntroFragment;
import unnamed.IntroFragmentMemberInjector;
import unnamed.OnboardingPresenter;
import unnamed.OnboardingViewFactory;
import unnamed.PresenterRegistry;

public final class MoxyReflector {
    private static final Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
    private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    static {
        sViewStateProviders.putAll(PresenterRegistry.getPresenterProviders());
        sPresenterBinders.putAll(PresenterRegistry.getListProviders());
        sStrategies.putAll(PresenterRegistry.getSingletonProviders());

        sPresenterBinders.put(PreviewActivity.class, Arrays.<Object>asList(new unnamed.PreviewActivityModule()));
        sViewStateProviders.put(unnamed.PreviewPresenter.class, new unnamed.PreviewPresenterProvider());
        sPresenterBinders.put(PreviewOcrActivity.class, Arrays.<Object>asList(new unnamed.PreviewOcrActivityModule()));
        sViewStateProviders.put(unnamed.PreviewOcrPresenter.class, new unnamed.PreviewOcrViewStateProvider());
        sViewStateProviders.put(OnboardingPresenter.class, new OnboardingViewFactory());
        sPresenterBinders.put(IntroActivity.class, Arrays.<Object>asList(new IntroActivityModule()));
        sPresenterBinders.put(IntroFragment.class, Arrays.<Object>asList(new IntroFragmentMemberInjector()));
        sPresenterBinders.put(CameraActivity.class, Arrays.<Object>asList(new CameraActivityModule()));
        sViewStateProviders.put(CameraPresenter.class, new CameraStateHolderFactory());
    }

    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
        return viewStateProvider == null ? null : viewStateProvider.getViewState();
    }

    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return sPresenterBinders.get(delegated);
    }

    public static Object getStrategy(Class<?> strategyClass) {
        return sStrategies.get(strategyClass);
    }
}
