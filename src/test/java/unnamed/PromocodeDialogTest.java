package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import promoserver.PromoServer;
import toothpick.Toothpick;

/** A promo code typed in the More menu's dialog is refused by the server and counted; at the attempt limit the server isn't asked. */
@RunWith(RobolectricTestRunner.class)
public class PromocodeDialogTest {
    private PromoServer server;

    @After
    public void tearDown() {
        AppSteps.releaseApp();
        server.stop();
    }

    private static String submit(View dialog, String text, boolean byKeyboard) throws InterruptedException {
        EditText code = dialog.findViewById(R.id.promocodeET);
        code.setText(text);
        if (byKeyboard) {
            AppSteps.pressKeyboardAction(code);
        } else {
            dialog.findViewById(R.id.promocodeButtonOkACB).performClick();
        }
        TextInputLayout field = dialog.findViewById(R.id.promocodeTIL);
        AppSteps.waitFor(() -> field.getError() != null, 500);
        return String.valueOf(field.getError());
    }

    @Test
    public void theServerRefusesACodeAndTheAttemptLimitStopsFurtherTries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = PromoServer.start();
        app.getSharedPreferences("PROMO_SERVER_PREFERENCES", 0).edit()
                .putInt("promo_server", 4).putString("promo_server_url", server.url()).commit();
        // the promo client takes that server only in debug mode, which nothing in the program switches on
        assertEquals(0, Toothpick.openScope("ROOT_SCOPE").getInstance(Configurator.class).getVersion());
        ReflectionHelpers.setField(Toothpick.openScope("ROOT_SCOPE").getInstance(DebugPreferences.class), "debugEnabled", true);
        NotesActivity notes = AppSteps.openNotes();
        AppSteps.pickDrawerRow(notes, R.id.left_drawer_more);
        MoreFragment more = (MoreFragment) notes.getSupportFragmentManager().findFragmentById(R.id.containerFL);
        RecyclerView list = AppSteps.laidOut((RecyclerView) more.getView().findViewById(R.id.recyclerRV));
        // a long press on "About" opens the promo code dialog while no code is active
        list.findViewHolderForAdapterPosition(5).itemView.performLongClick();
        PromocodeDialogFragment dialog = (PromocodeDialogFragment) AppSteps.dialog(notes, PromocodeDialogFragment.class.getSimpleName());
        View view = dialog.getView();

        assertEquals(app.getString(R.string.error_activation_unknown), submit(view, "abc-123", false));
        assertTrue(view.findViewById(R.id.promocodeButtonOkACB).isEnabled());
        assertFalse(Toothpick.openScope("ROOT_SCOPE").getInstance(PromocodeInteractor.class).observeActivatedPromocode().blockingGet());
        PromocodeAttemptStore attempts = Toothpick.openScope("ROOT_SCOPE").getInstance(PromocodeAttemptStore.class);
        assertEquals(1, attempts.getAttemptCounter());

        for (int attempt = 2; attempt < 10; attempt++) {
            attempts.incrementAttemptCounter();
        }
        // the tenth attempt, sent by the keyboard's Done key, reaches the limit: the dialog shows it instead of asking the server, and stays locked
        assertEquals(app.getString(R.string.error_attempt_limit_reached), submit(view, "abc-124", true));
        assertFalse(view.findViewById(R.id.promocodeButtonOkACB).isEnabled());
    }
}
