/*
 * Supplies a hint as a CharSequence for whoever displays it.
 */
package unnamed;

public interface HintProvider {
    CharSequence getHint();
}
