/*
 * Holds Predicate, a single-method test over a value of type T.
 */
package unnamed;

public interface Filters {

  interface Predicate<T> {
    boolean test(T data);
  }
}
