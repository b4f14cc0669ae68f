/*
 * Runtime-kept qualifier that selects the primary binding of a doubly bound interface.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryQualifier {
}
