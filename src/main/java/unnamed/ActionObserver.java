/*
 * Single accept callback that both text observer interfaces extend, so TextObserverGroup can call
 * it on either list.
 */
package unnamed;

public interface ActionObserver {
    void onAccept();
}
