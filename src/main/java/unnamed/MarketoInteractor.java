/*
 * Contract for registering an email address; the Completable reports when that work ends.
 */
package unnamed;

import io.reactivex.Completable;

public abstract interface MarketoInteractor {
    public abstract Completable registerEmail(String email);
}
