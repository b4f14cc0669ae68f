/*
 * createInstance builds a new BucketsPresenter on every call and pulls each dependency from the scope by
 * class; the ValueHolder is looked up under the name allow_multiple_choices. getTargetScope returns the
 * given scope unchanged, and both annotation flags report false.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class BucketsPresenterFactory implements Factory {
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createPresenter(scope);
    }

    public BucketsPresenter createPresenter(Scope scope) {
        Scope bindScope = getTargetScope(scope);
        return new BucketsPresenter(bindScope.getInstance(SortOrderController.class), bindScope.getInstance(ImageSearch.class), bindScope.getInstance(SharedFileObserver.class), bindScope.getInstance(ImagePredictor.class), bindScope.getInstance(BucketListSource.class), bindScope.getInstance(SchedulerProvider.class), bindScope.getInstance(ScreenTrackingListener.class), bindScope.getInstance(ValueHolder.class, "allow_multiple_choices"));
    }
}
