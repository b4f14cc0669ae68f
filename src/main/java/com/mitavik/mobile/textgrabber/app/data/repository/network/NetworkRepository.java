/*
 * Exposes online status as an RxJava stream and as a one-shot check.
 */
package com.mitavik.mobile.textgrabber.app.data.repository.network;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface NetworkRepository {

    Observable<Boolean> observeOnline();

    Single<Boolean> checkOnline();

}
