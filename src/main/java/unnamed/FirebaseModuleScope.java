package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseModuleScope extends cwr {
    private final Map<String, Integer> providerIds = new HashMap();
}
