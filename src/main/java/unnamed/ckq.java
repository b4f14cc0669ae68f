package unnamed;

import kotlin.jvm.internal.MutablePropertyReference1;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KProperty1;

/** Kotlin's Reflection under the short names that the compiled code calls. */
public final class ckq {

    private ckq() {
    }

    public static KClass S(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }

    public static KProperty1 a(PropertyReference1 property) {
        return Reflection.property1(property);
    }

    public static KMutableProperty1 a(MutablePropertyReference1 property) {
        return Reflection.mutableProperty1(property);
    }
}
