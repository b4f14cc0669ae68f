/*
 * Supplies a new, empty, mutable list of disposables each time it is invoked. It serves as the
 * no-argument initializer for the presenter's lazily created subscription container.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyDisposableListProvider extends Lambda implements Function0 {
	/**
	 * One shared instance is enough because invoke keeps no state and builds a fresh list on every
	 * call.
	 */
	public static final EmptyDisposableListProvider INSTANCE = new EmptyDisposableListProvider();

	EmptyDisposableListProvider() {
		// Arity 0 matches the no-argument Function0 contract.
		super(0);
	}

	public final List<Disposable> getEmptyList() {
		return (List)(new ArrayList());
	}

	@Override
	public Object invoke() {
		return this.getEmptyList();
	}
}
