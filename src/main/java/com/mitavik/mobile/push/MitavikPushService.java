/*
 * A push-message service that turns incoming push extras into either an in-app dialog or a web
 * page. onMessage reads the header, message, link, rich-page id and dialog JSON. It passes them to
 * choiceActions. choiceActions parses the dialog, fills its gaps from the header and message, and
 * serializes it back to JSON. It then either shows the dialog or web page at once, when
 * Aliveable.Builder.hasActive() is true, or posts a notification whose tap leads there. Concrete
 * subclasses supply the main activity class and the notification icon.
 */
package com.mitavik.mobile.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.mitavik.mobile.push.dialog.PushDialog;
import com.mitavik.mobile.push.dialog.model.ActionPushData;
import com.mitavik.mobile.push.dialog.model.DialogPushData;
import com.mitavik.mobile.push.ui.Aliveable;
import com.mitavik.mobile.push.ui.WebsiteActivity;
import com.arellomobile.android.push.PushGCMIntentService;
import com.google.gson.Gson;

import java.util.Locale;

public abstract class MitavikPushService extends PushGCMIntentService {

    public static String DIALOG_NOTIF = ".notify_dialog";
    public static String WEB_NOTIF = ".notify_web";

    @Override
    protected void onMessage(final Context context, final Intent intent) {
        Log.i("CustomPushService", "Received message: " + intent.getExtras().toString());

        String header = null;
        String message = null;
        String URL = null;
        String jsonDialog = null;
        String richHtml = null;

        if (intent.hasExtra("header"))
            header = intent.getStringExtra("header");

        if (intent.hasExtra("title"))
            message = intent.getStringExtra("title");

        if (intent.hasExtra("l"))
            URL = intent.getStringExtra("l");

        if (intent.hasExtra("h"))
            richHtml = intent.getStringExtra("h");

        if (intent.hasExtra("u"))
            jsonDialog = intent.getStringExtra("u");

        if (TextUtils.isEmpty(richHtml) && TextUtils.isEmpty(URL)) {

        } else if (!TextUtils.isEmpty(richHtml)) {
            // A rich-page id takes precedence over a plain link: URL becomes the fixed pages base
            // followed by that id.
            final String base = "https://cp.pushwoosh.com/pages/";
            URL = base + richHtml;
        }
        choiceActions(context, header, message, URL, jsonDialog);

    }

    /**
     * Nothing is shown unless both header and message are non-empty; in that case the push is
     * silently dropped.
     */
    private void choiceActions(final Context context, String header, final String message, final String URL, String json) {
        // Read before parsing so the whole message is routed by a single answer.
        boolean active = Aliveable.Builder.hasActive();
        DialogPushData dialog = PushDialog.Builder.parser(json);
        // Records whether the push carried its own dialog before a default replaces it; this later
        // decides between the dialog and the web page.
        boolean noPayload = dialog == null;


        if (dialog == null) {
            // Default dialog with only an OK button, so a push without dialog JSON (or with JSON
            // that fails to parse) still has something to show.
            String buttonOk = "{\"buttonOk\":{\"title\":\"OK\"}}";
            dialog = PushDialog.Builder.parser(buttonOk);
        }

        if (!TextUtils.isEmpty(header) && !TextUtils.isEmpty(message)) {
            // Values from the payload win; header and message only fill empty title or message.
            if (TextUtils.isEmpty(dialog.getTitle()))
                dialog.setTitle(header);

            if (TextUtils.isEmpty(dialog.getMessage()))
                dialog.setMessage(message);

            dialog.setNotShowDialog(dialog.isNotShowDialog());
            if (dialog.getButtonOk() != null) {

                // A button needs a non-empty title, because PushDialog only attaches a click
                // listener, or launches the action directly, when the title is set.
                if (TextUtils.isEmpty(dialog.getButtonOk().getTitle()))
                    dialog.getButtonOk().setTitle("OK");

                if (dialog.getButtonOk().getAction() != null) {
                    ActionPushData action = dialog.getButtonOk().getAction();
                    if (action != null && action.getActivity() != null) {
                        // Only an action that targets the website activity (matched
                        // case-insensitively) and has no params of its own gets the push link
                        // attached. addParamsOk returns the dialog to keep using.
                        if (action.getParams() == null && !TextUtils.isEmpty(URL)) {
                            String activityName = action.getActivity();
                            if (TextUtils.equals(activityName.toLowerCase(Locale.getDefault()), "websiteactivity")) {
                                dialog = ActionPushData.addParamsOk(dialog, URL);
                            }
                        }
                    }
                }
            }

            if (dialog.getButtonCancel() != null) {

                if (TextUtils.isEmpty(dialog.getButtonCancel().getTitle()))
                    dialog.getButtonCancel().setTitle("Cancel");

                if (dialog.getButtonCancel().getAction() != null) {
                    ActionPushData action = dialog.getButtonCancel().getAction();
                    if (action != null && action.getActivity() != null) {
                        if (action.getParams() == null && !TextUtils.isEmpty(URL)) {
                            String activityName = action.getActivity();
                            if (TextUtils.equals(activityName.toLowerCase(Locale.getDefault()), "websiteactivity")) {
                                dialog = ActionPushData.addParamsCancel(dialog, URL);
                            }
                        }
                    }
                }
            }

            Gson gson = new Gson();
            String dialogJson = gson.toJson(dialog);

            // Without a dialog payload a push carrying a link opens it in the webview; otherwise
            // the dialog is used.
            if (!TextUtils.isEmpty(dialogJson) && !(noPayload && !TextUtils.isEmpty(URL))) {
                // When active, the dialog is shown right away by broadcast; otherwise a
                // notification carries the JSON until tapped.
                if (active) {
                    showDialog(context, dialogJson);
                } else {
                    showNotificationDialog(context, header, message, dialogJson, System.currentTimeMillis());
                }

            } else if (!TextUtils.isEmpty(URL)) {
                if (active) {
                    showWebview(context, header, message, URL);
                } else {
                    showNotificationWebview(context, header, message, URL, System.currentTimeMillis());
                }
            }

        }
    }

    private void showNotificationDialog(Context context, String tickertext, String title, String json, long when) {
        // The notification tag is a hash of ticker, title and JSON, and the id is fixed at 1. So a
        // repeat of an identical push replaces the earlier notification, while different pushes
        // stack.
        final String uniqueTimeIdentifier = String.valueOf((tickertext + title + json).hashCode());

        Intent intent = new Intent(context, getMainActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // "data" is the extra that PushDialog.Builder.init reads the dialog JSON from.
        intent.putExtra("data", json);
        // The action is distinct for each tag, so the PendingIntents built later with request code
        // 0 are not treated as equal and don't reuse each other's extras.
        intent.setAction(context.getPackageName() + DIALOG_NOTIF + "." + uniqueTimeIdentifier);
        final int id = 1;
        final Bitmap bigIcon = BitmapFactory.decodeResource(context.getResources(), getIconNotificationResId());

        NotificationCompat.Builder builder = buildNotification(intent, context, bigIcon, tickertext, title, when);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        nm.notify(uniqueTimeIdentifier, id, builder.build());
    }


    private void showDialog(Context context, String json) {
        // setPackage keeps this broadcast inside the app's own package; the JSON travels under the
        // key below.
        Intent intent = new Intent("com.mitavik.mobile.push.action.ACTION_SHOW_PUSH_DIALOG");
        String packageName = context.getPackageName();
        intent.setPackage(packageName);

        intent.putExtra("com.mitavik.mobile.push.key.KEY_JSON_PUSH_DIALOG", json);

        context.sendBroadcast(intent);
    }

    private void showNotificationWebview(Context context, String tickertext, String title, String URL, long when) {
        // Web notifications are keyed only by the link's hash with id 2, so two pushes with the
        // same link replace each other even if their texts differ.
        final String uniqueTimeIdentifier = String.valueOf((URL).hashCode());
        Intent intent = new Intent(context, WebsiteActivity.class);
        intent.putExtra("url", URL);
        intent.setAction(context.getPackageName() + WEB_NOTIF + "." + uniqueTimeIdentifier);
        final int id = 2;

        final Bitmap bigIcon = BitmapFactory.decodeResource(context.getResources(), getIconNotificationResId());

        NotificationCompat.Builder builder = buildNotification(intent, context, bigIcon, tickertext, title, when);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        nm.notify(uniqueTimeIdentifier, id, builder.build());

    }

    private void showWebview(Context context, String tickertext, String title, String URL) {
        Intent mIntent = new Intent(context, WebsiteActivity.class);
        // Needed because the context here is a service, and starting an activity from outside an
        // activity requires a new task.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("url", URL);
        String uniqueTimeIdentifier = String.valueOf((URL).hashCode());
        // Same action format as the web notification, so both paths build alike intents for the
        // same link.
        mIntent.setAction(context.getPackageName() + WEB_NOTIF + "." + uniqueTimeIdentifier);
        context.startActivity(mIntent);
    }

    /**
     * The back stack puts the main activity under the target intent, so leaving the opened screen
     * returns to the main activity instead of closing the app.
     */
    private NotificationCompat.Builder buildNotification(Intent intent, Context context, Bitmap bigIcon, String tickertext, String title, long when) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        Intent mainIntent = new Intent(context, getMainActivity());
        taskStackBuilder.addNextIntent(mainIntent);
        if (intent != null) {
            taskStackBuilder.addNextIntent(intent);
        }
        // Pattern in milliseconds: wait 0, vibrate 500, pause 250, vibrate 500.
        builder.setVibrate(new long[]{0, 500, 250, 500});
        builder.setAutoCancel(true);
        builder.setWhen(0L);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setTicker(tickertext);
        builder.setContentTitle(tickertext);
        builder.setContentText(title);
        builder.setSmallIcon(getIconNotificationResId());
        // Auto-cancel removes the notification once this intent is tapped.
        builder.setContentIntent(taskStackBuilder.getPendingIntent(0, 0));
        return builder;
    }


    /**
     * Activity used as the base of every notification back stack and as the target for dialog
     * notifications.
     */
    protected abstract <E extends Activity> Class<E> getMainActivity();

    /**
     * Resource id of the notification's small icon.
     */
    protected abstract int getIconNotificationResId();
}
