package unnamed;

final class SingleFlagUpdate extends cki implements cjv {
    final boolean $allowMultiple;

    SingleFlagUpdate(boolean allowMultiple) {
        super(1);
        this.$allowMultiple = allowMultiple;
    }

    public final ImageSearch.State setAllowMultiple(ImageSearch.State previousState) {
        ckh.h(previousState, "previousState");
        return ImageSearch.State.copyWithDefaults(previousState, false, this.$allowMultiple, false, false, false, null, null, 0L, 0L, 509, null);
    }

    @Override
    public Object ak(Object obj) {
        return setAllowMultiple((ImageSearch.State) obj);
    }
}
