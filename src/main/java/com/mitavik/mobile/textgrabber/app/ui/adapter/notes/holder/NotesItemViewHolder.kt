/*
 * Binds one Note into a list row, showing its text, a dd/MM/yy date and, when translations exist,
 * the short names of its last translation direction, with English used for any language that is
 * missing. bind stores the note, sets the click handlers and resets the checkbox.
 * bindAdditionalData then applies the selection colour and number and installs a new checked
 * listener that reads note, so it must run after bind. updateState reads the adapter-wide
 * hasEditMode to show or hide the checkbox and indent the row. While the checkbox is hidden,
 * clicks and long clicks go to NotesListCallback; while it is visible, a click is forwarded to the
 * checkbox instead.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.notes.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.NotesListAdapter
import com.mitavik.mobile.textgrabber.app.ui.manager.setVisible
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.notes.NotesListCallback
import com.mitavik.mobile.textgrabber.app.ui.view.widget.NumericCheckBox
import java.text.SimpleDateFormat

class NotesItemViewHolder(
    private val v: View,
    private val callback: NotesListCallback,
    private val holderCallback: ViewHolderCallback
) : NotesViewHolder(v), View.OnClickListener, View.OnLongClickListener {

    private val mainLayout: FrameLayout = view.findViewById(R.id.itemMainRL)
    private val noteTextTV: TextView = view.findViewById(com.mitavik.mobile.textgrabber.full.R.id.originalTextAET)
    private val checkNoteCB: NumericCheckBox =
            view.findViewById(R.id.checkNoteCB)
    private val noteLayout: RelativeLayout = view.findViewById(R.id.noteRL)
    private val translateAnchor: View = view.findViewById(R.id.translateAnchor)
    private val dateTV: TextView = view.findViewById(R.id.dateTV)
    private val sourceTranslateTV: TextView = view.findViewById(com.mitavik.mobile.textgrabber.full.R.id.sourceTranslateTV)
    private val targetTranslateTV: TextView = view.findViewById(com.mitavik.mobile.textgrabber.full.R.id.targetTranslateTV)
    private val arrowLanguages: ImageView = view.findViewById(R.id.translateArrowIV)

    private var endXNote: Float = 0F

    private lateinit var note: Note
    private lateinit var additionalData: NotesListAdapter.AdditionalData

    override fun bind(item: Note) {
        note = item
        val direction: Note.LanguagePair? = item.lastDirection
        val sdf = SimpleDateFormat("dd/MM/yy")
        val dateTime = sdf.format(note.time)
        v.isLongClickable = true
        v.setOnClickListener(this)
        v.setOnLongClickListener(this)
        // Detach the old listener before resetting isChecked, so that on a recycled row the reset
        // does not fire onChecked with the previous note's data.
        checkNoteCB.setOnCheckedChangeListener(null)
        checkNoteCB.isChecked = false
        dateTV?.text = dateTime
        noteTextTV?.text = item.text
        noteTextTV?.setOnLongClickListener(this)
        noteTextTV?.setOnClickListener(this)

        // If the note has no last direction, or that direction's language is null, the English
        // short name is used instead.
        val sourceShortName = direction?.sourceLanguage?.getShortName(
            v.context
        ) ?: getDefaultTextGrabberLanguage().getShortName(v.context)

        val targetShortName = direction?.targetLanguage?.getShortName(
            v.context
        ) ?: getDefaultTextGrabberLanguage().getShortName(v.context)

        // The language labels and arrow show only when the note has translations and a nonempty
        // source name; INVISIBLE rather than GONE keeps their space in the row.
        if (note.translatedTexts.isNotEmpty()) {
            if (sourceShortName.isNotEmpty()) {
                sourceTranslateTV.setVisible(true)
                targetTranslateTV.setVisible(true)
                arrowLanguages.setVisible(true)
                sourceTranslateTV?.text = sourceShortName.toUpperCase()
                targetTranslateTV?.text = targetShortName.toUpperCase()
            } else {
                sourceTranslateTV.visibility = View.INVISIBLE
                targetTranslateTV.visibility = View.INVISIBLE
                arrowLanguages.visibility = View.INVISIBLE
            }
        } else {
            sourceTranslateTV.visibility = View.INVISIBLE
            targetTranslateTV.visibility = View.INVISIBLE
            arrowLanguages.visibility = View.INVISIBLE
        }
        // endXNote takes the anchor's x only while it is still 0, so later binds keep the first
        // nonzero value; if x is still 0 because layout has not run, the next bind tries again.
        endXNote = if (endXNote == 0F) translateAnchor.x else endXNote
    }

    fun bindAdditionalData(additionalData: NotesListAdapter.AdditionalData) {
        this.additionalData = additionalData
        val selectedColor: Int
        selectedColor = if (additionalData.isChecked) {
            v.context.resources.getColor(R.color.selected_note_item_color)
        } else {
            v.context.resources.getColor(R.color.color_white)
        }
        mainLayout.setBackgroundColor(selectedColor)
        checkNoteCB.setNumber(additionalData.number)
        checkNoteCB.isSelected = additionalData.isSelected
        checkNoteCB.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                val isView: Boolean
                // For an unselected row with no number (-1), the reported flag follows the new
                // checked state; otherwise it is the inverse of isSelected, so a selected row
                // reports false.
                isView = if (!additionalData.isSelected && additionalData.number == -1) {
                    isChecked
                } else {
                    !additionalData.isSelected
                }
                holderCallback.onChecked(position, note.id, isView, additionalData.number)
                // After the callback, an unselected row's number is reset to -1, and the checkbox
                // then shows the holder's current number.
                if (!additionalData.isSelected) {
                    this@NotesItemViewHolder.additionalData.number = -1
                }
                (button as NumericCheckBox).setNumber(this@NotesItemViewHolder.additionalData.number)
                holderCallback.onCheckedViewHolder(checkNoteCB.isSelected)
            }
        })

    }

    fun updateState() {
        // Mode 2 shows the checkbox and indents the row, and mode 1 reverses both; any other value
        // leaves the row unchanged.
        if (NotesListAdapter.hasEditMode == 2) {
            checkNoteCB.setVisible(true)
            moveLayout(true)
        } else if (NotesListAdapter.hasEditMode == 1) {
            moveLayout(false)
            checkNoteCB.setVisible(false)
        }
    }

    private fun getDefaultTextGrabberLanguage() = TextGrabberLanguage.ENGLISH

    private fun moveLayout(isMove: Boolean) {
        val layoutParam = noteLayout.layoutParams as FrameLayout.LayoutParams
        // A left margin of content_material_48 makes room for the checkbox; reassigning
        // layoutParams is what applies the change.
        layoutParam.leftMargin = if (isMove) view.context.resources.getDimensionPixelSize(R.dimen.content_material_48) else 0
        noteLayout.layoutParams = layoutParam
    }

    override fun onClick(view: View) {
        // A visible checkbox means edit mode, so a tap toggles it. Otherwise the note id is stored
        // in additionalData, which is lateinit and so needs bindAdditionalData to have run first.
        if (checkNoteCB.visibility != View.VISIBLE) {
            additionalData.noteId = note.id
            callback.clickNote(note.id, additionalData)
        } else {
            checkNoteCB.performClick()
        }
    }

    override fun onLongClick(view: View): Boolean {
        if (checkNoteCB.visibility != View.VISIBLE) {
            callback.longClick()
        }
        // Returning true consumes the long press, so no click follows it, even in edit mode where
        // nothing else happens.
        return true
    }

    companion object {
        private val TAG = NotesItemViewHolder::class.java.simpleName

        fun inflate(
            parent: ViewGroup,
            callback: NotesListCallback,
            holderCallback: ViewHolderCallback
        ): NotesItemViewHolder {
            // attachToRoot is false: the parent only supplies layout params, and the list attaches
            // the row itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.notes_list_item, parent, false)
            return NotesItemViewHolder(view, callback, holderCallback)
        }
    }
}
