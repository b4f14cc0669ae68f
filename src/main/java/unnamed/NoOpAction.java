package unnamed;

import kotlin.Unit;

public final class NoOpAction extends cki implements cju {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public NoOpAction() {
        super(0);
    }

    public final void noOp() {
    }
}
