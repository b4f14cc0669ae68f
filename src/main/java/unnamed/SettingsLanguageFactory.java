/*
 * Toothpick factory that builds a new SettingsLanguageHolder on each request from the
 * LanguagePairStore resolved in the given scope. It returns that scope unchanged and reports no
 * scope or singleton annotation.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsLanguageFactory implements Factory {
	public SettingsLanguageHolder create(Scope scope) {
		return new SettingsLanguageHolder(this.getTargetScope(scope).getInstance(LanguagePairStore.class));
	}

	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public Object createInstance(Scope scope) {
		return create(scope);
	}

	@Override
	public boolean hasProvidesSingletonInScopeAnnotation() {
		return false;
	}
}
