package unnamed;

import toothpick.Scope;

public final class BitmapCropperFactory implements ComponentFactory {
	public BitmapCropper create(Scope scope) {
		return new BitmapCropper();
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
