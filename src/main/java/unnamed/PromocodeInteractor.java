package unnamed;

public interface PromocodeInteractor {
    RxSingle<Boolean> observePromocodeValidity(String promocode);

    RxCompletable activatePromocode(String promocode);

    RxSingle<Boolean> observeActivatedPromocode();

    boolean isAttemptLimitReached();

    void clearAttempts();
}
