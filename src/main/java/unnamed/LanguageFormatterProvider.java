package unnamed;

import android.content.Context;
import toothpick.Scope;

public final class LanguageFormatterProvider implements ComponentFactory {

    public LanguageFormatter createLanguageFormatter(Scope scope) {
        scope = prepareScope(scope);
        Context context = scope.getInstance(Context.class);
        LanguageListStore recognizePreferences = scope.getInstance(LanguageListStore.class);
        return new LanguageFormatter(context, recognizePreferences);
    }

    @Override
    public Scope prepareScope(Scope scope) {
        return scope;
    }

    @Override
    public Object create(Scope scope) {
        return createLanguageFormatter(scope);
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isEager() {
        return false;
    }

}
