package unnamed;

import android.content.Context;

import com.mitavik.mobile.textgrabber.app.data.preference.preview.PreviewPreferencesImpl;

import toothpick.Scope;

public final class LanguageHintPreferencesProvider implements ComponentFactory<PreviewPreferencesImpl> {
    @Override
    public PreviewPreferencesImpl create(Scope scope) {
        Context context = provideScope(scope).getInstance(Context.class);
        return new PreviewPreferencesImpl(context);
    }
}
