/*
 * Helpers for the app list screen: one builds the list that AppListAdapter shows, and the other
 * hides the soft keyboard for a view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

public class AppListUtils {
    /**
     * The header always comes first, followed by three app entries in a fixed order. Names are
     * read from string resources through the given context.
     */
    public static List<AppListItem> buildAppList(Context context) {
        final List<AppListItem> list = new ArrayList<>();

        list.add(AppListItem.ofHeader());
        list.add(AppListItem.ofApp(new AppInfo(
                R.mipmap.ic_launcher_bcr,
                context.getString(R.string.app_name_business_card_reader),
                "com.example.mobile.bcr.lite")));
        list.add(AppListItem.ofApp(new AppInfo(
                R.mipmap.ic_launcher_bcr_pro,
                context.getString(R.string.app_name_document_scanner),
                "com.example.mobile.scanner.free")));
        list.add(AppListItem.ofApp(new AppInfo(
                R.drawable.ic_lingvo_app,
                context.getString(R.string.app_name_dictionary),
                "com.example.mobile.dictionary.market")));

        return list;
    }

    /**
     * A null view is ignored; otherwise the keyboard is hidden for the window the view is attached
     * to, with no extra flags.
     */
    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
