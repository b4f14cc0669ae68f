/*
 * Shows a dialog that lists recognition languages in a RecyclerView and sends every checkbox
 * change and the final choice through RecognizeLanguagePresenter. Moxy injects the presenter,
 * which is resolved from the Toothpick "ROOT_SCOPE" and assigned by the PresentersBinder.
 * initViews then builds the adapter around that presenter and calls onInit. Through the view
 * interface, addToList replaces the list contents and continueBindViewHolder hands binding back to
 * the adapter. Done informs the presenter, reports RESULT_OK to the target and dismisses, while
 * Cancel only dismisses.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.RecognizeLanguageAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.holder.RecognizeItemViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.holder.RecognizeViewHolder
import com.mitavik.mobile.textgrabber.app.ui.presentation.recognize_language.RecognizeLanguagePresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.recognize_language.RecognizeLanguageView
import com.mitavik.mobile.textgrabber.app.util.changeSizeWindow
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter

import toothpick.Toothpick

class RecognizeLanguageDialogFragment : AbstractAlertDialogFragment(), RecognizeLanguageAdapter.RecognizeLanguagesCallback, RecognizeLanguageView {
    override fun onCreateDialog(builder: AlertDialog.Builder, savedInstanceState: Bundle?) {

    }

    @InjectPresenter(type = PresenterType.LOCAL)
    lateinit var languagePresenter: RecognizeLanguagePresenter
    private val layoutRes = R.layout.fragment_dialog_recognize_language
    /**
     * Set only in initViews, so addToList or continueBindViewHolder called before the view exists
     * would throw.
     */
    lateinit var adapter: RecognizeLanguageAdapter<@JvmSuppressWildcards Any>

    @ProvidePresenter(type = PresenterType.LOCAL)
    fun provideRecognizeLanguagePresenter(): RecognizeLanguagePresenter {
        // Each call looks the presenter up in the Toothpick "ROOT_SCOPE" by class, so that scope
        // must already hold a binding for RecognizeLanguagePresenter.
        return Toothpick.openScope("ROOT_SCOPE").getInstance(RecognizeLanguagePresenter::class.java)
    }

    companion object {
        private const val TAG = "OnlineLanguageDialogFragment"
        fun getInstance(): RecognizeLanguageDialogFragment {
            return RecognizeLanguageDialogFragment()
        }
    }

    override fun addToList(list: Collection<Any>) {
        // Clearing first makes each call replace the list rather than append, so repeated calls do
        // not duplicate entries.
        adapter.clear()
        adapter.addAll(list)
    }

    override fun continueBindViewHolder(viewHolder: RecognizeItemViewHolder, checkedList: MutableList<RecognizeLanguageAdapter.InnerData>, position: Int) {
        // Relays the callback straight back to the adapter, so the adapter's own logic decides how
        // the checked list affects the holder at this position.
        adapter.continueBindViewHolder(viewHolder, checkedList, position)
    }

    override fun onCheckedLanguage(isChecked: Boolean, language: TextGrabberLanguage): Boolean {
        // The presenter's boolean is passed back unchanged to the adapter callback that triggered
        // the check.
        return languagePresenter.onChecked(isChecked, language)
    }

    override fun onCreateDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutRes, container, false)

        return view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before super builds the view, so a tap outside the dialog dismisses it like Cancel
        // without sending a result.
        dialog.setCanceledOnTouchOutside(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun initViews(v: View) {
        val recyclerView = v.findViewById<RecyclerView>(com.mitavik.mobile.textgrabber.full.R.id.recyclerRV)
        val cancelTV = v.findViewById<TextView>(R.id.cancelTV)
        val doneTV = v.findViewById<TextView>(R.id.doneTV)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Each holder is bound with this fragment as its callback, so check changes from any row
        // arrive in onCheckedLanguage.
        adapter = RecognizeLanguageAdapter({ viewHolder: RecognizeViewHolder, _: Int, item: Any ->
            viewHolder.bind(item, this)
        }, languagePresenter)
        recyclerView.adapter = adapter
        cancelTV.setOnClickListener {
            dismiss()
        }
        doneTV.setOnClickListener {
            // The presenter is notified before the result is sent and the dialog is dismissed, so
            // it can act on the current selection while the dialog is still showing.
            languagePresenter.onDoneAction()
            val intent = Intent()
            // Request code under which the selected languages are reported to the target
            this.setRequestCode(2001)
            // The intent carries no extras, so the target receives only the result code and
            // request code.
            this.sendResultToTarget(Activity.RESULT_OK, intent)
            dismiss()
        }
        // Called last, once the adapter exists, so any list the presenter pushes through addToList
        // has somewhere to go.
        languagePresenter.onInit()

    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.screenOCRDialog()
        // The window size is reapplied on every resume, not only when the dialog is first shown.
        dialog.changeSizeWindow()
    }


}
