/*
 * Decides whether premium is active and exposes the answer as a Single<Boolean>. observePremium
 * first picks a path by configuration: with promotions enabled it defers to buildPremiumStatus,
 * which adds a test-mode shortcut; otherwise it checks the debug distribution shortcut and,
 * failing that, zips the billing purchase flag with the activated-promocode flag. The zip combines
 * the two flags with a logical OR through combinePremium and isPremium. Configuration and
 * time-window checks run when observePremium is called, so a Single built earlier keeps the path
 * chosen then.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class PremiumStatusInteractor implements PremiumStatusProvider {
    public static final PremiumStatusInteractorCompanion Companion = new PremiumStatusInteractorCompanion(null);
    private final BillingInteractor billingInteractor;
    private final Configurator configurator;
    private final DistributionInteractor distributionInteractor;
    private final PromocodeInteractor promocodeInteractor;

    public static final class PremiumStatusInteractorCompanion {
        private PremiumStatusInteractorCompanion() {
        }

        public PremiumStatusInteractorCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PremiumStatusInteractor(PromocodeInteractor promocodeInteractor, BillingInteractor billingInteractor, DistributionInteractor distributionInteractor, Configurator configurator) {
        Intrinsics.checkParameterIsNotNull(promocodeInteractor, "promocodeInteractor");
        Intrinsics.checkParameterIsNotNull(billingInteractor, "billingInteractor");
        Intrinsics.checkParameterIsNotNull(distributionInteractor, "distributionInteractor");
        Intrinsics.checkParameterIsNotNull(configurator, "configurator");
        this.promocodeInteractor = promocodeInteractor;
        this.billingInteractor = billingInteractor;
        this.distributionInteractor = distributionInteractor;
        this.configurator = configurator;
    }

    /**
     * Path used when promotions are enabled: test mode comes first, then the debug distribution
     * shortcut, then the combined billing and promocode check, so in test mode billing is never
     * queried.
     */
    private final Single<Boolean> buildPremiumStatus() {
        Single<Boolean> rxSingle;
        Single<Boolean> just;
        String str;
        if (this.configurator.isTestMode()) {
            // Emits the test-mode flag itself, read a second time here after the check above.
            just = Single.just(Boolean.valueOf(this.configurator.isTestMode()));
            str = "Single.just(configurator.isTestMode())";
        } else if (hasPremiumAccess()) {
            just = Single.just(true);
            str = "if (isConferencesDistrib\u2026isPremium))\n            }";
        } else {
            // Both sources are created now but subscribed only when the zipped Single is; zip
            // waits for both values, and an error from either one fails the result.
            SingleSource<Boolean> observeHasPurchased = this.billingInteractor.observeHasPurchased();
            SingleSource<Boolean> observeActivatedPromocode = this.promocodeInteractor.observeActivatedPromocode();
            // Function reference that routes the two zipped flags to isPremium on this interactor
            // through combinePremium.
            final class IsPremiumFunction extends FunctionReference implements Function2 {
                IsPremiumFunction(PremiumStatusInteractor premiumStatusInteractor) {
                    super(2, premiumStatusInteractor);
                }

                @Override
                public final String getName() {
                    return "isPremium";
                }

                @Override
                public Object invoke(Object hasPurchase, Object hasPromocode) {
                    return invokePremium((Boolean) hasPurchase, (Boolean) hasPromocode);
                }

                public final boolean invokePremium(boolean hasPurchase, boolean hasPromocode) {
                    return PremiumStatusInteractor.combinePremium((PremiumStatusInteractor) this.receiver, hasPurchase, hasPromocode);
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(PremiumStatusInteractor.class);
                }

                @Override
                public final String getSignature() {
                    return "isPremium(ZZ)Z";
                }
            }

            Function2 function2 = (Function2) new IsPremiumFunction(this);

            // Example: purchase false and promocode true give true; both false give false.
            rxSingle = Single.zip(observeHasPurchased, observeActivatedPromocode, new BooleanPairCombiner<Boolean, Boolean, Boolean>(function2));

            Intrinsics.checkExpressionValueIsNotNull(rxSingle, "if (isConferencesDistrib\u2026isPremium))\n            }");

            return rxSingle;
        }
        Intrinsics.checkExpressionValueIsNotNull(just, str);
        rxSingle = just;

        return rxSingle;
    }

    /**
     * Static bridge that lets the nested function objects call the private isPremium on the given
     * instance.
     */
    public static final boolean combinePremium(PremiumStatusInteractor premiumStatusInteractor, boolean hasPurchase, boolean hasPromocode) {
        return premiumStatusInteractor.isPremium(hasPurchase, hasPromocode);
    }

    /**
     * Premium holds when either a purchase or an activated promocode is present.
     */
    private final boolean isPremium(boolean hasPurchase, boolean hasPromocode) {
        return hasPurchase || hasPromocode;
    }

    /**
     * Both conditions are required: a debug configuration and a current time inside the
     * distribution window; when isDebug is false, the window is never consulted because &&
     * short-circuits.
     */
    private final boolean hasPremiumAccess() {
        return this.configurator.isDebug() && this.distributionInteractor.isAvailable();
    }

    @Override
    public Single<Boolean> observePremium() {
        Single<Boolean> rxSingle;
        String str;
        // When promotions are enabled the test-mode-aware path takes over entirely; the checks
        // below apply only when they are disabled.
        if (this.configurator.isPromoEnabled()) {
            return buildPremiumStatus();
        }
        // Unlike buildPremiumStatus, this path has no test-mode shortcut, so test mode alone does
        // not grant premium here.
        if (hasPremiumAccess()) {
            rxSingle = Single.just(true);
            str = "Single.just(true)";
        } else {
            // Same zip as in buildPremiumStatus: the billing flag and the promocode flag are
            // combined with OR once both have arrived.
            SingleSource<Boolean> observeHasPurchased = this.billingInteractor.observeHasPurchased();
            SingleSource<Boolean> observeActivatedPromocode = this.promocodeInteractor.observeActivatedPromocode();
            // Function reference equivalent to the one in buildPremiumStatus, routing the pair of
            // flags to isPremium.
            final class IsPremiumFunction extends FunctionReference implements Function2 {
                IsPremiumFunction(PremiumStatusInteractor premiumStatusInteractor) {
                    super(2, premiumStatusInteractor);
                }

                @Override
                public final String getName() {
                    return "isPremium";
                }

                @Override
                public Object invoke(Object hasPurchase, Object hasPromocode) {
                    return invokePremium((Boolean) hasPurchase, (Boolean) hasPromocode);
                }

                public final boolean invokePremium(boolean hasPurchase, boolean hasPromocode) {
                    return PremiumStatusInteractor.combinePremium((PremiumStatusInteractor) this.receiver, hasPurchase, hasPromocode);
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(PremiumStatusInteractor.class);
                }

                @Override
                public final String getSignature() {
                    return "isPremium(ZZ)Z";
                }
            }

            Function2 function2 = (Function2) new IsPremiumFunction(this);

            rxSingle = Single.zip(observeHasPurchased, observeActivatedPromocode, new BooleanPairCombiner<Boolean, Boolean, Boolean>(function2));

            str = "Single.zip(\n            \u2026:isPremium)\n            )";
        }

        Intrinsics.checkExpressionValueIsNotNull(rxSingle, str);
        return rxSingle;
    }
}
