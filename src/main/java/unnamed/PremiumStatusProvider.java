package unnamed;

public interface PremiumStatusProvider {
    RxSingle<Boolean> observePremium();
}
