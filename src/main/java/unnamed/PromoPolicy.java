/*
 * Decides whether a promotion should be shown.
 */
package unnamed;

public abstract interface PromoPolicy {
    public abstract boolean shouldShowPromo();
}
