/*
 * Toothpick factory that wraps the ImagePredictRepository taken from the given scope in a new
 * ImagePredictorImpl. It uses that scope as its target, reports no scope or singleton annotation,
 * and createInstance simply delegates to createImagePredictor.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class ImagePredictorImplFactory implements Factory {

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * @return component instance.
   */
  @Override
  public Object createInstance(Scope scope) {
    return createImagePredictor(scope);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  public ImagePredictorImpl createImagePredictor(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    ImagePredictRepository repository = targetScope.getInstance(ImagePredictRepository.class);
    return new ImagePredictorImpl(repository);
  }
}
