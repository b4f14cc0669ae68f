/*
 * Abstract client for install referrer details. Callers obtain one through
 * newBuilder(context).build(), which rejects a null context and returns a ReferrerClientImpl.
 * Implementations report readiness, accept a listener, fetch details (possibly throwing
 * RemoteException) and disconnect.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public abstract class ReferrerClient {

  public abstract boolean isReady();

  public abstract void setListener(ReferrerListener listener);

  public abstract ReferrerDetails fetchReferrer() throws RemoteException;

  public abstract void disconnect();

  public static Builder newBuilder(Context context) {
    return new Builder(context);
  }

  public static final class Builder {
    private final Context mContext;

    private Builder(Context context) {
      mContext = context;
    }

    public ReferrerClient build() {
      if (mContext == null) {
        throw new IllegalArgumentException("Please provide a valid Context.");
      }
      return new ReferrerClientImpl(mContext);
    }
  }
}
