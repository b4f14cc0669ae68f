/*
 * Toothpick factory that builds a new interactor on each request from the Context, repository and
 * email preferences resolved in the given scope. getTargetScope returns that scope unchanged, and
 * the factory reports no scope or singleton annotation.
 */
package unnamed;

import android.content.Context;
import toothpick.Factory;
import toothpick.Scope;

public final class MarketoInteractorFactory implements Factory {
	public MarketoInteractorImpl create(Scope scope) {
		Scope s = this.getTargetScope(scope);
		return new MarketoInteractorImpl(s.getInstance(Context.class), s.getInstance(MarketoRepository.class), s.getInstance(EmailPreferences.class));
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
