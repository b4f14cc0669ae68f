/*
 * A fixed-capacity object pool kept as a last-in, first-out stack in an array. acquire pops the
 * most recently released object or returns null when empty. release pushes one object and returns
 * false when full. releaseAll pushes up to count objects and drops the rest once the pool is full.
 * Nothing checks whether an object is already pooled.
 */
package unnamed;

final class ObjectPool {

	interface Pool<T> {
		T acquire();

		void releaseAll(T[] elements, int count);

		boolean release(T element);
	}

	static class SimplePool<T> implements Pool<T> {
		private final Object[] pool;
		private int size;

		SimplePool(int maxPoolSize) {
			// A capacity of zero or less would give a pool that can never hold anything, so it is
			// rejected.
			if (maxPoolSize <= 0) {
				throw new IllegalArgumentException("The max pool size must be > 0");
			}
			pool = new Object[maxPoolSize];
		}

		@SuppressWarnings("unchecked")
		@Override
		public T acquire() {
			if (size > 0) {
				final int lastPooledIndex = size - 1;
				T instance = (T) pool[lastPooledIndex];
				// The slot is cleared so the pool does not keep a reference to an object it has
				// handed out.
				pool[lastPooledIndex] = null;
				size--;
				return instance;
			}
			return null;
		}

		@Override
		public void releaseAll(T[] elements, int count) {
			// count is clamped to the array length. With 5 elements, count 8 and 2 free slots,
			// only elements 0 and 1 are stored.
			if (count > elements.length) {
				count = elements.length;
			}

			for (int i = 0; i < count; i++) {
				T instance = elements[i];

				if (size < pool.length) {
					pool[size] = instance;
					size++;
				}
			}
		}

		@Override
		public boolean release(T instance) {
			if (size < pool.length) {
				pool[size] = instance;
				size++;
				return true;
			}
			return false;
		}
	}
}
