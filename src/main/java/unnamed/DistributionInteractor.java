/*
 * Reports whether a distribution is currently available, as a plain boolean.
 */
package unnamed;

public interface DistributionInteractor {
    boolean isAvailable();
}
