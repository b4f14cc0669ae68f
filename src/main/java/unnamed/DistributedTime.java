package unnamed;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

/**
 *  Time interval with a start and an end date
 */
public final class DistributedTime {
    private final Date end;
    private final Date start;

    public DistributedTime(Date start, Date end) {
        Intrinsics.checkParameterIsNotNull(start, "start");
        Intrinsics.checkParameterIsNotNull(end, "end");
        this.start = start;
        this.end = end;
    }

    public final Date getStart() {
        return this.start;
    }

    public final Date getEnd() {
        return this.end;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DistributedTime) {
                DistributedTime distributedTime = (DistributedTime) obj;
                if (Intrinsics.areEqual(this.start, distributedTime.start) && Intrinsics.areEqual(this.end, distributedTime.end)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Date date = this.start;
        int i = 0;
        int hashCode = (date != null ? date.hashCode() : 0) * 31;
        Date date2 = this.end;
        if (date2 != null) {
            i = date2.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "DistributedTime(start=" + this.start + ", end=" + this.end + ")";
    }
}
