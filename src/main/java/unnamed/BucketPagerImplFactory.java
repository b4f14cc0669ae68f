/*
 * Toothpick factory that builds a BucketPagerImpl with the default page size, taking the
 * GalleryRepository from the scope it is given. It targets that same scope, reports no scope or
 * singleton annotation, and createInstance delegates to createBucketPager.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class BucketPagerImplFactory implements Factory {

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * @return component instance.
   */
  @Override
  public Object createInstance(Scope scope) {
    return createBucketPager(scope);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  public BucketPagerImpl createBucketPager(Scope scope) {
    final Scope targetScope = this.getTargetScope(scope);
    GalleryRepository repository = targetScope.getInstance(GalleryRepository.class);
    return new BucketPagerImpl(repository);
  }
}
