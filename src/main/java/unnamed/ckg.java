package unnamed;

import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;

/**
 * Kotlin's FunctionReference under the short names that the compiled function references use:
 * bXI is the bound receiver, qg the owner and qh the signature.
 */
public abstract class ckg extends FunctionReference {
    protected final Object bXI;

    public ckg(int arity, Object receiver) {
        super(arity, receiver);
        this.bXI = receiver;
    }

    public abstract KDeclarationContainer qg();

    public abstract String qh();

    @Override
    public KDeclarationContainer getOwner() {
        return qg();
    }

    @Override
    public String getSignature() {
        return qh();
    }
}
