package unnamed;

import toothpick.Scope;

public final class NotesPresenterFactory implements ComponentFactory {

    @Override
    public Scope processScope(Scope scope) {
        return scope;
    }

    public NotesPresenter createPresenter(Scope scope) {
        Scope newScope = processScope(scope);
        AppRouter appRouter = newScope.getInstance(AppRouter.class);
        AnalyticsInteractor analyticsInteractor = newScope.getInstance(AnalyticsInteractor.class);
        return new NotesPresenter(appRouter, analyticsInteractor);
    }

    @Override
    public Object createInstance(Scope scope) {
        return createPresenter(scope);
    }

    @Override
    public boolean isSingleton(){
        return false;
    }

    @Override
    public boolean isLazy(){
        return false;
    }
    
}
