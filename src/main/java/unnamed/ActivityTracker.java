package unnamed;

/** Tracks the app's activities for ROOT_SCOPE; RootScopeModule binds it, no caller asks it anything yet. */
public interface ActivityTracker {
}
