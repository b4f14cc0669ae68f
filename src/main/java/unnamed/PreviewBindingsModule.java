/*
 * Binds the preview image loading, cropping and OCR pieces: ImageBitmapRepository resolves to the
 * downsampling implementation, SafeOcrResultFormatter to DefaultTextFormatter, and three concrete
 * classes bind to themselves, each one instance per scope. ScopeInitializer installs it in
 * PREVIEW_SCOPE.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.repository.DownSampleImageBitmapRepository;
import com.mitavik.mobile.textgrabber.app.data.repository.ImageBitmapRepository;

import toothpick.config.Module;

public final class PreviewBindingsModule extends Module {
    public PreviewBindingsModule() {
        bind(ImageBitmapRepository.class).to(DownSampleImageBitmapRepository.class).singletonInScope();
        bind(BitmapCropper.class).to(BitmapCropper.class).singletonInScope();
        bind(RawOcrResultConverter.class).to(RawOcrResultConverter.class).singletonInScope();
        bind(SafeOcrResultFormatter.class).to(DefaultTextFormatter.class).singletonInScope();
        bind(OcrRecognizeInteractor.class).to(OcrRecognizeInteractor.class).singletonInScope();
    }
}
