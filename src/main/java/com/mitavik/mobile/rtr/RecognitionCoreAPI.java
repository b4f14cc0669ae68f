/*
 * Wraps a lazily created recognition manager to recognize text in a bitmap and translate strings,
 * and also serves as its own processing and text-recognition settings objects. Setters store
 * languages, thread count, area of interest or dictionary path in fields, then call invalidate.
 * Invalidate closes the current manager, so the next recognizeText or translate call builds a
 * fresh one from the updated fields. Results are copied from the engine's blocks, lines and
 * characters into TextBlock, TextLine and CharInfo objects. Engine progress, warnings and rotation
 * are relayed to the caller's callback, and recognition failures go to its onError instead of
 * being thrown.
 */
package com.mitavik.mobile.rtr;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.mitavik.mobile.ocr4.BadLicenseException;
import com.mitavik.mobile.ocr4.RecognitionConfiguration;
import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.ocr4.RecognitionManager;
import com.mitavik.mobile.ocr4.layout.MocrCharacter;
import com.mitavik.mobile.ocr4.layout.MocrImageRegion;
import com.mitavik.mobile.ocr4.layout.MocrLayout;
import com.mitavik.mobile.ocr4.layout.MocrPrebuiltLayoutInfo;
import com.mitavik.mobile.ocr4.layout.MocrTextBlock;
import com.mitavik.mobile.ocr4.layout.MocrTextLine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

class RecognitionCoreAPI implements IRecognitionCoreAPI, IRecognitionCoreAPI.ProcessingSettings, IRecognitionCoreAPI.TextRecognitionSettings {

    /**
     * Source of the engine instance from which recognition managers are obtained.
     */
    private final EngineImpl engine;
    /**
     * Created on first use and cleared by invalidate or close; null means the next recognition or
     * translation must build one.
     */
    private RecognitionManager recognitionManager;
    /**
     * Zero means the thread count falls back to the number of available processors when a manager
     * is built.
     */
    private int numberOfProcessingThreads = 0;
    /**
     * Defaults to English alone; setRecognitionLanguage never stores an empty set.
     */
    private HashSet<RecognitionLanguage> languages;
    private String translationDictionaryName;
    /**
     * Kept as a private copy; null means the whole image is recognized.
     */
    private Rect areaOfInterest;
    /**
     * Derived from areaOfInterest only when a manager is built; it stays in step because every
     * area change invalidates the manager.
     */
    private MocrImageRegion imageRegion;

    RecognitionCoreAPI(EngineImpl engine) {
        this.engine = engine;
        languages = new HashSet<RecognitionLanguage>(1);
        languages.add(RecognitionLanguage.English);
    }

    @Override
    public TextBlock[] recognizeText(Bitmap image, final TextRecognitionCallback callback) {
        if (image == null)
            throw new IllegalArgumentException("The 'image' argument is null");
        if (callback == null)
            throw new IllegalArgumentException("The 'callback' argument is null");

        // Validated before the manager is built, so an area that does not fit this image throws
        // IllegalArgumentException to the caller instead of reaching onError.
        checkAreaOfInterest(image.getWidth(), image.getHeight());

        try {
            // Settings are read only here, at build time; later changes take effect because each
            // setter invalidates the manager.
            if (recognitionManager == null) {
                RecognitionConfiguration configuration = new RecognitionConfiguration();
                configuration.setRecognitionLanguages(languages);
                configuration.setImageResolution(0);
                configuration.setImageProcessingOptions(2);
                configuration.setRecognitionConfidenceLevel(RecognitionConfiguration.RecognitionConfidenceLevel.LEVEL3);
                recognitionManager = engine.instance().getRecognitionManager(configuration);
                // With a thread count of 0 on a device reporting 8 processors, 8 recognizer
                // threads are requested.
                recognitionManager.setRecognizerThreadsCount(numberOfProcessingThreads > 0 ? numberOfProcessingThreads : Runtime.getRuntime().availableProcessors());
                ArrayList<Rect> list = new ArrayList<Rect>(1);
                if (areaOfInterest != null) {
                    list.add(areaOfInterest);
                    imageRegion = new MocrImageRegion(list);
                } else
                    imageRegion = null;
            }

            RecognitionManager.RecognitionCallback recognitionCallback = new RecognitionManager.RecognitionCallback() {
                @Override
                public boolean onRecognitionProgress(int progress, RecognitionManager.RecognitionWarning warning) {
                    // Warnings not listed below reach the callback as null.
                    Warning w = null;
                    switch (warning) {
                        case ProbablyBadImage:
                            w = Warning.ProbablyLowQualityImage;
                            break;
                        case SlowRecognition:
                            w = Warning.RecognitionIsSlow;
                            break;
                        case SureWrongLanguages:
                            w = Warning.WrongLanguage;
                            break;
                        case ProbablyWrongLanguages:
                            w = Warning.ProbablyWrongLanguage;
                            break;
                        case SmallTextSize:
                            w = Warning.TextTooSmall;
                            break;
                    }
                    // The callback's return value is passed straight back to the engine.
                    return callback.onProgress(progress, w);
                }

                @Override
                public void onRotationTypeDetected(RecognitionManager.RotationType rotation) {
                    // Engine rotation becomes degrees: clockwise gives 270, counterclockwise 90,
                    // upside down 180, and any other value stays 0.
                    int orientation = 0;
                    switch (rotation) {
                        case CLOCKWISE:
                            orientation = 270;
                            break;
                        case UPSIDE_DOWN:
                            orientation = 180;
                            break;
                        case COUNTERCLOCKWISE:
                            orientation = 90;
                            break;
                    }
                    callback.onTextOrientationDetected(orientation);
                }

                @Override
                public void onPrebuiltWordsInfoReady(MocrPrebuiltLayoutInfo info) {
                }
            };
            MocrLayout layout = recognitionManager.recognizeText(image, imageRegion, recognitionCallback);

            // A null layout returns null without calling onError.
            if (layout == null)
                return null;

            Collection<MocrTextBlock> textBlocksList = layout.getTextBlocks();
            TextBlock[] textBlocks = new TextBlock[textBlocksList.size()];
            int currentBlockIndex = 0;
            for (MocrTextBlock block : textBlocksList) {
                Collection<MocrTextLine> textLinesList = block.getTextLines();
                TextLine[] textLines = new TextLine[textLinesList.size()];
                int currentLineIndex = 0;
                for (MocrTextLine line : textLinesList) {
                    Collection<MocrCharacter> charsList = line.getCharacters();
                    // Line text is built by appending each character's getUnicode value in engine
                    // order, with a CharInfo stored at the matching index.
                    StringBuilder textBuilder = new StringBuilder(charsList.size());
                    CharInfo[] charInfos = new CharInfo[charsList.size()];
                    int charIndex = 0;
                    for (MocrCharacter charInfo : charsList) {
                        textBuilder.append(charInfo.getUnicode());
                        Rect rect = charInfo.getRect();

                        // Each character keeps its axis-aligned rectangle and a four-point quad
                        // derived from it.
                        charInfos[charIndex] = new CharInfo(charInfo.getColor(), charInfo.getBgColor(), rect, rectToQuad(rect), charInfo.getAttributes());
                        charIndex++;
                    }

                    Rect rect = line.getRect();

                    textLines[currentLineIndex] = new TextLine(textBuilder.toString(), rect, rectToQuad(rect), charInfos);
                    currentLineIndex++;
                }
                textBlocks[currentBlockIndex] = new TextBlock(textLines);
                currentBlockIndex++;
            }

            return textBlocks;

        } catch (BadLicenseException ex) {
            callback.onError(new Engine.LicenseException(ex.getMessage()));
        } catch (Exception ex) {
            callback.onError(ex);
        }

        return null;
    }

    @Override
    public TranslationResult translate(String text) throws Engine.LicenseException, IOException {
        try {
            // A manager built here uses a default configuration plus the stored dictionary; an
            // existing manager is reused as it is.
            if (recognitionManager == null) {
                RecognitionConfiguration configuration = new RecognitionConfiguration();
                recognitionManager = engine.instance().getRecognitionManager(configuration);
                recognitionManager.setDictionary(translationDictionaryName);
            }
            RecognitionManager.InternalTranslationResult result = new RecognitionManager.InternalTranslationResult();
            String translation = recognitionManager.translate(text, result);
            // Stays null when the engine supplies no mapping; otherwise the values are copied into
            // a new array that the caller owns.
            int[] mapping = null;
            if (result.mapping != null) {
                mapping = new int[result.mapping.length];
                System.arraycopy(result.mapping, 0, mapping, 0, result.mapping.length);
            }
            return new TranslationResult(translation, mapping);
        } catch (BadLicenseException ex) {
            // Unlike recognizeText, license failures here are thrown, and IOException propagates
            // unchanged.
            throw new Engine.LicenseException(ex);
        }
    }

    @Override
    public void setTranslationDictionary(String dictionaryPath) {
        // Only stored here; the dictionary is applied when translate next builds a manager.
        translationDictionaryName = dictionaryPath;
        invalidate();
    }

    /**
     * Closes and drops the manager so the next call rebuilds it from the current fields; with no
     * manager it does nothing.
     */
    void invalidate() {
        if (recognitionManager != null) {
            recognitionManager.close();
            recognitionManager = null;
        }
    }

    @Override
    public void close() {
        // Settings fields are kept, so the object can still build a new manager on demand.
        if (recognitionManager != null) {
            recognitionManager.close();
            recognitionManager = null;
        }
    }

    @Override
    public int getProcessingThreadsCount() {
        return numberOfProcessingThreads;
    }

    @Override
    public void setProcessingThreadsCount(int threadsCount) {
        // Accepts 0 through 64; 0 selects the processor count at build time.
        if (threadsCount < 0 || threadsCount > 64)
            throw new IllegalArgumentException("EXPECTED threadsCount >= 0 AND threadsCount <= 64");
        // Setting the same value again keeps the current manager.
        if (numberOfProcessingThreads != threadsCount) {
            numberOfProcessingThreads = threadsCount;
            invalidate();
        }
    }

    @Override
    public void setRecognitionLanguage(Language... languages) {
        HashSet<RecognitionLanguage> set = createSetOfRecognitionLanguages(languages);
        // An empty argument list is rejected, so the stored set is never empty.
        if (set.size() == 0)
            throw new IllegalArgumentException();
        this.languages = set;
        invalidate();
    }

    @Override
    public void setAreaOfInterest(Rect areaOfInterest) {
        // Rebuilds only when the area really changes: from non-null to a different or null value,
        // or from null to non-null. Repeating the same area keeps the manager.
        if (this.areaOfInterest != null && !this.areaOfInterest.equals(areaOfInterest) || this.areaOfInterest == null && areaOfInterest != null) {
            // A copy is stored, so later changes to the caller's Rect do not alter the area.
            this.areaOfInterest = areaOfInterest == null ? null : new Rect(areaOfInterest);
            invalidate();
        }
    }

    static public HashSet<RecognitionLanguage> createSetOfRecognitionLanguages(Language... languages) {
        // Duplicate languages collapse in the set; names are matched with valueOf, which throws
        // IllegalArgumentException for a name with no RecognitionLanguage counterpart.
        HashSet<RecognitionLanguage> set = new HashSet<RecognitionLanguage>(languages.length);
        for (Language language : languages) {
            switch (language) {
                // Belarusian is mapped explicitly because its engine constant has a different
                // name.
                case Belarusian:
                    set.add(RecognitionLanguage.Byelorussian);
                    break;
                default:
                    set.add(RecognitionLanguage.valueOf(language.name()));
                    break;
            }
        }
        return set;
    }

    /**
     * Corners run bottom-left, top-left, top-right, bottom-right; Rect(0, 0, 10, 5) gives (0,5),
     * (0,0), (10,0), (10,5).
     */
    private static Point[] rectToQuad(Rect r) {
        return new Point[]{
                new Point(r.left, r.bottom),
                new Point(r.left, r.top),
                new Point(r.right, r.top),
                new Point(r.right, r.bottom)
        };
    }

    /**
     * The area needs left < right and top < bottom and must lie within the image; for an 80 by 60
     * image, Rect(10, 10, 100, 50) throws because right 100 exceeds 80.
     */
    private void checkAreaOfInterest(int width, int height) {
        if (areaOfInterest != null
                && (areaOfInterest.left < 0 || areaOfInterest.left >= areaOfInterest.right || areaOfInterest.right > width
                || areaOfInterest.top < 0 || areaOfInterest.top >= areaOfInterest.bottom || areaOfInterest.bottom > height))
            throw new IllegalArgumentException("Illegal area of interest");
    }

    @Override
    public ProcessingSettings getProcessingSettings() {
        // The same object serves as both settings views, so changes made through either apply
        // directly to this instance.
        return this;
    }

    @Override
    public TextRecognitionSettings getTextRecognitionSettings() {
        return this;
    }
}
