package unnamed;

import org.json.JSONObject;

/**
 * Interface for data collector
 */
public interface TagsCollector {
    /**
     * Collect all available tags
     * @return JSONObject with tags
     */
    JSONObject collectTags();
}
