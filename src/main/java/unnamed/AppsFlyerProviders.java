package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AppsFlyerProviders extends cwq {
    // class name -> factory index
    private final Map<String, Integer> providerIds = new HashMap();
    
    public AppsFlyerProviders() {
        registerProviders();
    }
    
    private <T> cvq<T> createProvider(int providerId) {
        switch (providerId) {
            case 0: return (cvq<T>) new AppsFlyerProvider();
            case 1: return (cvq<T>) new AppsFlyerPresenterProvider();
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
        providerIds.put("nu", 0);
        providerIds.put("ny", 1);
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
