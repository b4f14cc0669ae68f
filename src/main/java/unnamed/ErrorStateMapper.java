package unnamed;

final class ErrorStateMapper<T, R> implements cbe {
    public static final ErrorStateMapper instance = new ErrorStateMapper();

    @Override
    public Object apply(Object obj) {
        return toErrorState((Throwable) obj);
    }

    public final ActionStoreState.ErrorState toErrorState(Throwable th) {
        ckh.h(th, "it");
        return new ActionStoreState.ErrorState((ActionStoreState.ErrorType) ActionStoreState.ErrorType.BillingError.INSTANCE);
    }
}
