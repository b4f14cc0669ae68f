/*
 * Reflective property reference to BucketImage.getData(), exposing the image's Uri through the
 * KProperty1 interface.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class DataProperty extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new DataProperty();

    DataProperty() {
    }

    public Object get(Object receiver) {
        // The receiver must be a BucketImage, or the cast throws ClassCastException.
        return ((BucketImage) receiver).getData();
    }

    public String getName() {
        return "data";
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BucketImage.class);
    }

    public String getSignature() {
        // Descriptor of the getter, declaring an android.net.Uri return type.
        return "getData()Landroid/net/Uri;";
    }
}
