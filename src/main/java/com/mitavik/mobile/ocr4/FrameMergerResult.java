package com.mitavik.mobile.ocr4;

/** Contains the result (FullTextFrameMergerResult or BusinessCardFrameMergerResult) obtained by FrameMerger merging previous text frames. */
public class FrameMergerResult {
    MergeConfidenceStatus _status = MergeConfidenceStatus.MCS_NotReady;
    int _contextId = 0;
    int _contextLength = 0;
    int _userFrameId = 0;
    FullTextFrameMerger.DataCaptureDocumentType _dataCaptureDocumentType;

    FrameMergerResult() {
    }

    /** Returns the ID of the merge context */
    public int getContextId() {
        return _contextId;
    }

    /** Returns the number of frames currently merged into the resulting text */
    public int getContextLength() {
        return _contextLength;
    }

    public FullTextFrameMerger.DataCaptureDocumentType getDataCaptureDocumentType() {
        return _dataCaptureDocumentType;
    }

    /** Result status.
     * @see com.mitavik.mobile.ocr4.FrameMergerResult.MergeConfidenceStatus
     */
    public MergeConfidenceStatus getStatus() {
        return _status;
    }

    /** Returns the ID of the obtained frame */
    public int getUserFrameId() {
        return _userFrameId;
    }

    void setMergerResult(int status, int contextId, int contextLength, int userFrameId, int dataCaptureDocumentType) {
        _status = MergeConfidenceStatus.values()[status];
        _contextId = contextId;
        _contextLength = contextLength;
        _userFrameId = userFrameId;
        _dataCaptureDocumentType = FullTextFrameMerger.DataCaptureDocumentType.values()[dataCaptureDocumentType];
    }

    public enum MergeConfidenceStatus {
        MCS_NotReady, // result not ready
        MCS_Tentative, // result changed, something has changed in the merge context
        MCS_Verified, // the whole library is fully confident in the correctness of the result
        MCS_Available, // the whole library is fully confident in the reliability of the resulting text, it is at least 'Total'
        MCS_TentativeStable, // result most likely is the same, the 'Stable' status is close
        MCS_Stable, //  result stable, no more changes in the merge context
    }
}
