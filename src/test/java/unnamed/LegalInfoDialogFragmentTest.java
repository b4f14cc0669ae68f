package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegalInfoDialogFragmentTest {

    @Test
    public void legalDialogLoadsTheLegalTextAndClosesOnItsButton() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();

        LegalInfoDialogFragment dialog = LegalInfoDialogFragment.Companion.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "legal_information_screen");
        activity.getSupportFragmentManager().executePendingTransactions();

        WebView webView = dialog.getDialog().findViewById(R.id.legalInfoWebView);
        assertEquals(activity.getString(R.string.url_legal_info), shadowOf(webView).getLastLoadedUrl());
        dialog.getDialog().findViewById(R.id.legalInfoCloseButton).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("legal_information_screen"));
    }
}
