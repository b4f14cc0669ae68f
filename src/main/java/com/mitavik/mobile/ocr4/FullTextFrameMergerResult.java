package com.mitavik.mobile.ocr4;

import com.mitavik.mobile.ocr4.layout.MocrTextAreasOnPhoto;
import com.mitavik.mobile.ocr4.layout.MocrTextLine;

/** The results of __FrameMerger__. Contains the text obtained as a result of continuous improving the recognized text */
public class FullTextFrameMergerResult extends FrameMergerResult {
    MocrTextAreasOnPhoto _areas;
    MocrTextLine[] _textLines = null;

    FullTextFrameMergerResult() {
    }

    private void setAreasOnPhoto(MocrTextAreasOnPhoto areas) {
        _areas = areas;
    }

    private void setTextLines(MocrTextLine[] textLines) {
        _textLines = textLines;
    }

    /** Returns the _MocrTextAreasOnPhoto_ object. If the current status is __MCS_NotReady__, returns _null_. */
    public MocrTextAreasOnPhoto getAreasOnPhoto() {
        return (_status != MergeConfidenceStatus.MCS_NotReady) ? _areas : null;
    }

    /** Returns a text block object. If the current status is __MCS_NotReady__, returns _null_. */
    public MocrTextLine[] getResult() {
        return (_status != MergeConfidenceStatus.MCS_NotReady) ? _textLines : null;
    }
}
