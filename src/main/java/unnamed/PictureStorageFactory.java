package unnamed;

import android.content.Context;

public final class PictureStorageFactory implements cvq {
    public CachePictureStorage createPictureStorage(cvu scope) {
        Context context = this.b(scope).q(Context.class);
        return new CachePictureStorage(context);
    }

    @Override
    public cvu b(cvu scope) {
        return scope;
    }


    @Override
    public Object c(cvu scope) {
        return createPictureStorage(scope);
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
