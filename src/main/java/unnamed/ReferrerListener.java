/*
 * Callback told when referrer data is ready, or when it fails with an integer result code.
 */
package unnamed;

public interface ReferrerListener {

  void onReferrerReady();

  void onReferrerError(int resultCode);
}
