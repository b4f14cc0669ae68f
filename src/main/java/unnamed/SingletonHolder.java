/*
 * Empty holder whose only instance is INSTANCE, since the constructor is private.
 */
package unnamed;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
