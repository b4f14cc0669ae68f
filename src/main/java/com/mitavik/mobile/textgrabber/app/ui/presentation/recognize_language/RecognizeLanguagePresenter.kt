/*
 * Drives the recognition-language picker. onInit builds one flat list of header ids and languages,
 * with the last used ones first, and sends it to the view. The adapter reports checkbox changes
 * through CheckedCallback into checkedList, and onChecked(Boolean, TextGrabberLanguage) keeps
 * selectedList in step, showing a limit dialog when too many are checked. onDoneAction saves
 * selectedList through the root-scope RecognizePreferences and clears checkedList. Both lists live
 * as long as the presenter, so onInit seeds them only while checkedList is empty.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.recognize_language

import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.RecognizeLanguageAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.RecognizeLanguageAdapter.InnerData
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.content.RecognizeLanguageContent
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.content.RecognizeLanguageContent.HEADER
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.holder.RecognizeItemViewHolder
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import toothpick.Toothpick

@InjectViewState
class RecognizeLanguagePresenter @Inject constructor(

        private val router: Router,
        private val recognizedLanguages: RecognizePreferences,
        private val prefsRecognizeList: RecognizePreferences

) : MvpPresenter<RecognizeLanguageView>(), RecognizeLanguageAdapter.CheckedCallback {

    companion object {
        private const val MAX_RECOGNIZE_LANGUAGES_SIZE = 3
    }

    private val content: RecognizeLanguageContent = RecognizeLanguageContent()
    /**
     * Holds the chosen languages; it is seeded from the saved recognize languages and is what
     * onDoneAction saves.
     */
    private val selectedList = mutableListOf<TextGrabberLanguage>()
    /**
     * Holds one entry per item of the flat data set, headers included, indexed by adapter
     * position.
     */
    private val checkedList = mutableListOf<InnerData>()

    fun onInit() {

        val mDataSet = synthesisData(content.getHeaders())

        // Seeding is skipped when onInit runs again while checkedList still holds entries, so
        // selectedList is not filled a second time.
        if (checkedList.isEmpty()) {
            recognizedLanguages.recognizeLanguages.forEach {
                selectedList.add(it)
            }

            mDataSet.forEach { _ ->
                val notIsLimit = prefsRecognizeList.recognizeLanguages.size + 1 > checkedList.size
                checkedList.add(RecognizeLanguageAdapter.InnerData(notIsLimit))
            }
        }

        viewState.addToList(mDataSet)

    }

    /**
     * Returns HEADER.LAST_USED.id followed by the last-used languages, left out entirely when
     * there are none, then HEADER.ALL_LANGUAGES.id and the rest of content's languages. Anything
     * already in the last-used part is filtered out of the all-languages part, so it is not shown
     * twice.
     */
    private fun synthesisData(headers: List<HEADER>): MutableList<Any> {
        val datasets: MutableMap<HEADER, List<Any>> = hashMapOf()
        val tempList: MutableList<TextGrabberLanguage> = mutableListOf()
        content.getLanguages().entries.forEach {
            tempList.add(it.key)
        }

        val listOfAllLanguages: MutableList<Any> = mutableListOf()
        val listOfLastUsedLanguages = getLastUsed()

        val filteredList: List<TextGrabberLanguage> = tempList.filter {
            !(listOfLastUsedLanguages.contains(it))
        }

        filteredList.forEach {
            listOfAllLanguages.add(it)
        }

        // headers needs at least two entries, and the later lookups by HEADER key find these lists
        // only if headers[0] is LAST_USED and headers[1] is ALL_LANGUAGES; otherwise the !! calls
        // throw.
        datasets[headers[1]] = listOfAllLanguages.toList()
        datasets[headers[0]] = listOfLastUsedLanguages

        val list = mutableListOf<Any>()

        if (datasets[HEADER.LAST_USED]!!.isNotEmpty()) {
            list.add(HEADER.LAST_USED.id)
            datasets[HEADER.LAST_USED]!!.forEach {
                list.add(it)
            }
        }

        list.add(HEADER.ALL_LANGUAGES.id)
        datasets[HEADER.ALL_LANGUAGES]!!.forEach {
            list.add(it)
        }

        return list

    }

    /**
     * Joins the presenter's saved recognize languages with lastUsedLanguages from the root-scope
     * RecognizePreferences, in that order; a language present in both appears twice.
     */
    private fun getLastUsed(): List<TextGrabberLanguage> {
        val bigList = mutableListOf<TextGrabberLanguage>()
        val preferencesForLanguage = Toothpick.openScope("ROOT_SCOPE").getInstance(RecognizePreferences::class.java)
        val lastUsedList = preferencesForLanguage.lastUsedLanguages
        recognizedLanguages.recognizeLanguages.forEach {
            bigList.add(it)
        }

        lastUsedList.forEach {
            bigList.add(it)
        }

        return bigList.toList()
    }

    /**
     * Counts the checkedList entries already marked checked at call time. When checking with more
     * than 3 already checked, it shows the limit dialog and returns false; every other case
     * returns true. Unchecking removes the language only while selectedList is non-empty.
     */
    fun onChecked(isChecked: Boolean, language: TextGrabberLanguage): Boolean {
        val countOfSelection = checkedList.count {
            it.isChecked
        }

        // The trailing let { true } turns the Boolean results of add and remove, and the Unit of
        // the else branch, into true.
        return when {
            isChecked && countOfSelection <= 3 -> selectedList.add(language)

            isChecked && countOfSelection > 3 ->
                return router.showDialog("alert_limit_recognize_languages_dialog", null).let { false }

            !isChecked && selectedList.size > 0 -> selectedList.remove(language)

            else -> Unit
        }.let { true }

    }

    override fun onChecked(isChecked: Boolean, position: Int) {
        // position must fall within the entries seeded by onInit; after onDoneAction clears the
        // list, any index throws.
        checkedList[position].isChecked = isChecked
    }

    /**
     * Passes the live checkedList, so the view reads the checked states as they are at bind time.
     */
    override fun bindCheckedData(viewHolder: RecognizeItemViewHolder, position: Int) {
        /* ViewState sets Data and do continueBindViewHolder */
        viewState.continueBindViewHolder(viewHolder, checkedList, position)
    }

    /**
     * Saves only when at least one language is selected; with an empty selection nothing is saved
     * and checkedList is kept.
     */
    fun onDoneAction() {
        if (selectedList.isNotEmpty()) {
            // Clearing checkedList lets the next onInit seed it again.
            checkedList.clear()
            AnalyticsTracker.reportChangedLanguagesOCR()
            Toothpick.openScope("ROOT_SCOPE").getInstance(RecognizePreferences::class.java).saveRecognizeLanguages(selectedList.toList())
        }
    }

}
