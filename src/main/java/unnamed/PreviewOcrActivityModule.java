/*
 * Connects PreviewOcrActivity to its PreviewOcrPresenter for the MVP library. getPresenterFields
 * lists one binding. Its providePresenter delegates to the activity's initPresenter, and its bind
 * casts the presenter the library passes back and writes it into the activity's presenter field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.preview_ocr.PreviewOcrActivity;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter of the preview ocr activity.
 */
public class PreviewOcrActivityModule extends PresenterBinder<PreviewOcrActivity> {

    /**
     * Binding of the preview ocr presenter into the preview ocr activity.
     */
    public class PreviewOcrPresenterBinding extends PresenterField<PreviewOcrActivity> {
        public PreviewOcrPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, PreviewOcrPresenter.class);
        }

        @Override
        public void bind(PreviewOcrActivity object, MvpPresenter value) {
            object.presenter = (PreviewOcrPresenter) value;
        }

        @Override
        public MvpPresenter<?> providePresenter(PreviewOcrActivity object) {
            // Creation goes through initPresenter here, not providePresenter as in the other
            // activity binders, so changes to how this presenter is built belong in that method.
            return object.initPresenter();
        }
    }

    @Override
    public List<PresenterField<PreviewOcrActivity>> getPresenterFields() {
        List<PresenterField<PreviewOcrActivity>> bindings = new ArrayList<PresenterField<PreviewOcrActivity>>();
        bindings.add(new PreviewOcrPresenterBinding());
        return bindings;
    }
}
