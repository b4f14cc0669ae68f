package unnamed;

import android.content.Context;
import toothpick.Scope;

public final class ImageFileObserverInteractorFactory implements ComponentFactory {

  @Override
  public Scope resolveScope(Scope scope) {
    return scope;
  }

  /**
   * @return component instance.
   */
  @Override
  public Object provide(Scope scope) {
    return createImageFileObserver(scope);
  }

  @Override
  public boolean isSingleton() {
    return false;
  }

  @Override
  public boolean isLazy() {
    return false;
  }

  public ImageFileObserverInteractorImpl createImageFileObserver(Scope scope) {
    final Scope targetScope = resolveScope(scope);
    Context context = targetScope.getInstance(Context.class);
    GalleryRepository repository = targetScope.getInstance(GalleryRepository.class);
    return new ImageFileObserverInteractorImpl(context, repository);
  }
}
