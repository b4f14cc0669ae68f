package unnamed;

/** The FeatureFlag RootScopeModule binds: the feature stays off. */
public final class DisabledFeatureFlag implements FeatureFlag {
}
