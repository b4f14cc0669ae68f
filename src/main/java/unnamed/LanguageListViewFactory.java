package unnamed;

public class LanguageListViewFactory extends baq {

    @Override
    public bat<? extends bam> rk() {
        return new LanguageListViewDispatcher();
    }
}
