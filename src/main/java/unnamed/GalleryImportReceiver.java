/*
 * Runs a callback when the gallery-import-completed action is broadcast inside the app. register
 * and unregister attach this receiver to LocalBroadcastManager with a filter for that one action.
 * onReceive checks the action again before invoking the stored function, which runs once per
 * matching broadcast while the receiver is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * BroadcastReceiver that listens for gallery import complete broadcasts to perform actions after gallery import is completed.
 */
public final class GalleryImportReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Shared by every instance, this filter matches only the single action string that onReceive
     * compares against.
     */
    private static final IntentFilter receiverFilter = new IntentFilter("GalleryImportCompleteReceiver.ACTION_GALLERY_IMPORT_COMPLETED");
    private final Function0<Unit> onImportCompleted;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public GalleryImportReceiver(Function0<Unit> onImportCompleted) {
        this.onImportCompleted = onImportCompleted;
    }

    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, receiverFilter);
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // areEqual is null-safe, so an intent with no action is ignored instead of throwing.
        if (Intrinsics.areEqual((Object) "GalleryImportCompleteReceiver.ACTION_GALLERY_IMPORT_COMPLETED", (Object) intent.getAction())) {
            this.onImportCompleted.invoke();
        }
    }
}
