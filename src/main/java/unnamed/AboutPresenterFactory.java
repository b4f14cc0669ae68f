/*
 * Toothpick factory that builds an AboutPresenter from the navigator, resources repository and
 * analytics interactor found in the given scope. It reports no scope or singleton annotation, and
 * each createInstance call builds a new presenter.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.repository.GdprResourcesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class AboutPresenterFactory implements Factory {

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public AboutPresenter createAboutPresenter(Scope scope) {
        Scope resolvedScope;
        // getTargetScope returns its argument, so all three lookups run in the caller's scope.
        resolvedScope = getTargetScope(scope);

        MainNavigator navigation = resolvedScope.getInstance(MainNavigator.class);
        GdprResourcesRepository resourcesRepository = resolvedScope.getInstance(GdprResourcesRepository.class);
        AnalyticsInteractor analyticsInteractor = resolvedScope.getInstance(AnalyticsInteractor.class);

        return new AboutPresenter(navigation, resourcesRepository, analyticsInteractor);
    }

    @Override
    public Object createInstance(Scope scope) {
        return createAboutPresenter(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
