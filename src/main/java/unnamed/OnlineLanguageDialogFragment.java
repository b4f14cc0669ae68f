/*
 * Alert dialog that lists recognition languages in a RecyclerView and lets the user check them.
 * Each check goes to the RecognizeLanguagesPresenter, and its boolean answer is returned to the
 * list; OK asks the presenter to save the selection. setupViews builds the adapter around the
 * presenter and then calls loadLanguages, after which the presenter sends items back through
 * addToList. Results go out through sendResult: request code 2001 when OK is tapped and 3000 on
 * every destruction.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import toothpick.Toothpick;

public final class OnlineLanguageDialogFragment extends AlertDialogFragment implements ListAdapter.ItemCheckListener, RecognizeLanguagesView {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private HashMap _$_findViewCache;
    /**
     * Created in setupViews; addToList and bindViewHolder expect it to exist by the time they run.
     */
    public ListAdapter<Object> adapter;
    private final int layoutRes = R.layout.model_list_fragment;
    /**
     * Assigned by OnlineLanguageDialogModule's binding. setupViews reads it right away, so it must
     * be set before onViewCreated.
     */
    public RecognizeLanguagesPresenter presenter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final OnlineLanguageDialogFragment newInstance() {
            return new OnlineLanguageDialogFragment();
        }
    }

    /**
     * Used by the OK listener at click time to reach the bound presenter.
     */
    public final RecognizeLanguagesPresenter getPresenter() {
        RecognizeLanguagesPresenter recognizeLanguagesPresenter = this.presenter;
        if (recognizeLanguagesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return recognizeLanguagesPresenter;
    }

    /**
     * Called by OnlineLanguageDialogModule's binding; the object from the Toothpick chain keyed by
     * "ROOT_SCOPE" is cast to RecognizeLanguagesPresenter.
     */
    public final RecognizeLanguagesPresenter createPresenter() {
        Object presenter = Toothpick.openScope("ROOT_SCOPE").getInstance(RecognizeLanguagesPresenter.class);
        Intrinsics.checkExpressionValueIsNotNull(presenter, "Toothpick\n            .o…agePresenter::class.java)");
        return (RecognizeLanguagesPresenter) presenter;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflates layoutRes, the model_list_fragment layout held in the final field.
        View view = inflater.inflate(this.layoutRes, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(layoutRes, container, false)");
        return view;
    }

    @Override
    public void configureDialog(android.support.v7.app.AlertDialog.Builder builder, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(builder, "builder");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    /**
     * Wires the list, the cancel and OK views and the adapter, then starts loading. The order
     * matters: the adapter must exist before loadLanguages can lead to addToList.
     */
    public void setupViews(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.languagesRV);
        TextView tvCancel = (TextView) v.findViewById(R.id.cancelTV);
        TextView tvOk = (TextView) v.findViewById(R.id.okTV);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Binds each list item to its view holder, reporting checks back to this fragment
        final class ViewHolderBinder extends Lambda implements Function3 {
            ViewHolderBinder() {
                super(3);
            }

            @Override
            public Object invoke(Object viewHolder, Object position, Object item) {
                invoke((ListAdapter.RowViewHolder) viewHolder, ((Number) position).intValue(), item);
                return Unit.INSTANCE;
            }

            public final void invoke(ListAdapter.RowViewHolder viewHolder, int position, Object item) {
                Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
                Intrinsics.checkParameterIsNotNull(item, "item");
                viewHolder.bind(item, OnlineLanguageDialogFragment.this);
            }
        }
        Function3 objViewHolderBinder = new ViewHolderBinder();
        RecognizeLanguagesPresenter recognizeLanguagesPresenter = this.presenter;
        if (recognizeLanguagesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // A new adapter is built on each view creation and replaces any earlier one.
        this.adapter = new ListAdapter<>(objViewHolderBinder, recognizeLanguagesPresenter);
        ListAdapter<Object> listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView.setAdapter(listAdapter);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                OnlineLanguageDialogFragment.this.dismiss();
            }
        });
        // Saves through the presenter before sending request code 2001 with an empty Intent and
        // dismissing. onDestroy also sends its own result with 3000 when the fragment is
        // destroyed.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                OnlineLanguageDialogFragment.this.getPresenter().saveSelectedLanguages();
                Intent intent = new Intent();
                OnlineLanguageDialogFragment.this.setRequestCode(2001);
                OnlineLanguageDialogFragment.this.sendResult(-1, intent);
                OnlineLanguageDialogFragment.this.dismiss();
            }
        });
        RecognizeLanguagesPresenter recognizeLanguagesPresenter2 = this.presenter;
        if (recognizeLanguagesPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Called last, after the adapter is in place, so items pushed back through addToList have
        // somewhere to go.
        recognizeLanguagesPresenter2.loadLanguages();
    }

    @Override
    public void addToList(Collection<? extends Object> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        ListAdapter<Object> listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        listAdapter.clear();
        listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        ItemsAdapter.addItemsDefault(listAdapter, list, 0, 2, null);
    }

    @Override
    public void continueBindViewHolder(LanguageViewHolder viewHolder, List<ListAdapter.CheckedItem> list, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        Intrinsics.checkParameterIsNotNull(list, "checkedList");
        ListAdapter<Object> listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        listAdapter.bindViewHolder(viewHolder, list, position);
    }

    @Override
    public boolean onLanguageChecked(boolean checked, TextGrabberLanguage language) {
        Intrinsics.checkParameterIsNotNull(language, "language");
        RecognizeLanguagesPresenter recognizeLanguagesPresenter = this.presenter;
        if (recognizeLanguagesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return recognizeLanguagesPresenter.setLanguageChecked(checked, language);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // getDialog() is non-null here because DialogFragment creates the dialog before it
        // inflates the view; a touch outside the dialog then cancels it.
        getDialog().setCanceledOnTouchOutside(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Runs on every destruction, whether or not OK was tapped, sending request code 3000 with
        // an empty Intent.
        setRequestCode(3000);
        sendResult(-1, new Intent());
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        // The window is resized on every resume before the "Languages OCR" screen is reported
        // through the presenter.
        ViewUtilsKt.resizeDialogWindow(dialog);
        RecognizeLanguagesPresenter recognizeLanguagesPresenter = this.presenter;
        if (recognizeLanguagesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        Activity activity = (Activity) requireActivity;
        recognizeLanguagesPresenter.sendAnalytics(new FirebaseScreenParameter(activity, "Languages OCR", "OnlineLanguageDialogFragment"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
