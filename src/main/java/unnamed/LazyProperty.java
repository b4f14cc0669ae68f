package unnamed;

import kotlin.Lazy;

/** Kotlin's Lazy as the app's delegated properties name it. */
public interface LazyProperty<T> extends Lazy<T> {
}
