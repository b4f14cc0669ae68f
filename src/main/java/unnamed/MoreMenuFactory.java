/*
 * Builds the entries of the More menu. Each entry pairs an icon and a localized title with a click
 * handler that may record analytics and then routes to a screen through the given router. The list
 * has seven entries in a fixed order. It ends with an entry that has no icon, an empty title and a
 * listener that ignores clicks. Dependencies come from the root Toothpick scope.
 */
package unnamed;

import toothpick.Toothpick;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MoreMenuFactory {
    public static final ArrayList<MenuItem> create(final Context context, final AppRouter router) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(router, "router");
        // Fetched once when create runs and shared by the handlers below, so the root scope must
        // already be set up at that point.
        final AnalyticsInteractor analytics = Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor.class);
        return CollectionsKt.arrayListOf(
                new MenuItem(R.drawable.ic_email, context.getResources().getString(R.string.more_contact_us_text), new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Fetches analytics from the root scope again at click time instead of
                        // using the instance captured above.
                        Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor.class).trackMoreContactUs();
                        router.goToHome();
                    }
                }, null, 8, null),
                new MenuItem(R.drawable.ic_pages, context.getResources().getString(R.string.learn_features_text), new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Opens the intro screen with no extra data.
                        AppRouter.showWithData$default(router, "intro_screen", null, 2, null);
                    }
                }, null, 8, null),
                new MenuItem(R.drawable.ic_history, context.getResources().getString(R.string.more_recommend_text), new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The event names More as the screen the tap came from.
                        analytics.trackRecommendTapped("More");
                        router.goToHistory();
                    }
                }, null, 8, null),
                new MenuItem(R.drawable.ic_twitter, context.getResources().getString(R.string.follow_us_on_twitter), new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        analytics.trackSocialNetworkTapped("More", "Twitter");
                        // Replaces the current screen instead of opening a new one on top. The
                        // analytics call names the source screen and the network.
                        router.replaceScreen("follow_us_twitter_screen");
                    }
                }, null, 8, null),
                new MenuItem(R.drawable.ic_facebook, context.getResources().getString(R.string.follow_us_on_facebook), new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        analytics.trackSocialNetworkTapped("More", "FB");
                        // Same pattern as the entry above, for the second social network screen.
                        router.replaceScreen("find_us_in_facebook_screen");
                    }
                }, null, 8, null),
                new MenuItem(R.drawable.ic_logo, context.getResources().getString(R.string.about_app_text), new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        router.openScreen("about_screen");
                    }
                }, new View.OnLongClickListener() {
                    @Override
                    public final boolean onLongClick(View view) {
                        // Long-pressing the about entry starts a promocode check instead of
                        // navigating. Both dependencies are looked up at press time.
                        PromocodeInteractor promoCodeInteractor = Toothpick.openScope("ROOT_SCOPE").getInstance(PromocodeInteractor.class);
                        SchedulerProvider schedulers = Toothpick.openScope("ROOT_SCOPE").getInstance(SchedulerProvider.class);
                        // The result is delivered on the main thread, because the handler shows a
                        // toast or changes screens.
                        promoCodeInteractor.observeActivatedPromocode().observeOn(schedulers.mainThread()).subscribe(new Consumer() {
                            public final void onCodeChecked(Boolean isCodeActivated) {
                                Intrinsics.checkExpressionValueIsNotNull(isCodeActivated, "isCodeActivated");
                                onPromocodeChecked(isCodeActivated, context, router);
                            }

                            @Override
                            public void accept(Object o) {
                                onCodeChecked((Boolean) o);
                            }
                        });
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                }),
                new MenuItem(-1, "", (View.OnClickListener) NoOpClickListener.INSTANCE, null, 8, null));
    }

    /**
     * If a code is active, shows a short toast confirming it. Otherwise, replaces the screen with
     * the promocode dialog.
     */
    private static final void onPromocodeChecked(boolean hasCode, Context context, AppRouter router) {
        if (hasCode) {
            Toast.makeText(context, (CharSequence) context.getResources().getString(R.string.promocode_activated), 0).show();
        } else {
            router.replaceWithData("promocode_dialog_screen", null);
        }
    }
}
