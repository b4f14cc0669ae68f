package unnamed;

/** Member injector registry that ModuleRegistry asks in turn; it holds no injectors of its own. */
public final class SharedMemberInjectorRegistry extends cwr {
}
