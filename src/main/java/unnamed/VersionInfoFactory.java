package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import toothpick.Toothpick;

final class VersionInfoFactory extends Lambda implements Function0 {
    public static final VersionInfoFactory INSTANCE = new VersionInfoFactory();

    VersionInfoFactory() {
        super(0);
    }

    public final VersionInfoProvider provideVersionInfo() {
        return Toothpick.openScope("ROOT_SCOPE").getInstance(VersionInfoProvider.class);
    }

    @Override
    public Object invoke() {
        return provideVersionInfo();
    }
}
