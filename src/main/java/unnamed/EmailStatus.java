/*
 * Enumerates three email states that MarketoDataStatus carries: empty, incorrect, or no error.
 */
package unnamed;

public enum EmailStatus {
	EMPTY_EMAIL,
	INCORRECT_EMAIL,
	NO_ERROR;
	
	public static final Companion Companion = new Companion();

	public static final class Companion {
		private Companion() {
		}
	}
}
