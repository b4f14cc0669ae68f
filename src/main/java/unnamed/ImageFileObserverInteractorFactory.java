/*
 * Toothpick factory that builds an ImageFileObserverInteractorImpl from the Context and
 * GalleryRepository found in the scope it is given. createInstance delegates to
 * createImageFileObserver. The target scope is the scope passed in, and no scope or singleton
 * annotation is reported.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class ImageFileObserverInteractorFactory implements Factory {

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * @return component instance.
   */
  @Override
  public Object createInstance(Scope scope) {
    return createImageFileObserver(scope);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  public ImageFileObserverInteractorImpl createImageFileObserver(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    GalleryRepository repository = targetScope.getInstance(GalleryRepository.class);
    return new ImageFileObserverInteractorImpl(context, repository);
  }
}
