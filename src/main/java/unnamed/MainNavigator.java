/*
 * Opens the intro activity from a context held for the navigator's lifetime.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.mitavik.mobile.textgrabber.app.ui.view.activity.IntroActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainNavigator {

    private final Context context;

    public MainNavigator(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void openIntroScreen() {
        Intent intent = new Intent(this.context, IntroActivity.class);
        // NEW_TASK lets startActivity run from a context that is not an activity, such as the
        // application context. Without it, Android throws when launching from such a context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }
}
