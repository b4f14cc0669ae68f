/*
 * Immutable value pairing an EmailStatus with an acceptance-error flag, compared, hashed and
 * printed by both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MarketoDataStatus {
	private final EmailStatus emailStatus;
	private final boolean hasErrorAccept;

	public MarketoDataStatus(EmailStatus emailStatus, boolean hasErrorAccept) {
		// emailStatus is never null, so the null branch in hashCode never applies.
		Intrinsics.checkParameterIsNotNull(emailStatus, "emailStatus");
		this.emailStatus = emailStatus;
		this.hasErrorAccept = hasErrorAccept;
	}

	public final EmailStatus getEmailStatus() {
		return this.emailStatus;
	}

	public final boolean getHasErrorAccept() {
		return this.hasErrorAccept;
	}

	@Override
	public int hashCode() {
		EmailStatus emailStatus2 = this.emailStatus;
		// The hash is emailStatus.hashCode() times 31, plus 1 when the flag is set; for example,
		// status hash h gives 31h + 1 with true and 31h with false.
		int hashCode = (emailStatus2 != null ? emailStatus2.hashCode() : 0) * 31;
		boolean hasErrorAccept = this.hasErrorAccept;
		if (hasErrorAccept) {
			hasErrorAccept = true;
		}
		return hashCode + (hasErrorAccept ? 1 : 0);
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof MarketoDataStatus) {
				MarketoDataStatus marketoDataStatus = (MarketoDataStatus) obj;
				// Equal only to another MarketoDataStatus with the same status and the same flag.
				if (Intrinsics.areEqual(this.emailStatus, marketoDataStatus.emailStatus) && this.hasErrorAccept == marketoDataStatus.hasErrorAccept) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "MarketoDataStatus(emailStatus=" + this.emailStatus + ", hasErrorAccept=" + this.hasErrorAccept + ")";
	}
}
