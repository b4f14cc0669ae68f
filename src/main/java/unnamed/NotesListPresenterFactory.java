package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class NotesListPresenterFactory implements Factory<NotesListPresenter> {
    @Override
    public Scope getTargetScope(Scope baseScope) {
        return baseScope;
    }

    @Override
    public NotesListPresenter createInstance(Scope preparedScope) {
        Scope scope = getTargetScope(preparedScope);
        return new NotesListPresenter((NotesInteractor) scope.getInstance(NotesInteractor.class), (PremiumStatusProvider) scope.getInstance(PremiumStatusProvider.class), (SchedulerProvider) scope.getInstance(SchedulerProvider.class), (Launcher) scope.getInstance(ScreenSelector.class), (AppRouter) scope.getInstance(AppRouter.class), (AnalyticsInteractor) scope.getInstance(AnalyticsInteractor.class));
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
