package unnamed;

import java.util.ArrayList;
import java.util.List;

final class ContainerDisposablesFactory extends cki implements cju<List<caq>> {
    public static final ContainerDisposablesFactory INSTANCE = new ContainerDisposablesFactory();

    ContainerDisposablesFactory() {
        super(0);
    }

    @Override
    public final List<caq> invoke() {
        return new ArrayList();
    }
}
