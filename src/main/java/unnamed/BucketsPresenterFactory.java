/*
 * create builds a new BucketsPresenter on every call and pulls each dependency from the scope by
 * class; the ValueHolder is looked up under the name allow_multiple_choices. bindScope returns the
 * given scope unchanged, and isSingleton and isLazy both report false.
 */
package unnamed;

import toothpick.Scope;

public final class BucketsPresenterFactory implements ComponentFactory {
    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public Scope bindScope(Scope scope) {
        return scope;
    }

    @Override
    public Object create(Scope scope) {
        return createPresenter(scope);
    }

    public BucketsPresenter createPresenter(Scope scope) {
        Scope bindScope = bindScope(scope);
        return new BucketsPresenter(bindScope.getInstance(SortOrderController.class), bindScope.getInstance(ImageSearch.class), bindScope.getInstance(SharedFileObserver.class), bindScope.getInstance(ImagePredictor.class), bindScope.getInstance(BucketListSource.class), bindScope.getInstance(SchedulerProvider.class), bindScope.getInstance(ScreenTrackingListener.class), bindScope.getInstance(ValueHolder.class, "allow_multiple_choices"));
    }
}
