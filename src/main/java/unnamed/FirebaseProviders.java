package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseProviders extends cwq {
    // class name -> factory index
    private final Map<String, Integer> providerIds = new HashMap();

    public FirebaseProviders() {
        registerProviders();
    }

    private <T> cvq<T> createProvider(int providerId) {
        switch (providerId) {
            case 0: return (cvq<T>) new FirebaseProvider();
            case 1: return (cvq<T>) new FirebaseAnalyticsPresenterProvider();
        }
        return null;
    }

    private <T> cvq<T> findProvider(Class<T> key) {
        Integer providerId = providerIds.get(key.getName());
        if (providerId == null) {
            return null;
        }
        if (providerId / 200 != 0) {
            return null;
        }
        return createProvider(providerId);
    }

    private void registerProviders() {
        providerIds.put("ol", 0);
        providerIds.put("oq", 1);
    }

    @Override
    public <T> cvq<T> i(Class<T> key) {
        cvq<T> result = findProvider(key);
        if (result == null) {
            return ag(key);
        } else {
            return result;
        }

    }
}
