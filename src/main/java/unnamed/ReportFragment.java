/*
 * Fragment that turns its host activity's lifecycle into Lifecycle events. install adds one
 * instance per activity under a fixed tag. Each callback calls super first. For create, start and
 * resume it then notifies the LifecycleCallbacks observer, before it passes the matching event to
 * dispatchEvent. Destroy clears the observer after its event is sent.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.os.Bundle;

public class ReportFragment extends Fragment {

    private static final String REPORT_FRAGMENT_TAG = "android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag";

    /**
     * Only registries receive events: the lifecycle of a LifecycleRegistryOwner, or the lifecycle
     * of a LifecycleOwner when that lifecycle is a LifecycleRegistry; any other activity gets
     * nothing.
     */
    private void dispatchEvent(Lifecycle.Event event) {
        Activity activity = getActivity();
        if (activity instanceof LifecycleRegistryOwner) {
            ((LifecycleRegistryOwner) activity).getLifecycle().handleLifecycleEvent(event);
        } else if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    /**
     * The three notify helpers do nothing when no observer is set.
     */
    private void notifyCreate(LifecycleCallbacks observer) {
        if (observer != null) {
            observer.onCreate();
        }
    }

    private void notifyStart(LifecycleCallbacks observer) {
        if (observer != null) {
            observer.onStart();
        }
    }

    private void notifyResume(LifecycleCallbacks observer) {
        if (observer != null) {
            observer.onResume();
        }
    }

    // Adds the reporting fragment to the activity once
    public static void install(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        // The tag lookup stops repeated install calls from adding a second fragment, which would
        // dispatch every event twice.
        if (manager.findFragmentByTag(REPORT_FRAGMENT_TAG) == null) {
            manager.beginTransaction().add(new ReportFragment(), REPORT_FRAGMENT_TAG).commit();
            // Runs the add at once, so the fragment is attached and findFragmentByTag sees it
            // before install returns.
            manager.executePendingTransactions();
        }
    }

    private LifecycleCallbacks observer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        notifyCreate(observer);
        dispatchEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatchEvent(Lifecycle.Event.ON_DESTROY);
        // Drops the observer after the destroy event so the fragment no longer refers to it.
        observer = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyResume(observer);
        dispatchEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        notifyStart(observer);
        dispatchEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchEvent(Lifecycle.Event.ON_STOP);
    }

    interface LifecycleCallbacks {
        void onCreate();

        void onStart();

        void onResume();
    }
}
