package unnamed;

public final class NotesListPresenterFactory implements cvq<NotesListPresenter> {
    @Override
    public cvu b(cvu baseScope) {
        return baseScope;
    }

    @Override
    public NotesListPresenter c(cvu preparedScope) {
        cvu scope = b(preparedScope);
        return new NotesListPresenter((NotesInteractor) scope.q(NotesInteractor.class), (PremiumStatusProvider) scope.q(PremiumStatusProvider.class), (SchedulerProvider) scope.q(SchedulerProvider.class), (Launcher) scope.q(ScreenSelector.class), (AppRouter) scope.q(AppRouter.class), (AnalyticsInteractor) scope.q(AnalyticsInteractor.class));
    }

    @Override
    public boolean oe() {
        return false;
    }

    @Override
    public boolean of() {
        return false;
    }
}
