package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ScopedComponentRegistry extends cwr {
    private final Map<String, Integer> idByClassName = new HashMap();
}
