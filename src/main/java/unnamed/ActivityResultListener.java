/*
 * Lets a host activity receive dialog results when no target or parent fragment exists.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
