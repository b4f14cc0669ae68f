/*
 * Shows the promo landing layout and reports its use through AnalyticsInteractor from ROOT_SCOPE.
 * onStart begins an analytics session, and a tap on the promo button records acceptance, ends the
 * session and asks AppRouter to replace the current screen with the promo landing screen.
 */
package unnamed;

import toothpick.Toothpick;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class PromoLandingFragment extends Fragment implements View.OnClickListener {

  private AnalyticsInteractor presenter = Toothpick.openScope("ROOT_SCOPE")
      .getInstance(AnalyticsInteractor.class);

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.promo_landing_button:
        openPromoScreen();
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.promolanding_fragmet, container, false);
    Button presentBtn = view.findViewById(R.id.promo_landing_button);
    presentBtn.setOnClickListener(this);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start, so a new session begins each time the fragment becomes visible again,
    // while only the button ends one.
    presenter.trackCrosspromoRtrScreen();
  }

  public void openPromoScreen() {
    presenter.trackTryTapped();
    // The session ends before the screen is replaced.
    presenter.endSession();
    Toothpick.openScope("ROOT_SCOPE").getInstance(AppRouter.class).replaceScreen("rtr_promo_landing_screen");
  }
}
