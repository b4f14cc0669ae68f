/*
 * Shows the store's purchase list and runs in-app billing for it. The fragment draws the
 * ActionStoreState objects given to render: a RecyclerView of prices, a second layout that is
 * visible only for CongratulationState, and an indefinite snackbar with a retry action on errors.
 * Billing goes through an ActivityCheckout built in onViewCreated. A PurchaseState starts a
 * purchase, a successful purchase is logged and reported back to the presenter, and
 * onActivityResult must reach that same checkout. Views are found through a per-view cache that
 * onDestroyView clears.
 */
package unnamed;

import toothpick.Toothpick;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.Sku;

public final class ActionStoreFragment extends BaseFragment implements StoreView {

    /**
     * Written by ActionStoreModule.PresenterBinding.inject, which is why it is public; nothing in
     * this class assigns it.
     */
    public StorePresenter presenter;

    /**
     * Layout resource inflated in onCreateView.
     */
    private final int layoutRes = R.layout.fragment_store_action;

    /**
     * One adapter serves the fragment's whole life. It also holds the selected row index (0, 1 or
     * 2) that ItemClickHandler reads and writes, so replacing it would lose the selection.
     */
    private final PriceAdapter adapter = new PriceAdapter();

    /**
     * Set by setupCheckout during onViewCreated. purchase and onActivityResult both read it, so
     * they depend on the view having been created first.
     */
    private ActivityCheckout checkout;

    /**
     * Maps view ids, autoboxed to Integer keys, to the views found for them; findViewCached
     * creates it lazily.
     */
    private HashMap viewCache;

    public final StorePresenter getPresenter() {
        StorePresenter storePresenter = this.presenter;
        if (storePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return storePresenter;
    }

    /**
     * ActionStoreModule's binding calls this to supply the presenter; each call fetches a
     * StorePresenter from the scope opened under "ROOT_SCOPE".
     */
    public final StorePresenter createPresenter() {
        return Toothpick.openScope("ROOT_SCOPE").getInstance(StorePresenter.class);
    }

    /**
     * Called when the fragment needs to inflate its layout view.
     *
     * @param inflater           used to inflate views into the layout
     * @param container          the parent view that the layout should be inflated into
     * @param savedInstanceState the previously saved instance state
     * @return the inflated fragment layout view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        return inflater.inflate(layoutRes, container, false);
    }

    /**
     * Called when the view has been created and should be initialized.
     *
     * @param view               the fragment view
     * @param savedInstanceState the previously saved instance state
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        setupCheckout();
        setupRecycler();
    }

    @Override
    public void onResume() {
        super.onResume();

        StorePresenter storePresenter = this.presenter;
        if (storePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "requireActivity()");
        // Reports a screen event on every resume, not only the first, using fixed screen-name and
        // class-label strings.
        storePresenter.trackScreenEvent(new FirebaseScreenParameter((Activity) fragmentActivity, "Premium Subscription", "ActionStoreFragment"));
    }

    private final void setupCheckout() {
        // Ties the checkout to the hosting activity and to the billing object from
        // BillingHolder.instance. It needs the activity because purchase flows return through
        // onActivityResult.
        ActivityCheckout activityCheckout = Checkout.forActivity((Activity) requireActivity(), BillingHolder.instance.getCheckout());
        Intrinsics.checkExpressionValueIsNotNull(activityCheckout, "Checkout.forActivity(req…vity(), Billing.INSTANCE)");
        checkout = activityCheckout;
        ActivityCheckout checkout = this.checkout;
        if (checkout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkout");
        }

        // Handles purchase results. On success the purchase is logged and the presenter is told
        // the inventory changed. On error only the response code and exception are logged, and the
        // shown state is left as it is.
        checkout.createPurchaseFlow(new RequestListener<Purchase>() {
            @Override
            public void onSuccess(Purchase purchase) {
                Intrinsics.checkParameterIsNotNull(purchase, "purchase");
                getPresenter().logPurchase(purchase);
                getPresenter().onInventoryUpdate();
            }

            @Override
            public void onError(int response, Exception error) {
                Intrinsics.checkParameterIsNotNull(error, "error");
                Logger.error("ActionStoreFragment", "onError response = " + response, error);
            }
        });
        checkout = this.checkout;
        if (checkout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkout");
        }

        // Of the two onReady callbacks, only the three-argument one acts. It calls
        // onInventoryRetry for every product it is given, whatever the value of billingSupported.
        checkout.start(new Checkout.Listener() {
            @Override
            public void onReady(BillingRequests requests) {
                Intrinsics.checkParameterIsNotNull(requests, "requests");
            }

            @Override
            public void onReady(BillingRequests requests, String product, boolean billingSupported) {
                Intrinsics.checkParameterIsNotNull(requests, "requests");
                Intrinsics.checkParameterIsNotNull(product, "product");
                getPresenter().onInventoryRetry();
            }
        });
    }

    private final void setupRecycler() {
        // Each step looks the RecyclerView up again through findViewCached; after the first lookup
        // every later one is a map hit.
        RecyclerView actionRecycler = (RecyclerView) findViewCached(R.id.fragmentStoreActionRV);
        Intrinsics.checkExpressionValueIsNotNull(actionRecycler, "fragmentStoreActionRV");
        actionRecycler.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        RecyclerView actionRecycler2 = (RecyclerView) findViewCached(R.id.fragmentStoreActionRV);
        Intrinsics.checkExpressionValueIsNotNull(actionRecycler2, "fragmentStoreActionRV");
        // Nested scrolling is off, so the list takes no part in a scrolling parent's nested
        // scroll.
        actionRecycler2.setNestedScrollingEnabled(false);
        PriceAdapter adapter = this.adapter;
        // Item clicks go to ItemClickHandler, which turns them into subscription choices.
        adapter.setOnButtonClickListener(new ItemClickHandler());
        RecyclerView actionRecycler3 = (RecyclerView) findViewCached(R.id.fragmentStoreActionRV);
        Intrinsics.checkExpressionValueIsNotNull(actionRecycler3, "fragmentStoreActionRV");
        actionRecycler3.setAdapter(adapter);
    }

    /**
     * When no snackbar is stored this only clears the field. Clearing the field is what lets
     * showMessage build a new snackbar next time.
     */
    private final void dismissSnackbar() {
        Snackbar snackbar = this.snackbar;
        if (snackbar != null) {
            snackbar.dismiss();
        }

        this.snackbar = (Snackbar) null;
    }

    @Override
    public void onDestroy() {
        // The snackbar is dismissed and the presenter told before super.onDestroy, while the
        // fragment still holds both.
        this.dismissSnackbar();
        StorePresenter storePresenter = this.presenter;
        if (storePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        storePresenter.onDestroy();
        super.onDestroy();
    }

    private final String skuTypeOf(Sku sku) {
        // Returns "inapp" when sku.isInApp() is true and "subs" otherwise; purchase passes this string
        // as the product type.
        return sku.isInApp() ? "inapp" : "subs";
    }

    @Override
    public void render(ActionStoreState state) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        RecyclerView actionRecycler;
        LinearLayout fragmentLayout;
        if (state instanceof ActionStoreState.LoadingState) {
            actionRecycler = (RecyclerView) findViewCached(R.id.fragmentStoreActionRV);
            Intrinsics.checkExpressionValueIsNotNull(actionRecycler, "fragmentStoreActionRV");
            actionRecycler.setVisibility(View.VISIBLE);
            fragmentLayout = (LinearLayout) findViewCached(R.id.fragmentStoreActionLL);
            Intrinsics.checkExpressionValueIsNotNull(fragmentLayout, "fragmentStoreActionLL");
            fragmentLayout.setVisibility(View.INVISIBLE);
            this.dismissSnackbar();
            // Loading is the only state in this method that enables the adapter again.
            adapter.setEnabled(true);
        } else {
            if (state instanceof ActionStoreState.PricesState) {
                actionRecycler = (RecyclerView) findViewCached(R.id.fragmentStoreActionRV);
                Intrinsics.checkExpressionValueIsNotNull(actionRecycler, "fragmentStoreActionRV");
                actionRecycler.setVisibility(View.VISIBLE);
                fragmentLayout = (LinearLayout) findViewCached(R.id.fragmentStoreActionLL);
                Intrinsics.checkExpressionValueIsNotNull(fragmentLayout, "fragmentStoreActionLL");
                fragmentLayout.setVisibility(View.INVISIBLE);
                this.dismissSnackbar();
                // A PricesState disables the adapter and hands it the state's prices; the adapter
                // stays disabled until a later LoadingState.
                this.adapter.setEnabled(false);
                this.adapter.setPrices(((ActionStoreState.PricesState) state).getPrices());
            } else if (state instanceof ActionStoreState.ErrorState) {
                actionRecycler = (RecyclerView) findViewCached(R.id.fragmentStoreActionRV);
                Intrinsics.checkExpressionValueIsNotNull(actionRecycler, "fragmentStoreActionRV");
                actionRecycler.setVisibility(View.VISIBLE);
                fragmentLayout = (LinearLayout) findViewCached(R.id.fragmentStoreActionLL);
                Intrinsics.checkExpressionValueIsNotNull(fragmentLayout, "fragmentStoreActionLL");
                fragmentLayout.setVisibility(View.INVISIBLE);
                this.dismissSnackbar();
                // Billing and network errors each pick their own string resource. Any other error
                // type returns here with the snackbar already dismissed, so no message is shown.
                ActionStoreState.ErrorType errorType = ((ActionStoreState.ErrorState) state).getErrorType();

                int res;
                if (errorType instanceof ActionStoreState.ErrorType.BillingError) {
                    res = R.string.error_billing;
                } else {
                    if (!(errorType instanceof ActionStoreState.ErrorType.NetworkError)) {
                        return;
                    }

                    res = R.string.error_network;
                }

                // A new snackbar is always built here, because dismissSnackbar has just cleared
                // the field.
                this.showMessage(res);
            } else if (state instanceof ActionStoreState.CongratulationState) {
                actionRecycler = (RecyclerView) findViewCached(R.id.fragmentStoreActionRV);
                Intrinsics.checkExpressionValueIsNotNull(actionRecycler, "fragmentStoreActionRV");
                actionRecycler.setVisibility(View.INVISIBLE);
                fragmentLayout = (LinearLayout) findViewCached(R.id.fragmentStoreActionLL);
                Intrinsics.checkExpressionValueIsNotNull(fragmentLayout, "fragmentStoreActionLL");
                fragmentLayout.setVisibility(View.VISIBLE);
                this.dismissSnackbar();
            } else if (state instanceof ActionStoreState.PurchaseState) {
                actionRecycler = (RecyclerView) findViewCached(R.id.fragmentStoreActionRV);
                Intrinsics.checkExpressionValueIsNotNull(actionRecycler, "fragmentStoreActionRV");
                actionRecycler.setVisibility(View.VISIBLE);
                fragmentLayout = (LinearLayout) findViewCached(R.id.fragmentStoreActionLL);
                Intrinsics.checkExpressionValueIsNotNull(fragmentLayout, "fragmentStoreActionLL");
                fragmentLayout.setVisibility(View.INVISIBLE);
                this.dismissSnackbar();
                // The Sku carried by PurchaseState goes straight to purchase.
                this.purchase(((ActionStoreState.PurchaseState) state).getSku());
            }
        }
    }

    /**
     * The request is not sent at once; it is built inside the listener's onReady. That callback
     * reads the checkout field again and passes its getPurchaseFlow() result as the last argument, with null
     * as the third.
     */
    public final void purchase(final Sku sku) {
        Intrinsics.checkParameterIsNotNull(sku, "sku");

        ActivityCheckout currentCheckout = this.checkout;
        if (currentCheckout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkout");
        }

        currentCheckout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(BillingRequests requests) {
                Intrinsics.checkParameterIsNotNull(requests, "requests");
                String skuType = ActionStoreFragment.this.skuTypeOf(sku);
                // Product code taken as stored in sku.id.code.
                String skuCode = sku.id.code;
                ActivityCheckout activeCheckout = ActionStoreFragment.this.checkout;
                if (activeCheckout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkout");
                }

                requests.purchase(skuType, skuCode, null, activeCheckout.getPurchaseFlow());
            }
        });
    }

    /**
     * Returns null, and caches nothing, while the fragment has no view. A null from findViewById
     * is stored, but a stored null reads back as a miss, so that id is searched again on the next
     * call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Called from onDestroyView so that views from a destroyed hierarchy are never returned after
     * the view is recreated; the map object itself is kept.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        if (this.checkout != null) {
            this.checkout.stop();
        }
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Does nothing while a snackbar is stored, so a second message never replaces the first one.
     */
    private final void showMessage(int message) {
        if (this.snackbar == null) {
            // -2 is Snackbar.LENGTH_INDEFINITE, so the message stays on screen until it is
            // dismissed; it is anchored to the price list.
            Snackbar snackbarLocal = Snackbar.make((RecyclerView) this.findViewCached(R.id.fragmentStoreActionRV), message, Snackbar.LENGTH_INDEFINITE);
            Intrinsics.checkExpressionValueIsNotNull(snackbarLocal, "Snackbar.make(\n         …_INDEFINITE\n            )");
            Context context = this.requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            snackbarLocal.setActionTextColor(context.getResources().getColor(R.color.colorPrimary));
            snackbarLocal.setAction(R.string.retry, new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The retry button asks the presenter to reload the inventory.
                    getPresenter().onRefreshInventory();
                }
            });
            snackbarLocal.show();
            this.snackbar = snackbarLocal;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityCheckout checkoutLocal = this.checkout;
        if (checkoutLocal == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkout");
        }

        // Purchase flows started by the checkout report back here. StoreScreenFragment forwards
        // its own onActivityResult to this method, so the result has to be passed on at both
        // levels.
        checkoutLocal.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared factory; create returns a new fragment on every call.
     */
    public static final Factory FACTORY = new Factory((DefaultConstructorMarker) null);

    /**
     * The snackbar last shown by showMessage, or null; only dismissSnackbar clears it.
     */
    private Snackbar snackbar;

    public static final class Factory {
        public final ActionStoreFragment create() {
            return new ActionStoreFragment();
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Wraps the adapter's click callback as a Function1. The generic invoke casts its argument to
     * ListItemType and always returns Unit.INSTANCE.
     */
    private final class ItemClickHandler extends Lambda implements Function1 {

        ItemClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((ActionStoreState.ListItemType) o);
            return Unit.INSTANCE;
        }

        /**
         * Rows map to subscriptions as OptionTypeB = index 0 monthly, OptionTypeA = 1 yearly,
         * OptionTypeC = 2 lifetime. Tapping an unselected row only logs the choice and moves the
         * selection there; tapping the row that is already selected selects that subscription.
         * Example: with index 1 selected, tapping OptionTypeA finds 1 == 1, so it calls
         * selectSubscription(Yearly) and the index stays 1.
         */
        public final void invoke(ActionStoreState.ListItemType item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            if (item instanceof ActionStoreState.ListItemType.OptionTypeB) {
                if (adapter.getSelectedIndex() == 0) {
                    getPresenter().selectSubscription(ActionStoreState.Subscriptions.MonthlySubscription.INSTANCE);
                } else {
                    getPresenter().logSubscriptionSelected(ActionStoreState.Subscriptions.MonthlySubscription.INSTANCE);
                }

                adapter.setSelectedIndex(0);
            } else {
                int index;
                StorePresenter presenterA;
                ActionStoreState.Subscriptions subscription;
                StorePresenter presenterB;
                ActionStoreState.Subscriptions subscriptionAlt;
                if (item instanceof ActionStoreState.ListItemType.OptionTypeA) {
                    if (1 != adapter.getSelectedIndex()) {
                        presenterB = getPresenter();
                        subscriptionAlt = ActionStoreState.Subscriptions.YearlySubscription.INSTANCE;
                        presenterB.logSubscriptionSelected(subscriptionAlt);
                    } else {
                        presenterA = getPresenter();
                        subscription = ActionStoreState.Subscriptions.YearlySubscription.INSTANCE;
                        presenterA.selectSubscription(subscription);
                    }

                    index = 1;
                    adapter.setSelectedIndex(index);
                } else if (item instanceof ActionStoreState.ListItemType.OptionTypeC) {
                    if (2 != adapter.getSelectedIndex()) {
                        presenterB = getPresenter();
                        subscriptionAlt = ActionStoreState.Subscriptions.LifetimeSubscription.INSTANCE;
                        presenterB.logSubscriptionSelected(subscriptionAlt);
                    } else {
                        presenterA = getPresenter();
                        subscription = ActionStoreState.Subscriptions.LifetimeSubscription.INSTANCE;
                        presenterA.selectSubscription(subscription);
                    }

                    adapter.setSelectedIndex(2);
                } else if (item instanceof ActionStoreState.ListItemType.OptionTypeD.PurchaseAction) {
                    // PurchaseAction buys the subscription for the selected index, and any index
                    // outside 0..2 does nothing. Neither action item reaches
                    // notifyItemRangeChanged.
                    switch (adapter.getSelectedIndex()) {
                        case 0:
                            getPresenter().selectSubscription(ActionStoreState.Subscriptions.MonthlySubscription.INSTANCE);
                            break;
                        case 1:
                            getPresenter().selectSubscription(ActionStoreState.Subscriptions.YearlySubscription.INSTANCE);
                            break;
                        case 2:
                            getPresenter().selectSubscription(ActionStoreState.Subscriptions.LifetimeSubscription.INSTANCE);
                            break;
                        default:
                            return;
                    }
                    return;
                } else {
                    if (item instanceof ActionStoreState.ListItemType.OptionTypeD.CloseAction) {
                        getPresenter().onCloseClicked();
                    }
                    return;
                }

            }

            // Only the three option branches reach this line; redrawing rows 0 to 2 refreshes both
            // the old and the new selection.
            adapter.notifyItemRangeChanged(0, 3);
        }
    }
}
