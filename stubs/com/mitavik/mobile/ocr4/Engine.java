// Stands in for the OCR engine SDK's class of this name, which can't be had. The engine's native library is
// replaced by the bindings in src/test (ShadowRecognitionContext and ShadowLicense, named in robolectric.properties),
// which hand recognition to Debian's tesseract and translation to Debian's apertium; so there is no library to load,
// the engine's own data files (patterns, dictionaries, keywords) are empty arrays, and a translation dictionary holds
// only its name ("Menu_EN-ES"), which names the pair for apertium. The licence check stays in License.loadLicense.
package com.mitavik.mobile.ocr4;

import android.content.Context;
import android.graphics.Rect;

import com.mitavik.mobile.ocr4.layout.MocrCharacter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;
import java.util.List;

import unnamed.Validator;

public final class Engine {
    public enum RecognitionPatterns {
        EUROPEAN, CJK, KOREAN_SPECIFIC, MRZ, PASSPORT_RU, KOREAN_HANJA
    }

    private static Engine instance;
    private final License license;
    private final RecognitionData recognitionData = new RecognitionData();

    private Engine(License license) {
        this.license = license;
    }

    public static void loadNativeLibrary() {
    }

    public static Engine createInstance(Context context, List<DataSource> dataSources, License license)
            throws BadLicenseException {
        Engine engine = new Engine(license);
        license.loadLicense(engine);
        instance = engine;
        return instance;
    }

    /** The older form: data files named with the given extensions (the stand-in reads no data files). */
    public static Engine createInstance(List<DataSource> dataSources, License license, DataFilesExtensions extensions)
            throws IOException, BadLicenseException {
        return createInstance(null, dataSources, license);
    }

    public static final class DataFilesExtensions {
        public DataFilesExtensions(String patternsExtension, String dictionariesExtension, String keywordsExtension) {
        }
    }

    /** The languages that have recognition data: the stand-in recognizes through tesseract, so all of them. */
    public Set<RecognitionLanguage> getLanguagesAvailableForOcr() {
        return EnumSet.allOf(RecognitionLanguage.class);
    }

    public static Engine getInstance() {
        return instance;
    }

    public License getLicense() {
        return license;
    }

    public RecognitionData getRecognitionData() {
        return recognitionData;
    }

    public RecognitionManager getRecognitionManager(RecognitionConfiguration configuration) throws BadLicenseException {
        return new RecognitionManagerImpl(configuration);
    }

    public DataArray getPatternsData(String name) {
        return new DataArray();
    }

    public DataArray getPatternsData(RecognitionPatterns patterns) {
        return new DataArray();
    }

    public DataArray getDictionaryData(IRecognitionLanguage language) {
        return new DataArray();
    }

    public DataArray getKeywordsData(RecognitionLanguage language) {
        return new DataArray();
    }

    public DataArray getTranslationDictionaryData(String fileName) throws IOException {
        byte[] name = fileName.getBytes(StandardCharsets.UTF_8);
        return new DataArray(new SizedInputStream(new ByteArrayInputStream(name), name.length));
    }

    public FullTextFrameMerger getFullTextFrameMerger(Rect imageRectangle, Collection<MocrCharacter[]> mocrCharacterLines,
            Collection<Rect> rectangles, String dataCaptureType, Validator<String> customOnValidate, String translationDictionary,
            FullTextFrameMerger.DataCaptureDocumentType dataCaptureDocumentType) throws BadLicenseException, IOException {
        return new FullTextFrameMerger(imageRectangle, mocrCharacterLines, rectangles, dataCaptureType, customOnValidate,
                translationDictionary, dataCaptureDocumentType);
    }
}
