package unnamed;

/** A feature switch that ROOT_SCOPE serves; RootScopeModule binds it, no caller asks it anything yet. */
public interface FeatureFlag {
}
