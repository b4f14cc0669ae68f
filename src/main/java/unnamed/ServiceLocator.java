/*
 * Returns a system service by name, cast unchecked to whatever type the caller assigns it to.
 */
package unnamed;

import android.content.Context;

public class ServiceLocator {

    @SuppressWarnings("unchecked")
    public static <S> S getService(Context context, String serviceName) {
        return (S) context.getSystemService(serviceName);
    }

}
