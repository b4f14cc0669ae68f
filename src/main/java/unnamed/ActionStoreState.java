/*
 * Defines the closed set of states the store screen can render, plus the option, error and
 * subscription kinds they refer to. Each abstract base has a private no-arg constructor and a
 * public one taking a DefaultConstructorMarker, so new subtypes are only practical as nested
 * classes here. Stateless cases are singletons reached through INSTANCE. ErrorState, PurchaseState,
 * PricesState and LoadingState hold one field each, and their equals and hashCode compare that
 * field.
 */
package unnamed;

import org.solovyev.android.checkout.Sku;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ActionStoreState {
	private ActionStoreState() {
	}

	/**
	 * Callers pass null here; the marker only gives this constructor a signature distinct from the
	 * private one.
	 */
	public ActionStoreState(DefaultConstructorMarker $constructor_marker) {
		this();
	}

	/**
	 * Kinds of list entries. OptionTypeA, B and C are singletons, while OptionTypeD is open and
	 * has two singleton variants of its own: CloseAction (restore purchases) and PurchaseAction (join).
	 */
	public abstract static class ListItemType {
		private ListItemType() {
		}

		public ListItemType(DefaultConstructorMarker $constructor_marker) {
			this();
		}

		public static final class OptionTypeB extends ListItemType {
			/**
			 * The only instance, created when the class is initialised. equals is not overridden,
			 * so checks against it rely on identity, as for every singleton in this file.
			 */
			public static final OptionTypeB INSTANCE;

			private OptionTypeB() {
				super((DefaultConstructorMarker)null);
			}

			static {
				OptionTypeB instance = new OptionTypeB();
				INSTANCE = instance;
			}
		}

		public static final class OptionTypeA extends ListItemType {
			public static final OptionTypeA INSTANCE;

			private OptionTypeA() {
				super((DefaultConstructorMarker)null);
			}

			static {
				OptionTypeA instance = new OptionTypeA();
				INSTANCE = instance;
			}
		}

		public static final class OptionTypeC extends ListItemType {
			public static final OptionTypeC INSTANCE;

			private OptionTypeC() {
				super((DefaultConstructorMarker)null);
			}

			static {
				OptionTypeC instance = new OptionTypeC();
				INSTANCE = instance;
			}
		}

		/**
		 * Unlike its siblings it is not final and has a public constructor, so CloseAction and
		 * PurchaseAction can extend it; their private constructors call this one implicitly.
		 */
		public static class OptionTypeD extends ListItemType {
			public OptionTypeD() {
				super((DefaultConstructorMarker)null);
			}

			public static final class CloseAction extends OptionTypeD {
				public static final CloseAction INSTANCE;

				private CloseAction() {
				}

				static {
					CloseAction instance = new CloseAction();
					INSTANCE = instance;
				}
			}

			public static final class PurchaseAction extends OptionTypeD {
				public static final PurchaseAction INSTANCE;

				private PurchaseAction() {
				}

				static {
					PurchaseAction instance = new PurchaseAction();
					INSTANCE = instance;
				}
			}
		}
	}

	/**
	 * Stateless state with one shared instance.
	 */
	public static final class CongratulationState extends ActionStoreState {
		public static final CongratulationState INSTANCE;

		private CongratulationState() {
			super((DefaultConstructorMarker)null);
		}

		static {
			CongratulationState instance = new CongratulationState();
			INSTANCE = instance;
		}
	}

	/**
	 * Carries the ErrorType behind the failure. Two ErrorStates are equal when their errors are
	 * equal, and since both error kinds are singletons, that means the same kind.
	 */
	public static final class ErrorState extends ActionStoreState {
		private final ErrorType error;

		public final ErrorType getErrorType() {
			return this.error;
		}

		public ErrorState(ErrorType error) {
			super((DefaultConstructorMarker)null);
			// A null error is rejected here, so the null branch in hashCode never runs for
			// instances built through this constructor.
			Intrinsics.checkParameterIsNotNull(error, "error");
			this.error = error;
		}

		@Override
		public String toString() {
			return "ErrorState(error=" + this.error + ")";
		}

		@Override
		public int hashCode() {
			ErrorType error = this.error;
			return error != null ? error.hashCode() : 0;
		}

		@Override
		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof ErrorState) {
					ErrorState otherState = (ErrorState)other;
					if (Intrinsics.areEqual(this.error, otherState.error)) {
						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Error kinds NetworkError and BillingError, each a singleton.
	 */
	public abstract static class ErrorType {
		private ErrorType() {
		}

		public ErrorType(DefaultConstructorMarker $constructor_marker) {
			this();
		}

		public static final class NetworkError extends ErrorType {
			public static final NetworkError INSTANCE;

			private NetworkError() {
				super((DefaultConstructorMarker)null);
			}

			static {
				NetworkError instance = new NetworkError();
				INSTANCE = instance;
			}
		}

		public static final class BillingError extends ErrorType {
			public static final BillingError INSTANCE;

			private BillingError() {
				super((DefaultConstructorMarker)null);
			}

			static {
				BillingError instance = new BillingError();
				INSTANCE = instance;
			}
		}
	}

	/**
	 * Wraps the Sku whose prices were loaded; equality and hash follow the sku.
	 */
	public static final class PurchaseState extends ActionStoreState {
		private final Sku sku;

		public final Sku getSku() {
			return this.sku;
		}

		public PurchaseState(Sku sku) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkParameterIsNotNull(sku, "sku");
			this.sku = sku;
		}

		@Override
		public String toString() {
			return "BuyState(sku=" + this.sku + ")";
		}

		@Override
		public int hashCode() {
			Sku sku = this.sku;
			return sku != null ? sku.hashCode() : 0;
		}

		@Override
		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof PurchaseState) {
					PurchaseState otherState = (PurchaseState)other;
					if (Intrinsics.areEqual(this.sku, otherState.sku)) {
						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Holds the PriceItem list to show. Equality delegates to the list's equals, so two states
	 * with equal items in the same order compare equal.
	 */
	public static final class PricesState extends ActionStoreState {
		private final List<PriceItem> data;

		public final List<PriceItem> getPrices() {
			return this.data;
		}

		public PricesState(List<PriceItem> data) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkParameterIsNotNull(data, "data");
			this.data = data;
		}

		@Override
		public String toString() {
			return "DefaultState(data=" + this.data + ")";
		}

		@Override
		public int hashCode() {
			List<PriceItem> data = this.data;
			return data != null ? data.hashCode() : 0;
		}

		@Override
		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof PricesState) {
					PricesState otherState = (PricesState)other;
					if (Intrinsics.areEqual(this.data, otherState.data)) {
						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		}
	}

	public static final class LoadingState extends ActionStoreState {
		private boolean adapterState;

		protected LoadingState() {
			super((DefaultConstructorMarker)null);
		}

		@Override
		public String toString() {
			return "LoadingState(adapterState=" + this.adapterState + ")";
		}

		@Override
		public int hashCode() {
			// The flag maps to 1 for true and 0 for false, and the second step leaves both results
			// unchanged.
			int value = this.adapterState ? 1 : 0;
			return value != 0 ? 1 : value;
		}

		@Override
		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof LoadingState) {
					LoadingState otherState = (LoadingState)other;
					if (this.adapterState == otherState.adapterState) {
						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Subscription periods (monthly, yearly and lifetime), each a singleton.
	 */
	public abstract static class Subscriptions {
		private Subscriptions() {
		}

		public Subscriptions(DefaultConstructorMarker $constructor_marker) {
			this();
		}

		public static final class MonthlySubscription extends Subscriptions {
			public static final MonthlySubscription INSTANCE;

			private MonthlySubscription() {
				super((DefaultConstructorMarker)null);
			}

			static {
				MonthlySubscription instance = new MonthlySubscription();
				INSTANCE = instance;
			}
		}

		public static final class YearlySubscription extends Subscriptions {
			public static final YearlySubscription INSTANCE;

			private YearlySubscription() {
				super((DefaultConstructorMarker)null);
			}

			static {
				YearlySubscription instance = new YearlySubscription();
				INSTANCE = instance;
			}
		}

		public static final class LifetimeSubscription extends Subscriptions {
			public static final LifetimeSubscription INSTANCE;

			private LifetimeSubscription() {
				super((DefaultConstructorMarker)null);
			}

			static {
				LifetimeSubscription instance = new LifetimeSubscription();
				INSTANCE = instance;
			}
		}
	}
}
