package unnamed;

/**
 * The e-mail that the marketing dialog collected and that still waits to be sent.
 */
public interface EmailPreferences {
    boolean hasPendingEmail();

    void setHasPendingEmail(boolean hasPendingEmail);

    String getPendingEmail();

    void setPendingEmail(String email);
}
