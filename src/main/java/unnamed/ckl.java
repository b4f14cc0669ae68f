package unnamed;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

/** Kotlin's MutablePropertyReference1Impl (a var delegated property) under its short name. */
public class ckl extends MutablePropertyReference1Impl {

    public ckl(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
