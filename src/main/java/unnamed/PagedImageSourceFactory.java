/*
 * Toothpick factory that builds a PagedImageListSource from the GalleryRepository resolved in the
 * given scope, using the default page size of 100. Each call returns a new instance,
 * getTargetScope returns the scope unchanged, and both scope-annotation flags report false.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class PagedImageSourceFactory implements Factory<PagedImageListSource> {

    public PagedImageSourceFactory() {
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public PagedImageListSource createInstance(Scope scope) {
        return createPagedImageSource(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    public final PagedImageListSource createPagedImageSource(Scope scope) {
        GalleryRepository galleryRepository = getTargetScope(scope).getInstance(GalleryRepository.class);
        return new PagedImageListSource(galleryRepository);
    }
}
