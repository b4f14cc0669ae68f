/*
 * Holds a tree of URI patterns with one level per token: the first level is the authority and each
 * deeper level is a path segment. addURI walks or extends the tree and stores the code on the last
 * node. match walks the same levels with a concrete URI, tries each node's children in insertion
 * order and takes the first that fits. A # segment matches only digit strings, * matches any
 * segment, and any other text must match exactly. Nodes created along the way keep code -1, so a
 * URI that ends at a non-terminal node matches as -1.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UriMatcherNode {
    private int code;
    private int matchType;
    private List<UriMatcherNode> children = new ArrayList<>();
    private String segment = null;

    private UriMatcherNode() {
        this.code = -1;
        this.matchType = -1;
    }

    public UriMatcherNode(int code) {
        this.code = code;
        this.matchType = -1;
    }

    /**
     * Negative codes throw, and 0 is allowed. A null path registers the authority alone. Otherwise
     * the first character is dropped when it is char code 47, and the rest is split on '/'.
     */
    public void addURI(String authority, String path, int code) {
        if (code < 0) {
            throw new IllegalArgumentException("code " + code + " is invalid: it must be positive");
        } else {
            String[] tokens = null;
            if (path != null) {
                String rest = path;
                if (path.length() > 0 && path.charAt(0) == 47) {
                    rest = path.substring(1);
                }

                tokens = rest.split("/");
            }

            int numTokens = tokens != null ? tokens.length : 0;
            UriMatcherNode node = this;

            int result;
            for (result = -1; result < numTokens; ++result) {
                String token = authority;
                if (result >= 0) {
                    token = tokens[result];
                }

                List<UriMatcherNode> children = node.children;
                int numChildren = children.size();

                int i;
                UriMatcherNode child;
                for (i = 0; i < numChildren; ++i) {
                    child = children.get(i);
                    if (token.equals(child.segment)) {
                        node = child;
                        break;
                    }
                }

                if (i == numChildren) {
                    child = new UriMatcherNode();
                    if ("#".equals(token)) {
                        child.matchType = 1;
                    } else if ("*".equals(token)) {
                        child.matchType = 2;
                    } else {
                        child.matchType = 0;
                    }

                    child.segment = token;
                    node.children.add(child);
                    node = child;
                }
            }

            node.code = code;
        }
    }

    public int match(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        int numSegments = pathSegments.size();
        // A URI with neither an authority nor a path returns the root's own code, which the public
        // constructor sets.
        if (numSegments == 0 && uri.getAuthority() == null) {
            return this.code;
        } else {
            UriMatcherNode node = this;

            for (int i = -1; i < numSegments; ++i) {
                String token = uri.getAuthority();
                if (i >= 0) {
                    token = pathSegments.get(i);
                }

                List<UriMatcherNode> children = node.children;
                int numChildren = children.size();
                node = null;

                for (int j = 0; j < numChildren; ++j) {
                    UriMatcherNode child = children.get(j);
                    switch (child.matchType) {
                        case 0:
                            if (TextUtils.equals(child.segment, token)) {
                                node = child;
                            }
                            break;
                        case 1:
                            boolean isDigit = true;
                            // An empty token skips this loop and so counts as all digits.
                            for (int k = 0, len = token.length(); k < len; ++k) {
                                char c = token.charAt(k);
                                if (c < '0' || c > '9') {
                                    isDigit = false;
                                    break;
                                }
                            }
                            if (isDigit) {
                                node = child;
                            }
                            break;
                        case 2:
                            node = child;
                            break;
                    }

                    if (node != null) {
                        break;
                    }
                }

                // If no child fits this level, the whole URI fails with -1 regardless of later
                // segments.
                if (node == null) {
                    return -1;
                }
            }
            return node.code;
        }
    }
}
