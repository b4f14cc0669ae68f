/*
 * View contract for the language picker: set a title, set up the adapter for a language, add rows
 * and send a result back.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import com.arellomobile.mvp.MvpView;
import java.util.Collection;

public interface LanguageOptionsView extends MvpView {

    void addToList(Collection<? extends Object> collection);

    void sendToActivityResult(int direction, String screenName);

    void setupListAdapter(TextGrabberLanguage defaultLanguage);

    void setTitle(int titleResource);
}
