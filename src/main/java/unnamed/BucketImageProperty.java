/*
 * Kotlin property reference to the image of an ImagePredictor.ImagePredictResult. get casts its
 * receiver to that type and returns getImage(), so mapping a result with it yields the checked
 * image.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class BucketImageProperty extends PropertyReference1 {
	/**
	 * Single shared instance; BucketImagesPresenter uses it to map Success results to their
	 * images.
	 */
	public static final KProperty1 IMAGE = (KProperty1) new BucketImageProperty();

	@Override
	public Object get(Object receiver) {
		return ((ImagePredictor.ImagePredictResult)receiver).getImage();
	}

	@Override
	public KDeclarationContainer getOwner() {
       return Reflection.getOrCreateKotlinClass(ImagePredictor.ImagePredictResult.class);
    }

    @Override
    public String getName() {
       return "image";
    }

    @Override
    public String getSignature() {
       return "getImage()Lcom/mitavik/mobile/gallery/data/entity/BucketImage;";
    }
 }
