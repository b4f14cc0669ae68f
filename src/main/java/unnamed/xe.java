package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Registered under its class name in ComponentRegistry2.
public final class xe implements PromocodeRepository {
    private final Configurator configurator;
    private final Context context;

    public xe(Context context, Configurator configurator) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configurator, "configurator");
        this.context = context;
        this.configurator = configurator;
    }

    @Override
    public void save(PromocodeDB promocodeDB) {
        Intrinsics.checkParameterIsNotNull(promocodeDB, "promocodeDB");
        PromocodeDao promocodeDao = PromocodeDao.INSTANCE;
        ContentResolver contentResolver = this.context.getContentResolver();
        Intrinsics.checkExpressionValueIsNotNull(contentResolver, "context.contentResolver");
        promocodeDao.save(contentResolver, promocodeDB, this.configurator.getDatabasePassword());
    }

    @Override
    public List<PromocodeDB> getAll() {
        PromocodeDao promocodeDao = PromocodeDao.INSTANCE;
        ContentResolver contentResolver = this.context.getContentResolver();
        Intrinsics.checkExpressionValueIsNotNull(contentResolver, "context.contentResolver");
        return promocodeDao.getAll(contentResolver, this.configurator.getDatabasePassword());
    }
}
