package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Collections;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PromocodeInteractorTest {

    @Test
    public void aKnownCodeIsAppliedLocallyAndAttemptsAreLimited() throws Exception {
        Configurator configurator = (Configurator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Configurator.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getVersion": return 0;
                        case "getDatabasePassword": return "com.mitavik.mobile.textgrabber.full";
                        case "getTimestamps": return Collections.singletonMap("FREE1", 3600L);
                        default: return null;
                    }
                });
        PromocodeRepository repository = new ResolverPromocodeRepository(RuntimeEnvironment.getApplication(), configurator);
        SchedulerProvider schedulers = new DefaultSchedulerProvider();
        PromocodeInteractor interactor = new PromocodeInteractorImpl(schedulers, new PromocodeActivatorImpl(configurator, repository),
                new ServerInteractorImpl(schedulers, repository, configurator),
                new PromocodeAttemptStorage(RuntimeEnvironment.getApplication()), repository, configurator);

        // a code the configuration knows is applied locally, without the server, and kept in the promo database
        assertFalse(interactor.observeActivatedPromocode().blockingGet());
        TestObserver<Void> local = interactor.activatePromocode("free-1").test();
        for (int wait = 0; local.completions() == 0 && wait < 500; wait++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        local.assertComplete();
        assertTrue(interactor.observeActivatedPromocode().blockingGet());
        assertTrue(interactor.observePromocodeValidity("free1").blockingGet());

        for (int attempt = 1; attempt < 10; attempt++) {
            assertFalse(interactor.isAttemptLimitReached());
        }
        assertTrue(interactor.isAttemptLimitReached());
        interactor.clearAttempts();
        // blocked for a day even after the counter is cleared
        assertTrue(interactor.isAttemptLimitReached());
    }
}
