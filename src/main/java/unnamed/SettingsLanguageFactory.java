package unnamed;

import toothpick.Scope;

public final class SettingsLanguageFactory implements ComponentFactory {
	public SettingsLanguageHolder create(Scope scope) {
		return new SettingsLanguageHolder(this.resolveScope(scope).getInstance(LanguagePairStore.class));
	}

	@Override
	public Scope resolveScope(Scope scope) {
		return scope;
	}

	@Override
	public boolean isScoped() {
		return false;
	}

	@Override
	public Object provide(Scope scope) {
		return create(scope);
	}

	@Override
	public boolean isRetained() {
		return false;
	}
}
