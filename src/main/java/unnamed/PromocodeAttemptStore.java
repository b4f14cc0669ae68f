/*
 * Storage contract for counting promocode attempts and keeping a single promocode time value.
 */
package unnamed;

public interface PromocodeAttemptStore {
    void incrementAttemptCounter();

    void resetAttemptCounter();

    int getAttemptCounter();

    long getPromocodeTime();

    void setPromocodeTime(long promocodeTime);
}
