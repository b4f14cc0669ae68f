package unnamed;

import com.arellomobile.mvp.MvpView;
import java.util.Collection;

public interface LanguageOptionsView extends MvpView {

    void addToList(Collection<? extends Object> collection);

    void sendToActivityResult(int direction, String screenName);

    void setupListAdapter(OcrLanguage defaultLanguage);

    void setTitle(int titleResource);
}
