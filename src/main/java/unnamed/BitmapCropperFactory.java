/*
 * Toothpick factory that makes a new BitmapCropper on each request, uses the given scope unchanged
 * and reports no scope or singleton annotation.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class BitmapCropperFactory implements Factory {
	public BitmapCropper create(Scope scope) {
		return new BitmapCropper();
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
