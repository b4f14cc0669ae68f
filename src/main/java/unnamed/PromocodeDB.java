/*
 * Immutable record of one stored promo code: a row id, a name, activation and expiry times as
 * longs, and an endless flag, with value equality and hashing over all five fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PromocodeDB {
    private final long activatedAt;
    private final long expiredAt;
    private final long id;
    private final boolean isEndless;
    private final String name;

    public PromocodeDB(long id, String name, long activatedAt, long expiredAt, boolean isEndless) {
        // A null name throws; the other fields are primitives and cannot be null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.activatedAt = activatedAt;
        this.expiredAt = expiredAt;
        this.isEndless = isEndless;
    }

    /**
     * When bit 1 of the mask is set, the id is replaced with -1: mask 1 gives id -1, while mask 0
     * keeps the given id. Other mask bits have no effect.
     */
    public PromocodeDB(long id, String name, long activatedAt, long expiredAt, boolean isEndless, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? -1L : id, name, activatedAt, expiredAt, isEndless);
    }

    public final String getName() {
        return this.name;
    }

    public final long getActivatedAt() {
        return this.activatedAt;
    }

    public final long getExpiredAt() {
        return this.expiredAt;
    }

    public final boolean isEndless() {
        return this.isEndless;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PromocodeDB) {
                PromocodeDB promocodeDB = (PromocodeDB) obj;
                // All five fields must match, including the id, so a record built with id -1 is
                // not equal to the same code read back with its row id.
                if (this.id == promocodeDB.id && Intrinsics.areEqual(this.name, promocodeDB.name) && this.activatedAt == promocodeDB.activatedAt && this.expiredAt == promocodeDB.expiredAt && this.isEndless == promocodeDB.isEndless) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        long id = this.id;
        String name = this.name;
        int endlessHash = 0;
        // Each long is folded to an int by XORing its high and low 32 bits, as Long.hashCode does;
        // for example, id 1 gives 1, and the result is then multiplied by 31 and the name's hash
        // added.
        int hashCode = (((int) (id ^ (id >>> 32))) * 31) + (name != null ? name.hashCode() : 0);
        long activatedAt = this.activatedAt;
        long expiredAt = this.expiredAt;
        // Each step multiplies the running hash by 31 before adding the next field's hash; a true
        // endless flag adds 1 at the end and false adds 0.
        int result = (((((hashCode * 31) + ((int) (activatedAt ^ (activatedAt >>> 32)))) * 31) + ((int) (expiredAt ^ (expiredAt >>> 32)))) * 31);
        boolean isEndless = this.isEndless;
        if (isEndless) {
            endlessHash = 1;
        }
        return result + endlessHash;
    }

    public String toString() {
        return "PromocodeDB(id=" + this.id + ", name=" + this.name + ", activatedAt=" + this.activatedAt + ", expiredAt=" + this.expiredAt + ", isEndless=" + this.isEndless + ")";
    }
}
