/*
 * Runtime-kept qualifier that selects the secondary binding of a doubly bound interface.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@InjectionQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface SecondaryQualifier {
}
