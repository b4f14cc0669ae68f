package unnamed;

import com.mitavik.mobile.textgrabber.app.data.repository.GdprResourcesRepository;

import toothpick.Scope;

public final class AboutPresenterFactory implements ComponentFactory {

    @Override
    public Scope resolveScope(Scope scope) {
        return scope;
    }

    public AboutPresenter createAboutPresenter(Scope scope) {
        Scope resolvedScope;
        resolvedScope = resolveScope(scope);

        MainNavigator navigation = resolvedScope.getInstance(MainNavigator.class);
        GdprResourcesRepository resourcesRepository = resolvedScope.getInstance(GdprResourcesRepository.class);
        AnalyticsInteractor analyticsInteractor = resolvedScope.getInstance(AnalyticsInteractor.class);

        return new AboutPresenter(navigation, resourcesRepository, analyticsInteractor);
    }

    @Override
    public Object create(Scope scope) {
        return createAboutPresenter(scope);
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isLazy() {
        return false;
    }
}
