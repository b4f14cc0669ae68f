package unnamed;

public final class PreviewBindingsModule extends BaseModule {
    public PreviewBindingsModule() {
        bind(BitmapLoader.class).to(DownSampleBitmapLoader.class).asSingleton();
        bind(BitmapCropper.class).to(BitmapCropper.class).asSingleton();
        bind(PreviewRenderer.class).to(PreviewRendererImpl.class).asSingleton();
        bind(TextOverlayProvider.class).to(TextOverlayProviderImpl.class).asSingleton();
        bind(PreviewStateHolder.class).to(PreviewStateHolder.class).asSingleton();
    }
}
