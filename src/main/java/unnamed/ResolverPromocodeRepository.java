/*
 * Implements PromocodeRepository by delegating to PromocodeDao through the app's ContentResolver
 * and passing the configurator's database password with each insert and query; Toothpick builds it
 * through RepositoryProvider.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Registered under its class name in PremiumRegistry.
public final class ResolverPromocodeRepository implements PromocodeRepository {
    private final Configurator configurator;
    /**
     * Used only to obtain a ContentResolver on each call.
     */
    private final Context context;

    public ResolverPromocodeRepository(Context context, Configurator configurator) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(configurator, "configurator");
        this.context = context;
        this.configurator = configurator;
    }

    @Override
    public void save(PromocodeDB promocodeDB) {
        Intrinsics.checkNotNullParameter(promocodeDB, "promocodeDB");
        PromocodeDao promocodeDao = PromocodeDao.INSTANCE;
        ContentResolver contentResolver = this.context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
        // The password is read from the configurator on every call rather than kept here, so a
        // changed value takes effect on the next save.
        promocodeDao.insert(contentResolver, promocodeDB, this.configurator.getDatabasePassword());
    }

    @Override
    public List<PromocodeDB> getAll() {
        PromocodeDao promocodeDao = PromocodeDao.INSTANCE;
        ContentResolver contentResolver = this.context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
        // Likewise reads the password on every call and returns whatever list the DAO builds.
        return promocodeDao.queryAll(contentResolver, this.configurator.getDatabasePassword());
    }
}
