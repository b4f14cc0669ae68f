/*
 * Toothpick module that registers BucketImagesPresenter and gives it two named values: the gallery
 * selection under "bucket_params" and the multiple-choice flag, wrapped in a ValueHolder, under
 * "allow_multiple_choices".
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import toothpick.config.Module;

public final class BucketParamsModule extends Module {

    public BucketParamsModule(GallerySelection params,
                              boolean allowMultipleChoices) {
        super();
        Intrinsics.checkParameterIsNotNull(params, "params");
        this.bind(BucketImagesPresenter.class);
        this.bind(GallerySelection.class).withName("bucket_params").toInstance(params);
        this.bind(ValueHolder.class).withName("allow_multiple_choices").toInstance(new ValueHolder<>(allowMultipleChoices));
    }
}
