package unnamed;

import android.content.Context;

public final class PreviewOcrPreferencesFactory implements cvq {
    public PreviewOcrPreferences createPreviewOcrPreferences(cvu scope) {
        Context context = this.b(scope).q(Context.class);
        return new PreviewOcrPreferences(context);
    }

    @Override
    public cvu b(cvu scope) {
        return scope;
    }


    @Override
    public Object c(cvu scope) {
        return createPreviewOcrPreferences(scope);
    }

    @Override
    public boolean oe() {
        return false;
    }

    @Override
    public boolean of() {
        return false;
    }
}
