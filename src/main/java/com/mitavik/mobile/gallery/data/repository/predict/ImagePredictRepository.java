/*
 * Contract for running a prediction on a gallery image, or for looking up one already found.
 */
package com.mitavik.mobile.gallery.data.repository.predict;

import com.mitavik.mobile.gallery.data.entity.BucketImage;

import io.reactivex.Maybe;
import io.reactivex.Single;

public interface ImagePredictRepository {

    Single<BucketImage> predict(BucketImage image);

    /**
     * A Maybe lets this finish with no image, while predict always yields one or fails.
     */
    Maybe<BucketImage> findPrediction(BucketImage image);
}
