/*
 * Shows a fullscreen dialog that lists offline language pairs and passes the user's choice on to
 * its presenter. The presenter comes from a Toothpick scope and drives the view through the
 * OfflineLanguageOptionsView methods: setupListAdapter builds the RecyclerView adapter, showList
 * fills it, and sendToActivityResult sends RESULT_OK to the target and closes the dialog. Row
 * clicks go back to presenter.onItemClick through a ListCallback. setupListAdapter has to run
 * after onViewCreated has stored the view, and before showList, which reads the adapter field.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog.translate_language_options

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.offline.OfflineLanguageAdapter
import com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.offline.OfflineLanguageDialogPresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.language_options.offline.OfflineLanguageOptionsView
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.AbstractAlertDialogFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter
import toothpick.Toothpick

class OfflineLanguageDialogFragment : AbstractAlertDialogFragment(), OfflineLanguageOptionsView {

    /**
     * Set only inside setupListAdapter, and reading it before then throws because it is lateinit.
     */
    private lateinit var adapter: OfflineLanguageAdapter<Any>

    /**
     * Holds the inflated root from onViewCreated until onDestroyView, so that setupListAdapter can
     * find the list in it.
     */
    private var dialogView: View? = null

    private val layoutRes: Int = R.layout.fragment_dialog_offline_language

    /**
     * Moxy fills this through the binder's bind method, and LOCAL ties the presenter to this
     * fragment instance.
     */
    @InjectPresenter(type = PresenterType.LOCAL)
    lateinit var presenter: OfflineLanguageDialogPresenter

    @ProvidePresenter(type = PresenterType.LOCAL)
    fun providePresenter() : OfflineLanguageDialogPresenter {
        val presenter : OfflineLanguageDialogPresenter
        // The presenter is taken from the scope named ROOT_SCOPE, so its dependencies come from
        // that scope's bindings.
        val scope = Toothpick.openScope("ROOT_SCOPE")
        presenter = scope.getInstance(OfflineLanguageDialogPresenter::class.java)
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen style is set here, before the dialog is created, so that it takes effect.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialog)
    }

    override fun onCreateDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogView = view
        // Cancel just dismisses the dialog and sends no result.
        view.findViewById<View>(R.id.cancelTV).setOnClickListener { dismiss() }
    }

    interface ListCallback : LanguageDialogCallback {
        fun onItemClick(item: Note.LanguagePair)
    }

    /**
     * Left empty, so the builder gets no title or buttons and the inflated layout provides the
     * whole UI.
     */
    override fun onCreateDialog(builder: AlertDialog.Builder, savedInstanceState: Bundle?) {
    }

    override fun setupListAdapter(selectedPair: Any) {
        // Every row reports its pair through this callback, and the click goes straight to the
        // presenter.
        val callback = object : ListCallback {
            override fun onItemClick(item: Note.LanguagePair) {
               presenter.onItemClick(item)
            }
        }

        // A null dialogView, as before onViewCreated or after onDestroyView, ends in
        // IllegalArgumentException. A missing RecyclerView is skipped without error and leaves the
        // adapter field unset.
        dialogView?.let { dialogView ->
            dialogView.findViewById<RecyclerView>(com.mitavik.mobile.textgrabber.full.R.id.recyclerRV)
                    ?.apply {
                        layoutManager = LinearLayoutManager(this@OfflineLanguageDialogFragment.context)
                        // Inside apply, adapter means the RecyclerView's own property, and the
                        // also block copies the same instance into the fragment field that
                        // showList uses.
                        adapter = OfflineLanguageAdapter<Any>({ vh, _, language ->
                            vh.bind(language, callback, selectedPair)
                        }).also {
                            this@OfflineLanguageDialogFragment.adapter = it
                        }
                    }
        } ?: run { throw IllegalArgumentException("dialogView can't be null!") }
    }

    override fun sendToActivityResult() {
        val intent = Intent()
        // The request code is assigned before the result is sent, and the intent carries no
        // extras.
        requestCode = 2000
        sendResultToTarget(Activity.RESULT_OK, intent)
        this.dismiss()
    }

    override fun onResume() {
        // The screen event is logged on every resume, not only the first time the dialog shows.
        AnalyticsTracker.screenRttOfflineLanguageDialog()
        // Stretch the dialog window over the whole screen
        val params = dialog.window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window.attributes = params
        super.onResume()
    }

    override fun showList(list: List<Any>) {
        // Replaces the contents rather than appending: the adapter is cleared first, then every
        // item is added in the given order.
        adapter.clear()
        adapter.addAll(list)
    }

    override fun onDestroyView() {
        // Dropping the reference keeps the fragment from holding on to a destroyed view.
        dialogView = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "OfflineLanguageDialogFragment"

        /**
         * Returns a fresh fragment with no arguments set.
         */
        fun getInstance(): OfflineLanguageDialogFragment {
            return OfflineLanguageDialogFragment()
        }
    }
}
