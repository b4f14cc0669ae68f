/*
 * Maps Uris to handlers: each handler gets an index in a list, and that index is the code stored
 * in the matcher for each of its routes.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class UriRouter {
    private final UriMatcherNode matcher = new UriMatcherNode(-1);
    private final List<UriHandler> handlers = new ArrayList<>();

    public void addRoute(String authority, String path, UriHandler handler) {
        int routeCode;
        // A handler added again, judged by equals, reuses its first index, so several routes can
        // share one handler.
        if (handlers.contains(handler)) {
            routeCode = handlers.indexOf(handler);
        } else {
            handlers.add(handler);
            routeCode = handlers.size() - 1;
        }

        matcher.addURI(authority, path, routeCode);
    }

    public UriHandler findHandler(Uri uri) {
        int routeCode = matcher.match(uri);
        // The root is built with -1, and any negative or out-of-range code means no route, so null
        // is returned.
        if (routeCode < 0 || routeCode >= handlers.size()) {
            return null;
        }

        return handlers.get(routeCode);
    }
}
