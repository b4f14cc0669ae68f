package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ComponentIdHolder extends cwr {
    private final Map<String, Integer> componentIds = new HashMap();
}
