package unnamed;

public class OnboardingViewFactory extends baq {
    @Override
    public bat<? extends bam> rk() {
        return new OnboardingViewDispatcher();
    }
}
