package unnamed;

import toothpick.config.Module;

public final class PreviewBindingsModule extends Module {
    public PreviewBindingsModule() {
        bind(BitmapLoader.class).to(DownSampleBitmapLoader.class).singletonInScope();
        bind(BitmapCropper.class).to(BitmapCropper.class).singletonInScope();
        bind(PreviewRenderer.class).to(PreviewRendererImpl.class).singletonInScope();
        bind(TextOverlayProvider.class).to(TextOverlayProviderImpl.class).singletonInScope();
        bind(PreviewStateHolder.class).to(PreviewStateHolder.class).singletonInScope();
    }
}
