package unnamed;

public interface IntroGateView extends bam {
}
