/*
 * Shows the settings list and forwards switch changes to a SettingsPresenter. onViewCreated builds
 * a ListItemAdapter whose bind callback binds each holder to its item and registers this fragment
 * as the holder's switch listener. A toggle therefore comes back through onSwitchChanged and is
 * routed by type to a presenter setter. The presenter comes from the Toothpick root scope through
 * getPresenter, showList pushes presenter-supplied items into the adapter, and onResume logs a
 * screen event through the presenter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import toothpick.Toothpick;

public final class SettingsScreenFragment extends BasePermissionsFragment
        implements SettingItemHolder.SwitchListener2, SettingsView {
    public static final Companion Companion = new Companion();
    /**
     * Id-to-view cache filled by findCachedView and emptied in onDestroyView.
     */
    private HashMap viewCache;
    public SettingsPresenter presenter;
    private final int layoutId = 2131427418;
    /**
     * Created in setupRecyclerView and read by showList.
     */
    public ListItemAdapter adapter;

    public String getScreenName() {
        return "settings_screen";
    }

    public int getLayoutRes() {
        return layoutId;
    }

    public void showList(List<? extends SettingItem> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        // Throws if items arrive before onViewCreated has created the adapter.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        adapter.updateItems(items);
    }

    /**
     * This method should be called to find cached view.
     *
     * @param id id from res
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    @Override
    public void onSwitchChanged(int type, boolean checked) {
        // Type codes 0 to 4 each map to one presenter setter; for example, type 3 with checked
        // true calls setAnalyticsEnabled(true). Any other code throws IllegalStateException, and
        // the presenter field has to be bound already.
        switch (type) {
            case 0x0:
                presenter.setTrialOption(checked);
                break;
            case 0x1:
                presenter.setForceOffline(checked);
                break;
            case 0x2:
                presenter.setSignatureKeyUsed(checked);
                break;
            case 0x3:
                presenter.setAnalyticsEnabled(checked);
                break;
            case 0x4:
                presenter.setGdprMarketing(checked);
                break;
            default:
                throw new IllegalStateException("Unknown type");
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache so the next view does not receive views from the destroyed hierarchy.
        this.clearViewCache();
    }

    /**
     * Each call fetches a SettingsPresenter from the "ROOT_SCOPE" Toothpick scope and overwrites
     * the presenter field with it before returning it; the binder uses this as its
     * providePresenter.
     */
    public final SettingsPresenter getPresenter() {
        Object instance = Toothpick.openScope("ROOT_SCOPE").getInstance(SettingsPresenter.class);
        Intrinsics.checkExpressionValueIsNotNull(instance, "Toothpick\n              …ngsPresenter::class.java)");
        this.presenter = (SettingsPresenter) instance;
        SettingsPresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return currentPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requires the binder to have set the presenter by now; otherwise this throws.
        SettingsPresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "this.requireActivity()");
        // Reports the screen with the activity, a screen name and a class name, so it is logged on
        // every resume.
        currentPresenter.trackEvent(new FirebaseScreenParameter((Activity) activity, "Settings",
                "SettingsFragment"));

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The adapter hands every holder it binds back to this fragment.
        Function3<SettingItemHolder, Integer, SettingItem, Unit> onBind = (holder, position, item) -> {
            // Routes through the static bindItemTo into onBindViewHolder; the callback returns
            // Unit because Function3 requires a result.
            bindItemTo(this, holder, position, item);
            return Unit.INSTANCE;
        };
        ListItemAdapter itemAdapter = new ListItemAdapter(onBind);
        adapter = itemAdapter;
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerRV);
        Context context = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        recyclerView.addItemDecoration((RecyclerView.ItemDecoration) (new BottomSpacingDecoration(context, 1, 0)));
        // Repeated lookups of recyclerRV are answered from the view cache after the first one.
        recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerRV);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerRV");
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(this.getContext())));
        recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerRV);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerRV");
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView.setAdapter((RecyclerView.Adapter) adapter);
    }

    private void onBindViewHolder(SettingItemHolder holder, int position, SettingItem item) {
        // Binds the data first, then registers this fragment so the holder's switch changes reach
        // onSwitchChanged.
        holder.bind(item);
        if (holder instanceof SettingItemHolder) {
            holder.setListener(this);
        }

    }

    public static final class Companion {
        private Companion() {

        }

    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }


    /**
     * Static bridge the adapter callback uses to reach the private onBindViewHolder.
     */
    public static final void bindItemTo(SettingsScreenFragment fragment, SettingItemHolder holder, int position, SettingItem item) {
        fragment.onBindViewHolder(holder, position, item);
    }
}
