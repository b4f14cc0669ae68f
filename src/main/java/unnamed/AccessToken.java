/*
 * Holds an access token string, bound to the name access_token by its annotations, and formats it
 * as an Authorization header value. DEFAULT is one Builder created in the static initializer.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccessToken {

    public static final AccessToken.Builder DEFAULT;

    public final String getAuthorizationHeader() {
        // Uses the Bearer scheme. If accessToken was never set, the result is "Bearer null",
        // because string concatenation renders null that way.
        return "Bearer " + this.accessToken;
    }

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    static {
        DEFAULT = new AccessToken.Builder(null);
    }

    public static final class Builder {

        private Builder() {
            super();
        }

        public Builder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
