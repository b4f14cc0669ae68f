package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import toothpick.Scope;
import toothpick.Toothpick;

/**
 * The camera's offline real-time translation, as the camera presenter of the camera scope builds its states: the
 * offline translator, refused behind the SDK's licence, leads back to offline idle.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeTranslationTest {
    @After
    public void tearDown() {
        AppSteps.releaseApp();
    }

    @Test
    public void offlineTranslatorRefusedBehindTheLicenceLeadsBackToOfflineIdle() throws Exception {
        Scope scope = Toothpick.openScope("CAMERA_SCOPE");
        CameraPresenter2 states = ReflectionHelpers.callInstanceMethod(scope.getInstance(CameraPresenter.class), "getStateMachine2");
        // Text as the recognition state leaves it in the translator.
        BaseRealtimeTranslator offline = (BaseRealtimeTranslator) scope.getInstance(RealtimeTranslator.class, PrimaryQualifier.class.getName());
        offline.reset();
        BaseRealtimeTranslator.setRecognizedText(offline, "The house is big.");

        states.showRttOfflineTranslation();
        AppSteps.waitFor(() -> states.getCurrentState() instanceof RttOfflineIdleState, 150);
        assertTrue(states.getCurrentState() instanceof RttOfflineIdleState);
        assertEquals("", offline.getTranslateResult().getTranslatedText());
    }
}
