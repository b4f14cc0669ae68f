package unnamed;

import toothpick.Scope;

public final class BucketPagerImplFactory implements ComponentFactory {

  @Override
  public Scope resolveScope(Scope scope) {
    return scope;
  }

  /**
   * @return component instance.
   */
  @Override
  public Object provide(Scope scope) {
    return createBucketPager(scope);
  }

  @Override
  public boolean isSingleton() {
    return false;
  }

  @Override
  public boolean isLazy() {
    return false;
  }

  public BucketPagerImpl createBucketPager(Scope scope) {
    final Scope targetScope = this.resolveScope(scope);
    GalleryRepository repository = targetScope.getInstance(GalleryRepository.class);
    return new BucketPagerImpl(repository);
  }
}
