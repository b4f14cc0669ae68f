/*
 * Turns two navigation callbacks into activity launches from a stored context. A missing payload
 * opens the splash screen, and a store request opens the store screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.mitavik.mobile.textgrabber.app.ui.view.activity.SplashActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.StoreActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SplashNavigator implements NavigationCallbacks {

    private final Context context;

    public SplashNavigator(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final void onNoPayload() {
        Intent intent = new Intent(this.context, SplashActivity.class);
        // NEW_TASK allows launching from a context that is not an activity. REORDER_TO_FRONT
        // brings an existing instance of the activity forward instead of starting another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.context.startActivity(intent);
    }

    @Override
    public final void onOpenStoreRequested() {
        Intent intent = new Intent(this.context, StoreActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.context.startActivity(intent);
    }
}
