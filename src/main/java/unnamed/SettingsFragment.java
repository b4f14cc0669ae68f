package unnamed;

public class SettingsFragment extends baq {
    @Override
    public bat<? extends bam> rk() {
        return new SettingsScreenView();
    }
}
