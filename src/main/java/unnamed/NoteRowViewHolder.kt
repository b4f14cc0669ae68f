/*
 * Shows one note row: its text, its date, and source and target language labels when the note has
 * translations. bind fills the row from a LanguageSelection and resets its check box.
 * bindAdditionalData then attaches the shared NoteSelectionItem that drives the background, the
 * check box number and toggling, and applyMode shows or hides the check box by
 * NotesAdapter.lastPosition. Taps and long taps go to the TaskCallbacks, or to the check box once
 * it is visible; bindAdditionalData must run before a tap in normal mode, since onClick writes to
 * additionalData.
 */
package unnamed

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mitavik.mobile.textgrabber.app.ui.view.widget.NumericCheckBox
import unnamed.VisibleOrGoneKt.setVisibleOrGone
import java.text.SimpleDateFormat

class NoteRowViewHolder(v: View, private val callback: TaskCallbacks, private val holderCallback: SelectionListener) : BaseSimpleHolder(v), View.OnLongClickListener, View.OnClickListener {
    private var anchorX = 0f
    private val itemMainLayout = view.findViewById<FrameLayout>(R.id.itemMainRL)!!
    private val originalTextView = view.findViewById<TextView>(R.id.originalTextAET)!!
    private val checkNoteCheckBox = view.findViewById<NumericCheckBox>(R.id.checkNoteCB)!!
    private val noteLayout = view.findViewById<RelativeLayout>(R.id.noteRL)!!
    private val translateAnchor = view.findViewById<View>(R.id.translateAnchor)!!
    private val dateTextView = view.findViewById<TextView>(R.id.dateTV)!!
    private val sourceTranslateTextView = view.findViewById<TextView>(R.id.sourceTranslateTV)!!
    private val targetTranslateTextView = view.findViewById<TextView>(R.id.targetTranslateTV)!!
    private val translateArrowView = view.findViewById<ImageView>(R.id.translateArrowIV)!!
    private lateinit var additionalData: NotesAdapter.NoteSelectionItem

    private lateinit var note: LanguageSelection
    private fun defaultLanguage(): TextGrabberLanguage = TextGrabberLanguage.ENGLISH


    /**
     * Shifts the note content right by the check block width so that the visible check box does
     * not cover it.
     */
    private fun setIndentEnabled(indented: Boolean) {
        (noteLayout.layoutParams as FrameLayout.LayoutParams).also {
            it.leftMargin = if (indented) {
                view.context.resources.getDimensionPixelSize(R.dimen.check_block_width_anim)
            } else {
                0
            }
            noteLayout.layoutParams = it
        }
    }

    fun bindAdditionalData(data: NotesAdapter.NoteSelectionItem) {
        additionalData = data
        // Checked notes get the highlighted background, and all others get white.
        itemMainLayout.setBackgroundColor(itemView.context.resources.getColor(
                when {
                    additionalData.isChecked -> R.color.background_selected_item
                    else -> R.color.white
                }
        ))

        checkNoteCheckBox.setNumber(additionalData.number)
        checkNoteCheckBox.isSelected = additionalData.isSelected
        checkNoteCheckBox.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            val checked = if (!data.isSelected && data.number == -1) isChecked else !data.isSelected
            holderCallback.onItemChecked(position, note.id, checked, data.number)
            // data is the same object as additionalData, and its isSelected is read again after
            // the listener call, so a note that is still unselected ends with number -1 shown on
            // the box.
            if (!data.isSelected) {
                additionalData.number = -1
            }
            (buttonView as NumericCheckBox).setNumber(additionalData.number)
            holderCallback.onCheckedChanged(checkNoteCheckBox.isSelected)
        }
    }

    override fun bind(item: LanguageSelection) {
        note = item
        val languagePair = item.languagePair

        val date = SimpleDateFormat("dd/MM/yy").format(note.time)

        itemView.isLongClickable = true
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)

        // The old listener is removed first, so that unchecking a recycled row does not report a
        // toggle for the previous note.
        checkNoteCheckBox.setOnCheckedChangeListener(null)
        checkNoteCheckBox.isChecked = false
        dateTextView.text = date
        originalTextView.text = item.text
        originalTextView.setOnLongClickListener(this)
        originalTextView.setOnClickListener(this)
        // A missing pair, or a missing side of the pair, falls back to English's code.
        val sourceISO = languagePair?.source?.getShortName(itemView.context) ?: defaultLanguage().getShortName(itemView.context)
        val targetISO = languagePair?.target?.getShortName(itemView.context) ?: defaultLanguage().getShortName(itemView.context)
        // Labels are shown only when the note has translations and the source name is non-empty;
        // otherwise they turn INVISIBLE and keep their space.
        when {
            note.translations.isNotEmpty() -> when {
                sourceISO.isNotEmpty() -> {
                    setVisibleOrGone(sourceTranslateTextView, true)
                    setVisibleOrGone(targetTranslateTextView, true)
                    setVisibleOrGone(translateArrowView, true)
                    sourceTranslateTextView.text = sourceISO.toUpperCase()
                    targetTranslateTextView.text = targetISO.toUpperCase()
                }
                else -> {
                    sourceTranslateTextView.visibility = View.INVISIBLE
                    targetTranslateTextView.visibility = View.INVISIBLE
                    translateArrowView.visibility = View.INVISIBLE
                }
            }
            else -> {
                sourceTranslateTextView.visibility = View.INVISIBLE
                targetTranslateTextView.visibility = View.INVISIBLE
                translateArrowView.visibility = View.INVISIBLE
            }
        }
        anchorX = if (anchorX == 0f) translateAnchor.x else anchorX
    }

    /**
     * Long taps are always consumed, and onCancel fires only outside check box mode.
     */
    override fun onLongClick(view: View): Boolean {
        if (checkNoteCheckBox.visibility != View.VISIBLE) {
            callback.onCancel()
        }
        return true
    }

    override fun onClick(view: View) {
        // Outside check box mode the tap opens the note by reporting its id together with the
        // selection item; in check box mode it toggles the box, which runs the listener set in
        // bindAdditionalData.
        if (checkNoteCheckBox.visibility != View.VISIBLE) {
            additionalData.noteId = note.id
            callback.onResult(note.id, additionalData)
        } else {
            checkNoteCheckBox.performClick()
        }
    }

    fun applyMode() {
        // Values of lastPosition other than 1 and 2 leave the row as it is.
        if (NotesAdapter.lastPosition == 2) {
            setVisibleOrGone(checkNoteCheckBox, true)
            setIndentEnabled(true)
        } else if (NotesAdapter.lastPosition == 1) {
            setIndentEnabled(false)
            setVisibleOrGone(checkNoteCheckBox, false)
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, callback: TaskCallbacks, holderCallback: SelectionListener): NoteRowViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_note_row, parent, false)
            return NoteRowViewHolder(view, callback, holderCallback)
        }
    }

}
