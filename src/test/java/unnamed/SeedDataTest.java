package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import toothpick.Toothpick;
import toothpick.config.Module;

/** The debug panel's mock button fills the notes database with 300 sample notes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeedDataTest {
    @After
    public void tearDown() {
        Toothpick.reset();
    }

    @Test
    public void generateMockFillsTheNotes() {
        Context context = RuntimeEnvironment.getApplication();
        Toothpick.openScope("ROOT_SCOPE").installModules(new Module() {{
            bind(AnalyticsInteractor.class).toInstance((AnalyticsInteractor) Proxy.newProxyInstance(
                    AnalyticsInteractor.class.getClassLoader(), new Class[]{AnalyticsInteractor.class}, (proxy, method, args) -> null));
            bind(CommonPreferences.class).toInstance(new SharedCommonPreferences(context));
        }});
        DbAgent.init(context);

        GenerateMockClickListener.INSTANCE.onClick(null);

        Cursor cursor = DbAgent.getInstance().queryAllTexts();
        assertEquals(300, cursor.getCount());
        cursor.close();
    }
}
