/*
 * Reflective property reference for BucketImage's data. get casts its argument to BucketImage and
 * returns getData(), while name, owner and signature describe that getter; the single INSTANCE is
 * shared.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class ImageDataProperty extends PropertyReference1 {

    public static final KProperty1 INSTANCE = new ImageDataProperty();

    @Override
    public Object get(Object image) {
        return ((BucketImage) image).getData();
    }

    @Override
    public String getName() {
        return "data";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BucketImage.class);
    }

    @Override
    public String getSignature() {
        return "getData()Landroid/net/Uri;";
    }
}
