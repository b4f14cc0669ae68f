package unnamed;

import com.arellomobile.mvp.MvpView;

/** Moxy's MvpView under the short name that the compiled views extend. */
public interface bam extends MvpView {
}
