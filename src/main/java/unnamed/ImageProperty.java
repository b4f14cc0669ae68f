/*
 * Reflective property reference that reads getImage() from an ImagePredictor.ImagePredictResult, so
 * the getter can be passed wherever a KProperty1 is expected.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class ImageProperty extends PropertyReference1 {
    /**
     * Holds no state, so this one shared INSTANCE serves every caller.
     */
    public static final KProperty1 INSTANCE = new ImageProperty();

    ImageProperty() {
    }

    public Object get(Object receiver) {
        // Throws ClassCastException if the receiver is not a BucketImageWrapper.
        return ((ImagePredictor.ImagePredictResult) receiver).getImage();
    }

    public String getName() {
        return "image";
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ImagePredictor.ImagePredictResult.class);
    }

    public String getSignature() {
        // JVM descriptor of the getter; it names the getter and its BucketImage return type.
        return "getImage()Lcom/mitavik/mobile/gallery/data/entity/BucketImage;";
    }
}
