package unnamed;

import android.content.Context;
import toothpick.Scope;

public final class MarketoInteractorFactory implements ComponentFactory {
	public MarketoInteractorImpl create(Scope scope) {
		Scope s = this.resolveScope(scope);
		return new MarketoInteractorImpl(s.getInstance(Context.class), s.getInstance(MarketoRepository.class), s.getInstance(EmailPreferences.class));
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
