package unnamed;

/*
 * The e-mail that MarketoSubmitTask could not send yet, kept until ScopeHolder resends it at start-up.
 */
public interface EmailPreferences {
    boolean hasPendingEmail();

    void setHasPendingEmail(boolean hasPendingEmail);

    String getPendingEmail();

    void setPendingEmail(String email);
}
