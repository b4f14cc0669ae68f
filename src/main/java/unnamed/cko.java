package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

/** Kotlin's PropertyReference1Impl (a read-only delegated property) under its short name. */
public class cko extends PropertyReference1Impl {

    public cko(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
