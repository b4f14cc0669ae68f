/*
 * Lists the three phases the store info panel cycles through: Visible, Hidden and Loading. Each is
 * a singleton. The reducers choose the next phase with instanceof checks, so any further subtype
 * makes them throw NoWhenBranchMatchedException.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StoreInfoState {
	private StoreInfoState() {
	}

	public StoreInfoState(DefaultConstructorMarker $constructor_marker) {
		this();
	}

	public static final class Visible extends StoreInfoState {
		public static final Visible INSTANCE;

		private Visible() {
			super((DefaultConstructorMarker)null);
		}

		static {
			Visible instance = new Visible();
			INSTANCE = instance;
		}
	}

	public static final class Hidden extends StoreInfoState {
		public static final Hidden INSTANCE;

		private Hidden() {
			super((DefaultConstructorMarker)null);
		}

		static {
			Hidden instance = new Hidden();
			INSTANCE = instance;
		}
	}

	public static final class Loading extends StoreInfoState {
		public static final Loading INSTANCE;

		private Loading() {
			super((DefaultConstructorMarker)null);
		}

		static {
			Loading instance = new Loading();
			INSTANCE = instance;
		}
	}
}
