/*
 * Turns camera frames into structured data fields. A worker thread takes each NV21 frame, finds
 * text with a recognition manager, feeds it to a shared full-text frame merger, and turns the
 * merged text areas into a DataScheme and DataField objects that are posted to the callback
 * through the service handler. The scheme comes from a built-in name given to the constructor, or
 * from the nested profile builder, whose checkAndApply switches the service to one custom
 * regular-expression field. Workers compare their own invalidate counter with the service's to
 * rebuild the recognition manager and drop stale frames. doInvalidate and doOnStop close the
 * merger so the next frame recreates it.
 */
package com.mitavik.mobile.rtr;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import com.mitavik.mobile.ocr4.BadLicenseException;
import com.mitavik.mobile.ocr4.FrameMergerResult;
import com.mitavik.mobile.ocr4.FullTextFrameMerger;
import com.mitavik.mobile.ocr4.FullTextFrameMergerResult;
import com.mitavik.mobile.ocr4.NV21Image;
import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.ocr4.RecognitionManager;
import com.mitavik.mobile.ocr4.layout.MocrCharacter;
import com.mitavik.mobile.ocr4.layout.MocrTextAreaOnPhoto;
import com.mitavik.mobile.ocr4.layout.MocrTextAreasOnPhoto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Holds the capture settings that workers read on every frame. The service itself is returned as
 * its ExtendedSettings, so settings and recognition live on one object.
 */
class DataCaptureService extends RecognitionService implements IDataCaptureService, IDataCaptureService.ExtendedSettings {

    /**
     * Identifier of the active scheme; doWork refuses to run while it is null or blank. It is set
     * by the constructor for a known name, or by checkAndApply.
     */
    private String schemeId;

    /**
     * Display name used for a custom scheme; checkAndApply falls back to the scheme id when no
     * name was given.
     */
    private String schemeName;

    /**
     * Regular expression for the custom field, passed to the frame merger when it is created.
     */
    private String customRegExp;

    /**
     * Optional validator for custom field text, handed to the merger together with customRegExp.
     */
    private IDataCaptureProfileBuilder.Predicate<String> customOnValidate;

    /**
     * Languages used to build each worker's recognition manager. It stays null when the
     * constructor gets an empty scheme name and checkAndApply has not run yet.
     */
    private HashSet<RecognitionLanguage> languages;

    /**
     * Frame merger shared by all workers; it accumulates text across frames. It is created lazily
     * by a worker and closed and cleared by doInvalidate and doOnStop.
     */
    private FullTextFrameMerger merger;

    /**
     * Document type the merger is built for. It starts as None and is replaced by a built-in type
     * or, after checkAndApply, by Custom.
     */
    private FullTextFrameMerger.DataCaptureDocumentType documentType;

    /**
     * Passed to createRecognitionManager; only the Passport_RU scheme turns it on.
     */
    private boolean enableVerticalText;

    /**
     * Rotation passed with vertical-text support; Passport_RU sets 90 and checkAndApply resets it
     * to 0.
     */
    private int verticalEuropeanRotation;

    /**
     * Id and name given to every field of a Custom scheme; the name falls back to the id when
     * empty.
     */
    private String customFieldId;

    private String customFieldName;

    /**
     * Reference characters with their positions, passed to the merger. Only the Simple1 scheme
     * fills it; otherwise the merger receives null.
     */
    private Collection<MocrCharacter[]> referenceText;

    /**
     * Regions passed to the merger together with referenceText; set only by Simple1.
     */
    private Collection<Rect> rectsToExtract;

    /**
     * Raised for a scheme name the constructor does not know, and by doWork when no scheme has
     * been set.
     */
    static class BadSchemeException extends Exception {
        public BadSchemeException(String str) {
            super(str);
        }
    }

    /**
     * Selects the scheme by exact, case-sensitive name. A null or blank name returns early,
     * leaving schemeId and languages unset until a profile is applied. Any other unknown name
     * throws BadSchemeException.
     */
    DataCaptureService(Context context, EngineImpl engineImpl, String str, IRecognitionService.Callback callback) throws BadSchemeException {
        super(context, engineImpl, callback);
        this.documentType = FullTextFrameMerger.DataCaptureDocumentType.None;
        this.enableVerticalText = false;
        this.verticalEuropeanRotation = 0;
        // The defaults above are assigned before this early return, so even an unconfigured
        // service has document type None and no vertical text.
        if (str == null || str.trim().length() <= 0) {
            return;
        }
        // Every named scheme gets a fresh language set; the else branch throws, so no unknown name
        // gets past this chain.
        this.languages = new HashSet<>();
        if (str.equals("Passport_RU")) {
            this.schemeId = str;
            this.languages.add(RecognitionLanguage.Passport_RU);
            this.languages.add(RecognitionLanguage.Passport_RU_RegExp);
            this.languages.add(RecognitionLanguage.Passport_RU_Numbers);
            this.enableVerticalText = true;
            this.documentType = FullTextFrameMerger.DataCaptureDocumentType.Passport_RU;
            this.verticalEuropeanRotation = 90;
            // The option bits are OR-ed together and kept in the inherited findTextExtendedOptions
            // field, which the workers pass to createRecognitionManager. Schemes that don't set it
            // keep the inherited value.
            this.findTextExtendedOptions = 0 | 16 | 64 | 8 | 4 | 2 | 1;
        } else if (str.equals("IBAN")) {
            this.schemeId = str;
            this.languages.add(RecognitionLanguage.English);
            this.documentType = FullTextFrameMerger.DataCaptureDocumentType.IBAN;
        } else if (str.equals("MRZ")) {
            this.schemeId = str;
            // MRZ and DriverLicense_RU set their own subsets of option bits; IBAN sets none and
            // only adds English.
            this.findTextExtendedOptions = 16 | 2;
            this.languages.add(RecognitionLanguage.MRZ);
            this.documentType = FullTextFrameMerger.DataCaptureDocumentType.MRZ;
        } else if (str.equals("DriverLicense_RU")) {
            this.schemeId = str;
            this.languages.add(RecognitionLanguage.Russian);
            this.languages.add(RecognitionLanguage.English);
            this.findTextExtendedOptions = 16 | 8 | 2;
            this.documentType = FullTextFrameMerger.DataCaptureDocumentType.DriverLicense_RU_New;
        } else if (str.equals("Simple1")) {
            // FieldsByIndex makes the worker name each result area by its position (FIELD_1,
            // FIELD_2, ...) instead of by a recognized tag.
            this.documentType = FullTextFrameMerger.DataCaptureDocumentType.FieldsByIndex;
            this.schemeId = str;
            this.languages = new HashSet<>();
            this.languages.add(RecognitionLanguage.English);
            // Five reference words follow, each an array of characters with a bounding box and a
            // Unicode value. The merger receives them through createMerger.
            this.referenceText = new ArrayList<>(5);
            MocrCharacter[] mocrCharacterArr = new MocrCharacter[2];
            mocrCharacterArr[0] = new MocrCharacter();
            mocrCharacterArr[0].setRect(275, 389, 293, 408);
            mocrCharacterArr[0].setUnicode('V');
            mocrCharacterArr[1] = new MocrCharacter();
            mocrCharacterArr[1].setRect(293, 389, 308, 408);
            mocrCharacterArr[1].setUnicode('P');
            this.referenceText.add(mocrCharacterArr);
            MocrCharacter[] mocrCharacterArr3 = new MocrCharacter[2];
            mocrCharacterArr3[0] = new MocrCharacter();
            mocrCharacterArr3[0].setRect(245, 438, 256, 453);
            mocrCharacterArr3[0].setUnicode('p');
            mocrCharacterArr3[1] = new MocrCharacter();
            mocrCharacterArr3[1].setRect(256, 446, 260, 450);
            mocrCharacterArr3[1].setUnicode('.');
            this.referenceText.add(mocrCharacterArr3);
            MocrCharacter[] mocrCharacterArr5 = new MocrCharacter[4];
            mocrCharacterArr5[0] = new MocrCharacter();
            mocrCharacterArr5[0].setRect(306, 488, 313, 502);
            mocrCharacterArr5[0].setUnicode('1');
            mocrCharacterArr5[1] = new MocrCharacter();
            mocrCharacterArr5[1].setRect(315, 488, 326, 503);
            mocrCharacterArr5[1].setUnicode('8');
            mocrCharacterArr5[2] = new MocrCharacter();
            mocrCharacterArr5[2].setRect(326, 488, 333, 502);
            mocrCharacterArr5[2].setUnicode('1');
            mocrCharacterArr5[3] = new MocrCharacter();
            mocrCharacterArr5[3].setRect(336, 487, 346, 502);
            mocrCharacterArr5[3].setUnicode('0');
            this.referenceText.add(mocrCharacterArr5);
            MocrCharacter[] mocrCharacterArr7 = new MocrCharacter[3];
            mocrCharacterArr7[0] = new MocrCharacter();
            mocrCharacterArr7[0].setRect(342, 508, 354, 524);
            mocrCharacterArr7[0].setUnicode('S');
            mocrCharacterArr7[1] = new MocrCharacter();
            mocrCharacterArr7[1].setRect(354, 512, 364, 524);
            mocrCharacterArr7[1].setUnicode('a');
            mocrCharacterArr7[2] = new MocrCharacter();
            mocrCharacterArr7[2].setRect(364, 512, 374, 523);
            mocrCharacterArr7[2].setUnicode('n');
            this.referenceText.add(mocrCharacterArr7);
            MocrCharacter[] mocrCharacterArr9 = new MocrCharacter[2];
            mocrCharacterArr9[0] = new MocrCharacter();
            mocrCharacterArr9[0].setRect(441, 508, 454, 523);
            mocrCharacterArr9[0].setUnicode('C');
            mocrCharacterArr9[1] = new MocrCharacter();
            mocrCharacterArr9[1].setRect(454, 508, 466, 523);
            mocrCharacterArr9[1].setUnicode('A');
            this.referenceText.add(mocrCharacterArr9);
            // Two fixed regions to extract, handed to the merger with the reference text.
            this.rectsToExtract = new ArrayList<>(2);
            Collection<Rect> collection = this.rectsToExtract;
            Rect rect = new Rect(240, 300, 610, 340);
            collection.add(rect);
            Rect rect2 = new Rect(340, 460, 520, 485);
            collection.add(rect2);
        } else {
            // Reached for any name other than the five handled above, for example "passport_ru" in
            // lower case.
            throw new BadSchemeException("Unknown scheme name");
        }
    }

    /**
     * Builds the merger from the current fields. A worker calls it under the service lock and only
     * while merger is null, so settings changed after that take effect only once doInvalidate or
     * doOnStop has cleared the merger.
     */
    void createMerger() throws BadLicenseException, IOException {
        this.merger = getEngine().instance().getFullTextFrameMerger(this.areaOfInterest, this.referenceText, this.rectsToExtract, this.customRegExp, this.customOnValidate, null, this.documentType);
    }

    /**
     * Recognition loop run on its own thread. It keeps one recognition manager per settings
     * generation and shares the merger with the service.
     */
    class Worker extends RecognitionService.Worker {

        /**
         * Service invalidate counter seen when this worker last built its recognition manager; a
         * mismatch means the settings changed since then.
         */
        private int invalidateCounter = 0;

        /**
         * Number of vertices in a text area quadrangle; also the stride used when collecting the
         * points of multi-line fields.
         */
        private static final int QUADRANGLE_SIZE = 4;

        Worker(int i) {
            super(i);
        }

        /**
         * Checks that a scheme is configured before entering the capture loop. With an empty
         * constructor name and no checkAndApply, this throws BadSchemeException.
         */
        @Override // com.mitavik.mobile.rtr.RecognitionService.Worker
        protected void doWork() throws Exception {
            String str = DataCaptureService.this.schemeId;
            if (str == null || str.trim().length() == 0) {
                throw new BadSchemeException("Scheme not configured");
            }
            dataCapture();
        }

        private void dataCapture() throws BadLicenseException {
            // Declared outside the loop so it survives across frames and is closed once in the
            // finally block.
            RecognitionManager recognitionManager = null;
            try {
                // Each pass handles one frame. The loop ends only on interruption, a license
                // failure, or an error raised before preparation finished.
                while (true) {
                    // Marks whether the manager and merger were ready; the generic catch below
                    // uses it to tell setup failures, which stop the worker, from per-frame
                    // failures, which it skips.
                    boolean isPrepared = false;
                    try {
                        checkIsInterrupted();
                        // The recognition manager is recreated whenever the service settings were invalidated
                        if (recognitionManager == null || DataCaptureService.this.invalidateCounter != this.invalidateCounter) {
                            // The old manager is closed before it is replaced, so at most one
                            // manager per worker is open at a time.
                            if (recognitionManager != null) {
                                recognitionManager.close();
                                recognitionManager = null;
                            }
                            // The manager is built from the service fields current at this moment;
                            // storing the counter right after ties this manager to that settings
                            // generation.
                            recognitionManager = DataCaptureService.this.createRecognitionManager(DataCaptureService.this.languages, null, null, DataCaptureService.this.enableVerticalText, DataCaptureService.this.verticalEuropeanRotation, DataCaptureService.this.findTextExtendedOptions, false);
                            this.invalidateCounter = DataCaptureService.this.invalidateCounter;
                        }
                        // Double-checked creation: the second test under the service lock stops
                        // two workers that both saw null from each building a merger.
                        if (DataCaptureService.this.merger == null) {
                            synchronized (DataCaptureService.this) {
                                if (DataCaptureService.this.merger == null) {
                                    DataCaptureService.this.createMerger();
                                }
                            }
                        }
                        // From here on, failures are treated as per-frame errors and the loop
                        // continues with the next image.
                        isPrepared = true;
                        NV21Image nextImage = getNextImage();
                        checkIsInterrupted();
                        String currentImageId = this.currentImageId;
                        // Small-text mode is queried only when a debug image id is present,
                        // because the flag is used only by attachDebugInfo.
                        boolean isSearchSmallTextModeEnabled = currentImageId != null ? recognitionManager.isSearchSmallTextModeEnabled() : false;
                        RecognitionService.Worker.RecognitionCallback recognitionCallback = new RecognitionService.Worker.RecognitionCallback();
                        // Text is found in this frame alone; merging with earlier frames happens
                        // below under the lock.
                        MocrTextAreasOnPhoto foundTextAreas = recognitionManager.findTextOnVideo(nextImage, false, recognitionCallback);
                        // These stay at their defaults if the frame turns out to be invalidated,
                        // and attachDebugInfo then receives them as they are.
                        String prevImageId = "";
                        MocrTextAreasOnPhoto mergedTextAreas = null;
                        FrameMergerResult.MergeConfidenceStatus mergeConfidenceStatus = null;
                        FullTextFrameMerger.DataCaptureDocumentType dataCaptureDocumentType = null;
                        boolean isInvalidated;
                        try {
                            checkIsInterrupted();
                            // The counter check, prevImageId swap and merger update run in one
                            // synchronized block so doInvalidate cannot close the merger in the
                            // middle of an addFrame.
                            synchronized (DataCaptureService.this) {
                                // A frame recognized with outdated settings is not merged
                                isInvalidated = DataCaptureService.this.invalidateCounter != this.invalidateCounter;
                                if (!isInvalidated) {
                                    prevImageId = DataCaptureService.this.prevImageId;
                                    DataCaptureService.this.prevImageId = this.currentImageId;
                                    // Without a merger, the raw single-frame result is passed on
                                    // as tentative with document type None, so every area becomes
                                    // an unnamed field.
                                    if (DataCaptureService.this.merger != null) {
                                        DataCaptureService.this.merger.addFrame(foundTextAreas, 0);
                                        FullTextFrameMergerResult resultAsAreasOnPhoto = DataCaptureService.this.merger.getResultAsAreasOnPhoto();
                                        mergedTextAreas = resultAsAreasOnPhoto.getAreasOnPhoto();
                                        mergeConfidenceStatus = resultAsAreasOnPhoto.getStatus();
                                        dataCaptureDocumentType = resultAsAreasOnPhoto.getDataCaptureDocumentType();
                                    } else {
                                        mergedTextAreas = foundTextAreas;
                                        mergeConfidenceStatus = FrameMergerResult.MergeConfidenceStatus.MCS_Tentative;
                                        dataCaptureDocumentType = FullTextFrameMerger.DataCaptureDocumentType.None;
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            // Debug information is attached even when merging throws, and the
                            // exception is then rethrown unchanged.
                            if (this.currentImageId != null) {
                                attachDebugInfo(isSearchSmallTextModeEnabled, foundTextAreas, prevImageId, mergeConfidenceStatus, mergedTextAreas);
                            }
                            throw th;
                        }
                        if (this.currentImageId != null) {
                            attachDebugInfo(isSearchSmallTextModeEnabled, foundTextAreas, prevImageId, mergeConfidenceStatus, mergedTextAreas);
                        }
                        // A stale frame reports nothing; the next pass rebuilds the manager
                        // because the counters differ.
                        if (isInvalidated) {
                            continue;
                        }
                        checkIsInterrupted();
                        // When the merger gives no areas, the callback gets MCS_NotReady with no
                        // scheme or fields instead of an empty result.
                        if (mergedTextAreas != null && mergedTextAreas.getTextAreas() != null) {
                            // Built in area order; later areas with a field id already in the list
                            // are folded into the earlier entry, so the list can be shorter than
                            // the area count.
                            ArrayList<IDataCaptureService.DataField> dataFields = new ArrayList<>(mergedTextAreas.getTextAreas().size());
                            Iterator<MocrTextAreaOnPhoto> iterator = mergedTextAreas.getTextAreas().iterator();
                            IDataCaptureService.DataScheme dataScheme = null;
                            // Zero-based position of the area in the merged result; FieldsByIndex
                            // numbers fields from it.
                            int areaIndex = 0;
                            while (iterator.hasNext()) {
                                MocrTextAreaOnPhoto textArea = iterator.next();
                                Point[] quadrangle = new Point[QUADRANGLE_SIZE];
                                for (int i = 0; i < QUADRANGLE_SIZE; i++) {
                                    quadrangle[i] = new Point(textArea.getQuadrangleVertex(i));
                                }
                                // Document type None yields one field per area with null id and
                                // name, and the scheme stays null.
                                if (dataCaptureDocumentType == FullTextFrameMerger.DataCaptureDocumentType.None) {
                                    IDataCaptureService.TextLine[] lines = new IDataCaptureService.TextLine[1];
                                    lines[0] = new IDataCaptureService.TextLine(textArea.getText(), quadrangle, null);
                                    dataFields.add(new IDataCaptureService.DataField(null, null, textArea.getText(), quadrangle, lines));
                                } else if (dataCaptureDocumentType == FullTextFrameMerger.DataCaptureDocumentType.FieldsByIndex) {
                                    if (dataScheme == null) {
                                        dataScheme = new IDataCaptureService.DataScheme(DataCaptureService.this.schemeId, DataCaptureService.this.schemeId);
                                    }
                                    int fieldNumber = areaIndex + 1;
                                    String fieldId = String.format("FIELD_%d", fieldNumber);
                                    String fieldName = String.format("FIELD %d", fieldNumber);
                                    IDataCaptureService.TextLine[] lines = new IDataCaptureService.TextLine[1];
                                    lines[0] = new IDataCaptureService.TextLine(textArea.getText(), quadrangle, null);
                                    dataFields.add(new IDataCaptureService.DataField(fieldId, fieldName, textArea.getText(), quadrangle, lines));
                                } else if (dataCaptureDocumentType == FullTextFrameMerger.DataCaptureDocumentType.Custom) {
                                    if (dataScheme == null) {
                                        dataScheme = new IDataCaptureService.DataScheme(DataCaptureService.this.schemeId, DataCaptureService.this.schemeName);
                                    }
                                    IDataCaptureService.TextLine[] lines = new IDataCaptureService.TextLine[1];
                                    lines[0] = new IDataCaptureService.TextLine(textArea.getText(), quadrangle, null);
                                    dataFields.add(new IDataCaptureService.DataField(DataCaptureService.this.customFieldId, DataCaptureService.this.customFieldName, textArea.getText(), quadrangle, lines));
                                } else {
                                    // The scheme is fixed once per frame from the merged document
                                    // type. A type without a case here throws
                                    // IllegalArgumentException, which the generic catch reports.
                                    if (dataScheme == null) {
                                        switch (dataCaptureDocumentType) {
                                            case Passport_RU:
                                                dataScheme = new IDataCaptureService.DataScheme("Passport_RU", "\u041f\u0430\u0441\u043f\u043e\u0440\u0442 \u0433\u0440\u0430\u0436\u0434\u0430\u043d\u0438\u043d\u0430 \u0420\u0424");
                                                break;
                                            case Passport_RU_Top:
                                                dataScheme = new IDataCaptureService.DataScheme("Passport_RU_Top", "\u041f\u0430\u0441\u043f\u043e\u0440\u0442 \u0433\u0440\u0430\u0436\u0434\u0430\u043d\u0438\u043d\u0430 \u0420\u0424: \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0430 2");
                                                break;
                                            case Passport_RU_Bottom:
                                                dataScheme = new IDataCaptureService.DataScheme("Passport_RU_Bottom", "\u041f\u0430\u0441\u043f\u043e\u0440\u0442 \u0433\u0440\u0430\u0436\u0434\u0430\u043d\u0438\u043d\u0430 \u0420\u0424: \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0430 3");
                                                break;
                                            case IBAN:
                                                dataScheme = new IDataCaptureService.DataScheme("IBAN", "IBAN");
                                                break;
                                            case MRZ:
                                                dataScheme = new IDataCaptureService.DataScheme("MRZ", "MRZ of passport");
                                                break;
                                            case DriverLicense_RU_New:
                                                dataScheme = new IDataCaptureService.DataScheme("DriverLicense_RU", "\u0412\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u0441\u043a\u043e\u0435 \u0443\u0434\u043e\u0441\u0442\u043e\u0432\u0435\u0440\u0435\u043d\u0438\u0435 \u0420\u0424");
                                                break;
                                            default:
                                                // Reached for document types such as Custom or
                                                // FieldsByIndex only if the earlier branches stop
                                                // catching them.
                                                throw new IllegalArgumentException("Scheme not expected");
                                        }
                                    }
                                    String fieldId;
                                    String fieldName;
                                    // Maps each area's field tag to a stable id and a display
                                    // name. For passports and IBAN, unknown tags give a null id
                                    // and the area is dropped; for MRZ and driver licenses they
                                    // throw.
                                    switch (dataCaptureDocumentType) {
                                        case Passport_RU:
                                        case Passport_RU_Top:
                                        case Passport_RU_Bottom:
                                            switch (textArea.getDataCaptureFieldTag()) {
                                                case Passport_RU_LastName:
                                                    fieldId = "LastName";
                                                    fieldName = "\u0424\u0430\u043c\u0438\u043b\u0438\u044f";
                                                    break;
                                                case Passport_RU_FirstName:
                                                    fieldId = "FirstName";
                                                    fieldName = "\u0418\u043c\u044f";
                                                    break;
                                                case Passport_RU_MiddleName:
                                                    fieldId = "MiddleName";
                                                    fieldName = "\u041e\u0442\u0447\u0435\u0441\u0442\u0432\u043e";
                                                    break;
                                                case Passport_RU_Sex:
                                                    fieldId = "Sex";
                                                    fieldName = "\u041f\u043e\u043b";
                                                    break;
                                                case Passport_RU_DateOfBirth:
                                                    fieldId = "DateOfBirth";
                                                    fieldName = "\u0414\u0430\u0442\u0430 \u0440\u043e\u0436\u0434\u0435\u043d\u0438\u044f";
                                                    break;
                                                // Series and number share the id "Number", so the
                                                // two areas are joined into one field whose text is
                                                // the series, a space, then the number.
                                                case Passport_RU_Series:
                                                case Passport_RU_Number:
                                                    fieldId = "Number";
                                                    fieldName = "\u041d\u043e\u043c\u0435\u0440 \u043f\u0430\u0441\u043f\u043e\u0440\u0442\u0430";
                                                    break;
                                                case Passport_RU_IssuedBy:
                                                    fieldId = "IssuedBy";
                                                    fieldName = "\u041f\u0430\u0441\u043f\u043e\u0440\u0442 \u0432\u044b\u0434\u0430\u043d";
                                                    break;
                                                case Passport_RU_DateOfIssue:
                                                    fieldId = "DateOfIssue";
                                                    fieldName = "\u0414\u0430\u0442\u0430 \u0432\u044b\u0434\u0430\u0447\u0438";
                                                    break;
                                                case Passport_RU_DepartmentCode:
                                                    fieldId = "DepartmentCode";
                                                    fieldName = "\u041a\u043e\u0434 \u043f\u043e\u0434\u0440\u0430\u0437\u0434\u0435\u043b\u0435\u043d\u0438\u044f";
                                                    break;
                                                case Passport_RU_PlaceOfBirth:
                                                    fieldId = "PlaceOfBirth";
                                                    fieldName = "\u041c\u0435\u0441\u0442\u043e \u0440\u043e\u0436\u0434\u0435\u043d\u0438\u044f";
                                                    break;
                                                default:
                                                    fieldId = null;
                                                    fieldName = null;
                                                    break;
                                            }
                                            break;
                                        case IBAN:
                                            switch (textArea.getDataCaptureFieldTag()) {
                                                case IBAN:
                                                    fieldId = "IBAN";
                                                    fieldName = "IBAN";
                                                    break;
                                                default:
                                                    fieldId = null;
                                                    fieldName = null;
                                                    break;
                                            }
                                            break;
                                        case MRZ:
                                            switch (textArea.getDataCaptureFieldTag()) {
                                                case MRZ_DocumentType:
                                                    fieldId = "DocumentType";
                                                    fieldName = "Document Type";
                                                    break;
                                                case MRZ_DocumentSubtype:
                                                    fieldId = "DocumentSubtype";
                                                    fieldName = "Document Subtype";
                                                    break;
                                                case MRZ_IssuingCountry:
                                                    fieldId = "IssuingCountry";
                                                    fieldName = "Issuing Country";
                                                    break;
                                                case MRZ_LastName:
                                                    fieldId = "LastName";
                                                    fieldName = "Last Name";
                                                    break;
                                                case MRZ_GivenName:
                                                    fieldId = "FirstName";
                                                    fieldName = "First Name";
                                                    break;
                                                case MRZ_DocumentNumber:
                                                    fieldId = "Number";
                                                    fieldName = "Number";
                                                    break;
                                                case MRZ_Nationality:
                                                    fieldId = "Nationality";
                                                    fieldName = "Nationality";
                                                    break;
                                                case MRZ_BirthDate:
                                                    fieldId = "DateOfBirth";
                                                    fieldName = "Birth Date";
                                                    break;
                                                case MRZ_Sex:
                                                    fieldId = "Sex";
                                                    fieldName = "Sex";
                                                    break;
                                                case MRZ_ExpiryDate:
                                                    fieldId = "DateOfExpiry";
                                                    fieldName = "Expiry Date";
                                                    break;
                                                case MRZ_PersonalNumber:
                                                    fieldId = "PersonalNumber";
                                                    fieldName = "Personal Number";
                                                    break;
                                                case MRZ_OptionalData:
                                                    fieldId = "OptionalData";
                                                    fieldName = "Optional Data";
                                                    break;
                                                default:
                                                    // Any MRZ tag outside this list aborts the frame
                                                    // with an exception, which the outer catch posts as
                                                    // an error.
                                                    throw new IllegalArgumentException();
                                            }
                                            break;
                                        case DriverLicense_RU_New:
                                            switch (textArea.getDataCaptureFieldTag()) {
                                                case DriverLicense_RU_New_BirthDate:
                                                    fieldId = "DateOfBirth";
                                                    fieldName = "\u0414\u0430\u0442\u0430 \u0440\u043e\u0436\u0434\u0435\u043d\u0438\u044f";
                                                    break;
                                                case DriverLicense_RU_New_BirthPlace:
                                                    fieldId = "PlaceOfBirth";
                                                    fieldName = "\u041c\u0435\u0441\u0442\u043e \u0440\u043e\u0436\u0434\u0435\u043d\u0438\u044f";
                                                    break;
                                                case DriverLicense_RU_New_DocumentNumber:
                                                    fieldId = "Number";
                                                    fieldName = "\u041d\u043e\u043c\u0435\u0440 \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u0430";
                                                    break;
                                                case DriverLicense_RU_New_ExpiryDate:
                                                    fieldId = "DateOfExpiry";
                                                    fieldName = "\u0414\u0430\u0442\u0430 \u0438\u0441\u0442\u0435\u0447\u0435\u043d\u0438\u044f \u0441\u0440\u043e\u043a\u0430 \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044f";
                                                    break;
                                                case DriverLicense_RU_New_GivenName:
                                                    fieldId = "FirstNameMiddleName";
                                                    fieldName = "\u0418\u043c\u044f \u0438 \u043e\u0442\u0447\u0435\u0441\u0442\u0432\u043e";
                                                    break;
                                                case DriverLicense_RU_New_IssuingDate:
                                                    fieldId = "DateOfIssue";
                                                    fieldName = "\u0414\u0430\u0442\u0430 \u0432\u044b\u0434\u0430\u0447\u0438";
                                                    break;
                                                case DriverLicense_RU_New_IssuingPlace:
                                                    fieldId = "IssuedBy";
                                                    fieldName = "\u0412\u044b\u0434\u0430\u043d";
                                                    break;
                                                case DriverLicense_RU_New_LastName:
                                                    fieldId = "LastName";
                                                    fieldName = "\u0424\u0430\u043c\u0438\u043b\u0438\u044f";
                                                    break;
                                                case DriverLicense_RU_New_RegistrationPlace:
                                                    fieldId = "RegionOfResidence";
                                                    fieldName = "\u041c\u0435\u0441\u0442\u043e \u0436\u0438\u0442\u0435\u043b\u044c\u0441\u0442\u0432\u0430";
                                                    break;
                                                default:
                                                    throw new IllegalArgumentException();
                                            }
                                            break;
                                        // Unreachable in practice because None is handled before
                                        // this branch; it leaves the ids null so the area is
                                        // skipped.
                                        case None:
                                            fieldId = null;
                                            fieldName = null;
                                            break;
                                        default:
                                            throw new IllegalArgumentException();
                                    }
                                    // The lookup is linear over fields found so far; entries from
                                    // the other branches have null ids, but those branches never
                                    // mix with this one in a single frame.
                                    if (fieldId != null) {
                                        // Text areas with the same field id are joined into one field
                                        int existingIndex = 0;
                                        IDataCaptureService.DataField existingField = null;
                                        for (IDataCaptureService.DataField dataField : dataFields) {
                                            if (dataField.Id.equals(fieldId)) {
                                                existingField = dataField;
                                                break;
                                            }
                                            existingIndex++;
                                        }
                                        // First area for this id: a one-line field whose text is
                                        // normalized before storage.
                                        if (existingField == null) {
                                            IDataCaptureService.TextLine[] lines = new IDataCaptureService.TextLine[1];
                                            lines[0] = new IDataCaptureService.TextLine(textArea.getText(), quadrangle, null);
                                            String text = normalizeText(fieldId, textArea.getText());
                                            dataFields.add(new IDataCaptureService.DataField(fieldId, fieldName, text, quadrangle, lines));
                                        } else {
                                            // The joined field copies the earlier lines and
                                            // appends this one. For example, an existing field "A"
                                            // plus area "B" becomes text "A B" with two
                                            // components.
                                            int length = existingField.Components.length;
                                            IDataCaptureService.TextLine[] lines = new IDataCaptureService.TextLine[length + 1];
                                            System.arraycopy(existingField.Components, 0, lines, 0, length);
                                            lines[length] = new IDataCaptureService.TextLine(textArea.getText(), quadrangle, null);
                                            // The quadrangle stored here is only the latest
                                            // area's; the pass after the loop replaces it for any
                                            // field with more than one line.
                                            String text = normalizeText(fieldId, existingField.Text + " " + textArea.getText());
                                            dataFields.set(existingIndex, new IDataCaptureService.DataField(fieldId, fieldName, text, quadrangle, lines));
                                        }
                                    }
                                }
                                areaIndex++;
                            }
                            // Copied to an array so fields can be replaced in place while their
                            // quadrangles are recomputed.
                            IDataCaptureService.DataField[] fields = new IDataCaptureService.DataField[dataFields.size()];
                            dataFields.toArray(fields);
                            // Fields made of several lines get a quadrangle covering all of them
                            for (int i = 0; i < fields.length; i++) {
                                IDataCaptureService.DataField field = fields[i];
                                // A two-line field gathers 8 points, four per line in component
                                // order, and the manager computes one quadrangle enclosing them.
                                if (field.Components.length > 1) {
                                    Point[] points = new Point[field.Components.length * QUADRANGLE_SIZE];
                                    int pointIndex = 0;
                                    for (IDataCaptureService.TextLine line : field.Components) {
                                        for (int j = 0; j < QUADRANGLE_SIZE; j++) {
                                            points[pointIndex] = line.Quadrangle[j];
                                            pointIndex++;
                                        }
                                    }
                                    Point[] fieldQuadrangle = recognitionManager.calculateFieldQuadrangle(points);
                                    fields[i] = new IDataCaptureService.DataField(field.Id, field.Name, field.Text, fieldQuadrangle, field.Components);
                                }
                            }
                            // The scheme is null when no area produced a scheme, for example with
                            // document type None or an empty area list.
                            postOnProcessed(dataScheme, fields, mergeConfidenceStatus, recognitionCallback.Warning);
                        } else {
                            // Reports a not-ready result with no warning when there are no merged
                            // areas.
                            postOnProcessed(null, null, FrameMergerResult.MergeConfidenceStatus.MCS_NotReady, RecognitionManager.RecognitionWarning.NoWarning);
                        }
                    } catch (InterruptedException unused) {
                        // Interruption ends the loop quietly; the finally block still closes the
                        // manager.
                        break;
                    } catch (BadLicenseException e) {
                        // License failures are reported as Engine.LicenseException and stop the
                        // worker, whether they came from setup or from a frame.
                        postOnError(new Engine.LicenseException(e.getMessage()));
                        return;
                    } catch (Exception e2) {
                        // An exception thrown because the thread was interrupted is treated like
                        // an interruption and not reported.
                        if (isInterrupted()) {
                            break;
                        }
                        postOnError(e2);
                        // Failures before isPrepared was set, such as building the manager or
                        // merger, end the worker after reporting; later failures only skip the
                        // current frame.
                        if (!isPrepared) {
                            return;
                        }
                    }
                }
            } finally {
                // Runs on every exit path, including break, return and rethrown errors, so the
                // worker's manager is released.
                if (recognitionManager != null) {
                    recognitionManager.close();
                }
            }
        }

        /**
         * Removes every space from DateOfBirth text and returns other field text unchanged; "1 2
         * 3" becomes "123". For joined fields it runs on the combined text.
         */
        private String normalizeText(String str, String str2) {
            return str == "DateOfBirth" ? str2.replaceAll(" ", "") : str2;
        }

        /**
         * Builds the callback arguments on the worker thread and delivers them on the service
         * handler's thread. Nothing is posted when no callback is set.
         */
        private void postOnProcessed(final IDataCaptureService.DataScheme dataScheme, final IDataCaptureService.DataField[] dataFieldArr, FrameMergerResult.MergeConfidenceStatus mergeConfidenceStatus, RecognitionManager.RecognitionWarning recognitionWarning) {
            if (DataCaptureService.this.callback != null) {
                final IDataCaptureService.Callback callback = (IDataCaptureService.Callback) DataCaptureService.this.callback;
                IRecognitionService.Warning warning = null;
                // Only SmallTextSize maps to a public warning (TextTooSmall); every other
                // recognition warning is passed as null.
                if (recognitionWarning != null) {
                    switch (recognitionWarning) {
                        case SmallTextSize:
                            warning = IRecognitionService.Warning.TextTooSmall;
                            break;
                    }
                }
                // The stability status is picked by ordinal, so MergeConfidenceStatus and
                // ResultStabilityStatus must list their constants in the same order; an extra
                // merger constant would throw ArrayIndexOutOfBoundsException here.
                final IRecognitionService.ResultStabilityStatus resultStabilityStatusValues = IRecognitionService.ResultStabilityStatus.values()[mergeConfidenceStatus.ordinal()];
                final IRecognitionService.Warning warning2 = warning;
                // The captured values are final locals, so the posted runnable uses this frame's
                // results even if the worker moves on.
                DataCaptureService.this.handler.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        callback.onFrameProcessed(dataScheme, dataFieldArr, resultStabilityStatusValues, warning2);
                    }
                });
            }
        }
    }

    /**
     * Factory used by the base service to create a data-capture worker, passing its argument
     * through to the Worker constructor.
     */
    @Override // com.mitavik.mobile.rtr.RecognitionService
    protected Worker doCreateWorker(int i) {
        return new Worker(i);
    }

    /**
     * Closes and drops the shared merger when the service stops; a later frame would build a new
     * one through createMerger.
     */
    @Override // com.mitavik.mobile.rtr.RecognitionService
    protected void doOnStop() {
        FullTextFrameMerger fullTextFrameMerger = this.merger;
        if (fullTextFrameMerger != null) {
            fullTextFrameMerger.close();
            this.merger = null;
        }
    }

    /**
     * Closing the merger here makes the next prepared frame rebuild it from the current settings,
     * such as a new custom regular expression.
     */
    @Override // com.mitavik.mobile.rtr.RecognitionService
    protected void doInvalidate() {
        FullTextFrameMerger fullTextFrameMerger = this.merger;
        if (fullTextFrameMerger != null) {
            fullTextFrameMerger.close();
            this.merger = null;
        }
    }

    /**
     * Each call returns a new builder with no schemes; nothing reaches the service until
     * checkAndApply succeeds.
     */
    @Override // com.mitavik.mobile.rtr.IDataCaptureService
    public IDataCaptureProfileBuilder configureDataCaptureProfile() {
        return new DataCaptureProfileBuilder();
    }

    /**
     * Collects one scheme with one field and, on checkAndApply, writes them into the service
     * fields. Schemes and fields are appended, and the getters return the last one added.
     */
    class DataCaptureProfileBuilder implements IDataCaptureProfileBuilder {

        /**
         * Stays null until setRecognitionLanguage is called; checkAndApply then falls back to
         * English.
         */
        public HashSet<RecognitionLanguage> RecognitionLanguages;

        /**
         * Public list of added schemes; checkAndApply accepts exactly one entry.
         */
        public ArrayList<SchemeBuilder> Schemes = new ArrayList<>();

        DataCaptureProfileBuilder() {
        }

        /**
         * Returns the most recently added scheme; with an empty list it throws
         * IndexOutOfBoundsException, which addScheme and checkAndApply avoid by adding or checking
         * first.
         */
        private SchemeBuilder getScheme() {
            ArrayList<SchemeBuilder> arrayList = this.Schemes;
            return arrayList.get(arrayList.size() - 1);
        }

        /**
         * Accepts ids that follow Java identifier rules: "Field1" and "_x" pass, while "1Field",
         * "a-b" and the empty string throw ProfileCheckException.
         */
        private void checkId(String str) {
            boolean valid = str.length() > 0;
            for (int i = 0; i < str.length() && valid; i++) {
                // The first character is tested with the identifier-start rule and the rest with
                // the identifier-part rule; the loop stops at the first failure.
                if (i == 0 ? !Character.isJavaIdentifierStart(str.charAt(i)) : !Character.isJavaIdentifierPart(str.charAt(i))) {
                    valid = false;
                }
            }
            if (!valid) {
                throw new ProfileCheckException(String.format("Not a valid id: %s.", str));
            }
        }

        /**
         * Replaces any earlier language choice; languages that produce an empty set are rejected
         * with IllegalArgumentException.
         */
        @Override // com.mitavik.mobile.rtr.IDataCaptureProfileBuilder
        public IDataCaptureProfileBuilder setRecognitionLanguage(Language... languageArr) {
            HashSet<RecognitionLanguage> hashSetCreateSetOfRecognitionLanguages = RecognitionCoreAPI.createSetOfRecognitionLanguages(languageArr);
            if (hashSetCreateSetOfRecognitionLanguages.size() == 0) {
                throw new IllegalArgumentException();
            }
            this.RecognitionLanguages = hashSetCreateSetOfRecognitionLanguages;
            return this;
        }

        @Override // com.mitavik.mobile.rtr.IDataCaptureProfileBuilder
        public ISchemeBuilder addScheme(String str) {
            if (str == null || str.trim().length() == 0) {
                throw new IllegalArgumentException(String.format("Scheme Id: %s is empty.", str));
            }
            // The id is trimmed here, so " Doc " is stored as "Doc" and passes checkId, while
            // field ids are not trimmed.
            this.Schemes.add(new SchemeBuilder(str.trim()));
            return getScheme();
        }

        /**
         * Validates the whole profile and only then overwrites the service settings, so a failed
         * check leaves the service as it was. Pattern.compile may also throw
         * PatternSyntaxException from the field check.
         */
        @Override // com.mitavik.mobile.rtr.IDataCaptureProfileBuilder
        public void checkAndApply() throws ProfileCheckException {
            if (this.Schemes.size() == 0) {
                throw new ProfileCheckException("Profile is empty.");
            }
            // Two or more schemes are rejected before any scheme is checked.
            if (this.Schemes.size() != 1) {
                throw new ProfileCheckException("Only one scheme per profile is currently supported.");
            }
            // Checks every scheme, which in turn checks each field's id and regular expression.
            Iterator<SchemeBuilder> it = this.Schemes.iterator();
            while (it.hasNext()) {
                it.next().check();
            }
            // Switching to Custom makes workers give every merged area the configured field id and
            // name.
            DataCaptureService.this.documentType = FullTextFrameMerger.DataCaptureDocumentType.Custom;
            SchemeBuilder scheme = getScheme();
            DataCaptureService.this.schemeId = scheme.Id;
            // The name falls back to the id, so a scheme added as "Doc" without setName is shown
            // as "Doc".
            if (scheme.Name == null || scheme.Name.length() <= 0) {
                DataCaptureService.this.schemeName = scheme.Id;
            } else {
                DataCaptureService.this.schemeName = scheme.Name;
            }
            HashSet<RecognitionLanguage> hashSet = this.RecognitionLanguages;
            // The builder's set object itself becomes the service's language set, so the default
            // is English when none was chosen.
            if (hashSet == null || hashSet.size() <= 0) {
                DataCaptureService.this.languages = new HashSet<>();
                DataCaptureService.this.languages.add(RecognitionLanguage.English);
            } else {
                DataCaptureService.this.languages = this.RecognitionLanguages;
            }
            // With exactly one field per scheme guaranteed by check, the last field is the only
            // field.
            FieldBuilder field = scheme.getField();
            DataCaptureService.this.customFieldId = field.Id;
            if (field.Name == null || field.Name.length() <= 0) {
                DataCaptureService.this.customFieldName = field.Id;
            } else {
                DataCaptureService.this.customFieldName = field.Name;
            }
            // These values are read by createMerger, so they take effect when the merger is next
            // created.
            DataCaptureService.this.customRegExp = field.RegExp;
            DataCaptureService.this.customOnValidate = field.OnValidate;
            // Rotation and find options are reset, overriding values a built-in scheme set in the
            // constructor.
            DataCaptureService.this.verticalEuropeanRotation = 0;
            DataCaptureService.this.findTextExtendedOptions = 0;
        }

        /**
         * One scheme in the profile: a required id, an optional name and a list of fields.
         */
        class SchemeBuilder implements ISchemeBuilder {

            public String Id;

            public String Name;

            public ArrayList<FieldBuilder> Fields = new ArrayList<>();

            public SchemeBuilder(String str) {
                this.Id = str;
            }

            /**
             * Requires a valid id and exactly one field, then checks that field.
             */
            public void check() throws ProfileCheckException {
                DataCaptureProfileBuilder.this.checkId(this.Id);
                if (this.Fields.size() == 0) {
                    throw new ProfileCheckException(String.format("Scheme %s is empty.", this.Id));
                }
                if (this.Fields.size() != 1) {
                    throw new ProfileCheckException(String.format("Scheme %s. Only one field per scheme is currently supported.", this.Id));
                }
                Iterator<FieldBuilder> it = this.Fields.iterator();
                while (it.hasNext()) {
                    it.next().check();
                }
            }

            /**
             * Returns the last added field; check guarantees the list is not empty before
             * checkAndApply calls this.
             */
            private FieldBuilder getField() {
                ArrayList<FieldBuilder> arrayList = this.Fields;
                return arrayList.get(arrayList.size() - 1);
            }

            /**
             * Blank or null names are rejected; a valid name is stored trimmed.
             */
            @Override // com.mitavik.mobile.rtr.IDataCaptureProfileBuilder.ISchemeBuilder
            public ISchemeBuilder setName(String str) {
                if (str == null || str.trim().length() == 0) {
                    throw new IllegalArgumentException("Not a valid name");
                }
                this.Name = str.trim();
                return this;
            }

            /**
             * Null or empty ids are rejected at once; other invalid ids, including ones with
             * surrounding spaces, fail later in check.
             */
            @Override // com.mitavik.mobile.rtr.IDataCaptureProfileBuilder.ISchemeBuilder
            public IFieldBuilder addField(String str) {
                if (str == null || str.length() == 0) {
                    throw new IllegalArgumentException("Not a valid field id.");
                }
                this.Fields.add(new FieldBuilder(str));
                return getField();
            }
        }

        /**
         * One field in a scheme: an id, an optional name, a required regular expression and an
         * optional validator.
         */
        class FieldBuilder implements IFieldBuilder {

            public String Id;

            public String Name;

            public Predicate<String> OnValidate;

            public String RegExp;

            public FieldBuilder(String str) {
                this.Id = str;
            }

            /**
             * A field is valid only with a valid id and a non-empty regular expression; compiling
             * it reports bad syntax as PatternSyntaxException.
             */
            public void check() throws ProfileCheckException {
                DataCaptureProfileBuilder.this.checkId(this.Id);
                String str = this.RegExp;
                if (str == null || str.length() == 0) {
                    throw new ProfileCheckException("Only fields matched by regular expressions are currently supported.");
                }
                // Compiled only to validate the syntax; the compiled pattern is discarded and the
                // string is stored.
                Pattern.compile(this.RegExp);
            }

            @Override // com.mitavik.mobile.rtr.IDataCaptureProfileBuilder.IFieldBuilder
            public IFieldBuilder setName(String str) {
                if (str == null || str.trim().length() == 0) {
                    throw new IllegalArgumentException("Not a valid name.");
                }
                this.Name = str.trim();
                return this;
            }

            /**
             * Trims the expression and keeps null as null; an expression of only spaces becomes
             * empty and is rejected by check.
             */
            @Override // com.mitavik.mobile.rtr.IDataCaptureProfileBuilder.IFieldBuilder
            public IFieldBuilder setRegEx(String str) {
                this.RegExp = str != null ? str.trim() : null;
                return this;
            }

            /**
             * Stores the validator as given, null included; it is passed to the merger as
             * customOnValidate.
             */
            @Override // com.mitavik.mobile.rtr.IDataCaptureProfileBuilder.IFieldBuilder
            public IFieldBuilder setOnValidate(Predicate<String> predicate) {
                this.OnValidate = predicate;
                return this;
            }
        }
    }

    /**
     * The service implements ExtendedSettings itself, so this returns the same object rather than
     * a separate settings holder.
     */
    @Override // com.mitavik.mobile.rtr.IDataCaptureService
    public IDataCaptureService.ExtendedSettings getExtendedSettings() {
        return this;
    }
}
