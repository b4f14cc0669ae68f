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
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.activatedAt = activatedAt;
        this.expiredAt = expiredAt;
        this.isEndless = isEndless;
    }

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
                if (this.id == promocodeDB.id && Intrinsics.areEqual(this.name, promocodeDB.name) && this.activatedAt == promocodeDB.activatedAt && this.expiredAt == promocodeDB.expiredAt && this.isEndless == promocodeDB.isEndless) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        long j = this.id;
        String str = this.name;
        int i = 0;
        int hashCode = (((int) (j ^ (j >>> 32))) * 31) + (str != null ? str.hashCode() : 0);
        long j2 = this.activatedAt;
        long j3 = this.expiredAt;
        int i2 = (((((hashCode * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + ((int) (j3 ^ (j3 >>> 32)))) * 31);
        boolean z = this.isEndless;
        if (z) {
            i = 1;
        }
        return i2 + i;
    }

    public String toString() {
        return "PromocodeDB(id=" + this.id + ", name=" + this.name + ", activatedAt=" + this.activatedAt + ", expiredAt=" + this.expiredAt + ", isEndless=" + this.isEndless + ")";
    }
}
