package unnamed;

public final class PagedImageSourceFactory implements cvq {

    public PagedImageSourceFactory() {
    }

    @Override
    public cvu b(cvu scope) {
        return scope;
    }

    @Override
    public Object c(cvu scope) {
        return createPagedImageSource(scope);
    }

    @Override
    public boolean oe() {
        return false;
    }

    @Override
    public boolean of() {
        return false;
    }

    public final PagedImageListSource createPagedImageSource(cvu scope) {
        GalleryRepository galleryRepository = b(scope).q(GalleryRepository.class);
        PagedImageListSource pagedImageListSource = new PagedImageListSource(galleryRepository);
        return pagedImageListSource;
    }
}
