package unnamed;

/** The ActivityTracker RootScopeModule binds. */
public final class ActivityTrackerImpl implements ActivityTracker {
}
