package com.mitavik.mobile.ocr4;

import android.graphics.Rect;

import com.mitavik.mobile.ocr4.layout.MocrCharacter;
import com.mitavik.mobile.ocr4.layout.MocrLayout;
import com.mitavik.mobile.ocr4.layout.MocrTextAreasOnPhoto;

import java.io.IOException;
import java.util.Collection;

import unnamed.Validator;

/** __ Not for public use. __ Contains the methods for working with the context of the accumulation of information so as to restore the exact original text from image fragments. */
public class FullTextFrameMerger extends RecognitionContextHolderImpl {

    FullTextFrameMerger() throws BadLicenseException {
    }

    FullTextFrameMerger(Rect imageRectangle, Collection<MocrCharacter[]> mocrCharacterLines, Collection<Rect> rectangles , java.lang.String dataCaptureType, Validator<java.lang.String> customOnValidate, String translationDictionary, DataCaptureDocumentType dataCaptureDocumentType) throws BadLicenseException, IOException {
        try {
            DataArray customDataArray = null;
            MocrCharacter[][] mocrCharacterLinesArray = mocrCharacterLines != null ? mocrCharacterLines.toArray(new MocrCharacter[0][]) : null;
            Rect[] rectanglesArray = rectangles != null ? rectangles.toArray(new Rect[0]) : null;
            try {
                if (translationDictionary != null) {
                    customDataArray = Engine.getInstance().getTranslationDictionaryData(translationDictionary);
                }
                getContext().nativeCreateFullTextFrameMergerWithParams(imageRectangle, mocrCharacterLinesArray, rectanglesArray, dataCaptureType, customOnValidate != null, customDataArray != null ? customDataArray.getPointerToNativeArray() : 0, dataCaptureDocumentType.ordinal());
                getContext().setCustomOnValidate(customOnValidate);
            }
            finally {
                if (customDataArray != null) {
                    customDataArray.free();
                }
            }
        }
        catch (Exception e) {
            close();
            throw e;
        }
    }

    /** Adds the recognition frames to the context */
    public void addFrame(MocrLayout mocrLayout, int frameID) {
        getContext().nativeFullTextFrameMergerAddLayout(mocrLayout, frameID);
    }

    /** Adds the recognition frames to the context */
    public void addFrame(MocrTextAreasOnPhoto mocrTextAreasOnPhoto, int frameID) {
        getContext().nativeFullTextFrameMergerAddTextAreas(mocrTextAreasOnPhoto, frameID);
    }

    /** Returns the FullTextFrameMergerResult object of the current frame accumulation context */
    public FullTextFrameMergerResult getResult() {
        return getContext().nativeFullTextFrameMergerGetResult();
    }

    /** Returns the FullTextFrameMergerResult object of the current frames accumulation context as text areas on photo. */
    public FullTextFrameMergerResult getResultAsAreasOnPhoto() throws BadLicenseException {
        return getContext().fullTextFrameMergerGetResultAsAreasOnPhoto();
    }

    /** Describes the list of tags in data capture field */
    public enum DataCaptureFieldTag {
        None,

        Passport_RU_LastName,
        Passport_RU_FirstName,
        Passport_RU_MiddleName,
        Passport_RU_Sex,
        Passport_RU_DateOfBirth,
        Passport_RU_PlaceOfBirth,
        Passport_RU_Number,
        Passport_RU_Series,
        Passport_RU_DateOfIssue,
        Passport_RU_DepartmentCode,
        Passport_RU_IssuedBy,

        IBAN,

        MRZ_DocumentType,
        MRZ_DocumentSubtype,
        MRZ_IssuingCountry,
        MRZ_LastName,
        MRZ_GivenName,
        MRZ_DocumentNumber,
        MRZ_Nationality,
        MRZ_BirthDate,
        MRZ_Sex,
        MRZ_ExpiryDate,
        MRZ_PersonalNumber,
        MRZ_OptionalData,

        DriverLicense_RU_New_LastName,
        DriverLicense_RU_New_GivenName,
        DriverLicense_RU_New_BirthDate,
        DriverLicense_RU_New_BirthPlace,
        DriverLicense_RU_New_IssuingDate,
        DriverLicense_RU_New_ExpiryDate,
        DriverLicense_RU_New_IssuingPlace,
        DriverLicense_RU_New_DocumentNumber,
        DriverLicense_RU_New_RegistrationPlace,
        Custom
    }


    /** Types of the documents for data capture */
    public enum DataCaptureDocumentType {
        None,
        FieldsByIndex,
        Passport_RU,
        Passport_RU_Top,
        Passport_RU_Bottom,
        IBAN,
        MRZ,
        DriverLicense_RU_New,
        Custom
    }
}
