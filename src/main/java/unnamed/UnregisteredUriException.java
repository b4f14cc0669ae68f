/*
 * Unchecked exception thrown when no UriHandler matches a requested Uri.
 */
package unnamed;

public class UnregisteredUriException
        extends RuntimeException
{
    public UnregisteredUriException(String message) {
        super(message);
    }
}
