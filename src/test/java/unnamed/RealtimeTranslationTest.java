package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import io.reactivex.plugins.RxPluginsUnlock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import toothpick.Scope;
import toothpick.Toothpick;
import translateserver.TranslateServer;

/**
 * The camera's real-time translation states, as the camera presenter of the camera scope builds them: an unreachable
 * server leads to the online error state, whose retry brings the translation from the translation server; the offline
 * translator, refused behind the SDK's licence, leads back to offline idle.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeTranslationTest {
    private static final String TEXT = "The house is big.";
    private TranslateServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        RxPluginsUnlock.unlock();
        Toothpick.reset();
    }

    /** The camera states with the online server at the given address and the online pair English to Spanish. */
    private static CameraPresenter2 cameraStates(String serverUrl) throws Exception {
        AppSteps.useTranslateServer(serverUrl);
        LanguageStore languages = Toothpick.openScope("ROOT_SCOPE").getInstance(LanguageStore.class);
        languages.setOnlineSourceLanguage(TextGrabberLanguage.ENGLISH);
        languages.setOnlineTargetLanguage(TextGrabberLanguage.SPANISH);
        CameraPresenter camera = Toothpick.openScope("CAMERA_SCOPE").getInstance(CameraPresenter.class);
        return ReflectionHelpers.callInstanceMethod(camera, "getStateMachine2");
    }

    /** Text as the recognition state leaves it in the translator. */
    private static BaseRealtimeTranslator recognised(Class<? extends java.lang.annotation.Annotation> qualifier) {
        Scope scope = Toothpick.openScope("CAMERA_SCOPE");
        BaseRealtimeTranslator translator = (BaseRealtimeTranslator) scope.getInstance(RealtimeTranslator.class, qualifier.getName());
        translator.reset();
        BaseRealtimeTranslator.setRecognizedText(translator, TEXT);
        return translator;
    }

    @Test
    public void unreachableServerLeadsToTheErrorStateWhoseRetryBringsTheTranslation() throws Exception {
        server = new TranslateServer();
        String unreachable = server.url();
        server.stop();
        server = null;
        CameraPresenter2 states = cameraStates(unreachable);
        RealtimeTranslator online = recognised(SecondaryQualifier.class);

        states.showRttOnlineTranslation();
        AppSteps.waitFor(() -> states.getCurrentState() instanceof RttOnlineErrorState, 150);
        assertTrue(states.getCurrentState() instanceof RttOnlineErrorState);

        // The error card's retry translates the same text again, once the server answers.
        server = new TranslateServer();
        Toothpick.openScope("ROOT_SCOPE").getInstance(DebugPreferences.class).setTestTranslateServerUrl(server.url());
        states.getCurrentState().onOnlineRttErrorClick();
        AppSteps.waitFor(() -> states.getCurrentState() instanceof RttOnlinePreviewPresenter, 150);
        assertTrue(states.getCurrentState() instanceof RttOnlinePreviewPresenter);
        assertEquals("La casa es grande.", online.getTranslateResult().getTranslatedText());
        assertEquals(new LanguageSelection.LanguagePair(TextGrabberLanguage.ENGLISH, TextGrabberLanguage.SPANISH),
                online.getTranslateResult().getLanguagePair());
    }

    @Test
    public void offlineTranslatorRefusedBehindTheLicenceLeadsBackToOfflineIdle() throws Exception {
        CameraPresenter2 states = cameraStates("");
        RealtimeTranslator offline = recognised(PrimaryQualifier.class);

        states.showRttOfflineTranslation();
        AppSteps.waitFor(() -> states.getCurrentState() instanceof RttOfflineIdleState, 150);
        assertTrue(states.getCurrentState() instanceof RttOfflineIdleState);
        assertEquals("", offline.getTranslateResult().getTranslatedText());
    }
}
