package com.mitavik.mobile.ocr4;

import com.mitavik.mobile.ocr4.layout.MocrBusinessCard;

/** The results of __FrameMerger__ in the context of Business Card recognition. */
public class BusinessCardFrameMergerResult extends FrameMergerResult {

    MocrBusinessCard _businessCard = null;

    BusinessCardFrameMergerResult() {
    }

    private void setBusinessCard(MocrBusinessCard businessCard) {
        _businessCard = businessCard;
    }

    /** Returns the business card object. If the current status is __MCS_NotReady__, returns _null_. */
    public MocrBusinessCard getResult() {
        return (_status != MergeConfidenceStatus.MCS_NotReady) ? _businessCard : null;
    }
}
