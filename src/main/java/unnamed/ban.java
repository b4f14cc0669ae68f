package unnamed;

import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import java.util.List;

/** Moxy's PresenterBinder under the short name that the compiled binders use: rJ lists the presenter fields. */
public abstract class ban<C> extends PresenterBinder<C> {

    public abstract List<bar<C>> rJ();

    @Override
    @SuppressWarnings("unchecked")
    public List<PresenterField<C>> getPresenterFields() {
        return (List) rJ();
    }
}
