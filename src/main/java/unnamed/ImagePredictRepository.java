/*
 * Declares the two checks run on an BucketImage. checkImageSize returns a Single that yields the image
 * for a readable, non-empty file, and classifyIfCropable returns a Maybe that yields it only when
 * the image is classified into a croppable category.
 */
package unnamed;

import io.reactivex.Maybe;

import io.reactivex.Single;

public interface ImagePredictRepository {
    /**
     * Проверить, что переданное изображение является существующим непустым файлом
     * с ненулевым размером
     *
     * @param image изображение для проверки
     * @return {@link BucketImage} если размер изображения не нулевой
     * @see BucketImage
     */
    Single<BucketImage> checkImageSize(BucketImage image);

    /**
     * Проверить с помощью локальной нейросети, попадает ли
     * переданное изображение в категорию, которую можно обрезать
     *
     * @param image изображение для проверки
     * @return {@link BucketImage} если нейросеть определила категорию как подходящую
     * @see BucketImage
     */
    Maybe<BucketImage> classifyIfCropable(BucketImage image);
}
