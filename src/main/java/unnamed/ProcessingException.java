/*
 * Checked failure of a translation request: the online service answered with an error, whose
 * message it carries.
 */
package unnamed;

public class ProcessingException extends Exception {
    public ProcessingException(String message) {
        super(message);
    }
}
