/*
 * Receives deep-link params from Branch through branchListener and passes each link, with its
 * source, to a fixed list of processors. A clicked Branch link is dispatched with its params, and
 * a non-Branch link is dispatched with null params, using the waiting pendingIntent. resolveSource
 * labels the non-Branch case as OneSignal, unknown view action or none. The pending intent is
 * cleared after every callback.
 */
package com.mitavik.mobile.textgrabber.app.legacy.deeplinking;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.mitavik.mobile.analytics.onesignal.interactor.OneSignalInteractor;
import com.mitavik.mobile.branch.BranchDelegator;
import com.mitavik.mobile.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Handling of deep link params received from Branch and Onesignal.
 * Depending on the deep link resource, intent or push is passed to the registered processors.
 */
public class DeepLinkParamsHandler {

    public final static JSONObject emptyParams = new JSONObject();

    public final AppCompatActivity activity;

    public final BranchDelegator branchDelegator;

    public final OneSignalInteractor oneSignalInteractor;

    /**
     * The intent waiting for Branch params; branchListener reads it and resets it to null after
     * each callback, so a given intent is dispatched at most once by the listener.
     */
    public Intent pendingIntent;

    /**
     * Static and shared by every handler instance, and iterated in insertion order: route,
     * promocode, then local.
     */
    public final static List<DeepLinkProcessor> processors;

    static {
        processors = new ArrayList<>();
        processors.add(new BranchRouteDeepLinkProcessor());
        processors.add(new BranchPromocodeDeepLinkProcessor());
        processors.add(new LocalDeepLinkProcessor());
    }

    public DeepLinkParamsHandler(AppCompatActivity activity,
                                 BranchDelegator branchDelegator,
                                 OneSignalInteractor oneSignalInteractor) {
        this.activity = activity;
        this.branchDelegator = branchDelegator;
        this.oneSignalInteractor = oneSignalInteractor;
    }

    public final BranchDelegator.BranchDelegatorListener branchListener =
            new BranchDelegator.BranchDelegatorListener() {

                @Override
                public void onParamsReceived(JSONObject params) {
                    // optString yields an empty string for a missing key, so an absent flag counts
                    // as not clicked.
                    boolean isClicked = Boolean.toString(true).equals(params.optString("+clicked_branch_link"));
                    boolean hasNonBranchLink = params.has("+non_branch_link");

                    Logger.log("DeepLinkParamsHandler", "isClicked=" + isClicked + "; hasNonBranchLink=" + hasNonBranchLink);

                    Intent intent = pendingIntent;
                    if (isClicked) {
                        Logger.d("DeepLinkParamsHandler", "Referring params = " + params);
                        // For a Branch click the params are passed through, and pendingIntent may
                        // be null here, which only LocalDeepLinkProcessor checks for.
                        dispatchDeepLink(DeepLinkSource.BRANCH, pendingIntent, params);
                    } else if (hasNonBranchLink && intent != null) {
                        // isClicked is false on this path, so resolveSource can only return
                        // ONESIGNAL, UNKNOWN or NONE here.
                        DeepLinkSource deepLinkSource = resolveSource(intent, params);
                        dispatchDeepLink(deepLinkSource, intent, null);
                    }
                    // Cleared on every path, including when nothing was dispatched.
                    pendingIntent = null;
                }
            };

    /**
     * Resolves source of deep link params - could be OneSignal, Branch or other.
     */
    public final DeepLinkSource resolveSource(Intent intent, JSONObject params) {
        // OneSignal is asked first and its handleIntent is always called, so it wins over the
        // Branch flag; an ACTION_VIEW intent that neither claims is UNKNOWN, and anything else is
        // NONE.
        boolean isClicked = Boolean.toString(true).equals(params.optString("+clicked_branch_link"));
        if (oneSignalInteractor.handleIntent(intent)) {
            return DeepLinkSource.ONESIGNAL;
        } else if (isClicked) {
            return DeepLinkSource.BRANCH;
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            return DeepLinkSource.UNKNOWN;
        } else {
            return DeepLinkSource.NONE;
        }
    }

    public final void dispatchDeepLink(DeepLinkSource source, Intent intent, JSONObject params) {
        boolean deepLinkHandled = false;
        for (DeepLinkProcessor processor : processors) {
            // Because |= does not short-circuit, every processor runs even after an earlier one
            // returns true, so params with both "route" and "promocode" start two premium checks.
            deepLinkHandled |= processor.process(activity, source, intent, params);
        }
        // Reached only when all three processors returned false, in which case the link is logged
        // and dropped.
        if (!deepLinkHandled) {
            Logger.log("DeepLinkParamsHandler", "Deep link resource not found");
        }
    }
}
