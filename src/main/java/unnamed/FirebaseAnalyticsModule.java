package unnamed;

public final class FirebaseAnalyticsModule extends cwa {
    
    public FirebaseAnalyticsModule() {
        ad(ol.class).amw();
        ad(FirebaseAnalyticsTrackingContract.class).ac(oq.class).amw();
    }
}
