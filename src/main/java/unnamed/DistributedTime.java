/*
 * Immutable value pairing two non-null dates, with equality, hash and text all derived from both
 * fields.
 */
package unnamed;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

/**
 *  Time interval with a start and an end date
 */
public final class DistributedTime {
    private final Date end;
    private final Date start;

    /**
     * Throws if either date is null, so both fields are non-null for every instance.
     */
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

    /**
     * Equal when the other object is also a DistributedTime and both start and end compare equal
     * through Date.equals; the same instance short-circuits to true.
     */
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

    /**
     * Computes 31 * start hash + end hash, with 0 for a null field; for example, start hash 2 and
     * end hash 5 give 2 * 31 + 5 = 67.
     */
    public int hashCode() {
        Date start = this.start;
        int endHash = 0;
        int hashCode = (start != null ? start.hashCode() : 0) * 31;
        Date end = this.end;
        if (end != null) {
            endHash = end.hashCode();
        }
        return hashCode + endHash;
    }

    public String toString() {
        return "DistributedTime(start=" + this.start + ", end=" + this.end + ")";
    }
}
