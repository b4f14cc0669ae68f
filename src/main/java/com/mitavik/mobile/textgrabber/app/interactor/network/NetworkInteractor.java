/*
 * Exposes connectivity both as a one-shot Single check and as an Observable stream of state
 * changes.
 */
package com.mitavik.mobile.textgrabber.app.interactor.network;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface NetworkInteractor {
    Single<Boolean> isNetworkAvailable();

    Observable<Boolean> observeNetworkState();
}
