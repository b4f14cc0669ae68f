package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GdprDialogBindings extends MemberInjector<GdprDialog> {
    @Override
    public List<Binding<GdprDialog>> createBindings() {
        List<Binding<GdprDialog>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends Binding {
        public PresenterBinding() {
            super("presenter", BindingScope.LOCAL, null, DialogPresenter.class);
        }

        public BasePresenter<?> getValue(GdprDialog gdprdialog) {
            return gdprdialog.createPresenter();
        }

        @Override
        public void setValue(Object target, BasePresenter presenter) {
            setValue((GdprDialog) target, presenter);
        }

        public void setValue(GdprDialog gdprdialog, BasePresenter presenter) {
            gdprdialog.presenter = (DialogPresenter) presenter;
        }

        @Override
        public BasePresenter getValue(Object target) {
            return getValue((GdprDialog) target);
        }
    }

}
