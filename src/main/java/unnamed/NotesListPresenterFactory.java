/*
 * Toothpick factory that builds the presenter from the prepared scope by looking up each of its
 * six dependencies by class. The launcher comes from the ScreenSelector binding, cast to Launcher.
 * It targets the given scope unchanged and reports no scope or singleton annotation.
 */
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
        return new NotesListPresenter(scope.getInstance(NotesInteractor.class), scope.getInstance(PremiumStatusProvider.class), scope.getInstance(SchedulerProvider.class), (Launcher) scope.getInstance(ScreenSelector.class), scope.getInstance(AppRouter.class), scope.getInstance(AnalyticsInteractor.class));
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
