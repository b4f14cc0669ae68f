package unnamed;

import toothpick.Scope;

public final class ImagePredictorImplFactory implements ComponentFactory {

  @Override
  public Scope resolveScope(Scope scope) {
    return scope;
  }

  /**
   * @return component instance.
   */
  @Override
  public Object provide(Scope scope) {
    return createImagePredictor(scope);
  }

  @Override
  public boolean isSingleton() {
    return false;
  }

  @Override
  public boolean isLazy() {
    return false;
  }

  public ImagePredictorImpl createImagePredictor(Scope scope) {
    final Scope targetScope = resolveScope(scope);
    ImagePredictRepository repository = targetScope.getInstance(ImagePredictRepository.class);
    return new ImagePredictorImpl(repository);
  }
}
