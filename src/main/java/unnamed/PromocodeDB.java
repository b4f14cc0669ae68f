package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PromocodeDB {
    private final long activatedAt;
    private final long expiredAt;
    private final long id;
    private final boolean isEndless;
    private final String name;

    public PromocodeDB(long j, String str, long j2, long j3, boolean z) {
        Intrinsics.checkNotNullParameter(str, "name");
        this.id = j;
        this.name = str;
        this.activatedAt = j2;
        this.expiredAt = j3;
        this.isEndless = z;
    }

    public PromocodeDB(long j, String str, long j2, long j3, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? -1L : j, str, j2, j3, z);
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
