/*
 * Holds view models by string key and calls onCleared on each one it drops. That happens when a
 * model is replaced under the same key, and on clear, which then empties the map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public class ViewModelRegistry {
	private final HashMap<String, ViewModel> viewModels = new HashMap();

	final void putViewModel(String key, ViewModel viewModel) {
		ViewModel previous = (ViewModel)this.viewModels.get(key);
		if (previous != null) {
			previous.onCleared();
		}

		this.viewModels.put(key, viewModel);
	}

	final ViewModel getViewModel(String key) {
		return (ViewModel)this.viewModels.get(key);
	}

	public final void clear() {
		Iterator iterator = this.viewModels.values().iterator();

		while(iterator.hasNext()) {
			ViewModel viewModel = (ViewModel)iterator.next();
			viewModel.onCleared();
		}

		this.viewModels.clear();
	}
}
