/*
 * Wraps a recognition engine behind OcrSession: bitmaps are recognized into arrays of Block,
 * Line and Symbol objects, and strings are passed through a dictionary translation. Both paths
 * share one lazily created RecognitionManager; the first call after construction or invalidate
 * builds it, and setLanguage, setLanguages and close discard it so the next call rebuilds it with
 * the new settings. Engine license failures become OcrEngine.LicenseException, thrown from
 * recognizeFile but delivered through the ProgressCallback from recognize, which then returns
 * null.
 */
package unnamed;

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
import com.mitavik.mobile.rtr.Language;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Also serves as its own ResultListener; getListener returns this same instance.
 */
class RecognizerImpl implements OcrSession, OcrSession.ResultListener {
    /**
     * Null means the whole image: no bounds check and no search region.
     */
    private Rect areaOfInterest;
    /**
     * Languages applied when recognize builds its manager; starts as English and cannot become
     * empty through setLanguages.
     */
    private HashSet<RecognitionLanguage> languages;
    /**
     * Zero or less means one recognizer thread per available processor.
     */
    private int threadsCount = 0;
    /**
     * Built together with the manager, so it reflects areaOfInterest as it was at that moment;
     * null lets the engine search the whole bitmap.
     */
    private MocrImageRegion searchRegion;
    /**
     * Shared by recognizeFile and recognize; whichever runs first after creation or invalidate
     * decides which configuration the manager was built with.
     */
    private RecognitionManager recognitionManager;
    private OcrEngineImpl sdkProvider;
    /**
     * Passed to setDictionary only when recognizeFile creates the manager.
     */
    private String translationDictionaryName;

    /**
     * Maps each Language to the engine constant of the same enum name, except Belarusian;
     * duplicate codes collapse into one set entry, and empty input yields an empty set. A code
     * with no same-named constant makes valueOf throw IllegalArgumentException.
     */
    public static HashSet<RecognitionLanguage> toRecognitionLanguages(Language... languages) {
        HashSet<RecognitionLanguage> recognitionLanguages = new HashSet<>(languages.length);
        for (Language language : languages) {
            RecognitionLanguage recognitionLanguage;
            switch (language) {
                case Belarusian:
                    recognitionLanguage = RecognitionLanguage.Byelorussian;
                    break;
                default:
                    recognitionLanguage = RecognitionLanguage.valueOf(language.name());
                    break;
            }
            recognitionLanguages.add(recognitionLanguage);
        }
        return recognitionLanguages;
    }

    /**
     * Starts with English only and no manager; the engine is obtained from sdkProvider lazily on
     * first use.
     */
    RecognizerImpl(OcrEngineImpl sdkProvider) {
        this.sdkProvider = sdkProvider;
        languages = new HashSet<>(1);
        languages.add(RecognitionLanguage.English);
    }

    /**
     * Requires a non-empty rectangle inside the image, right and bottom being exclusive bounds:
     * for a 100 by 50 bitmap, left 0 and right 100 pass, while right 101, or top equal to bottom,
     * throws.
     */
    private void checkAreaOfInterest(int width, int height) {
        if (areaOfInterest != null && (
            areaOfInterest.left < 0
            || areaOfInterest.left >= areaOfInterest.right
            || areaOfInterest.right > width
            || areaOfInterest.top < 0
            || areaOfInterest.top >= areaOfInterest.bottom
            || areaOfInterest.bottom > height))
            throw new IllegalArgumentException("Illegal area of interest");
    }

    /**
     * Returns the corners as bottom-left, top-left, top-right, bottom-right; Rect(10, 20, 30, 40)
     * gives (10,40), (10,20), (30,20), (30,40).
     */
    private static Point[] rectToCorners(Rect rect) {
        Point[] corners = new Point[4];
        corners[0] = new Point(rect.left, rect.bottom);
        corners[1] = new Point(rect.left, rect.top);
        corners[2] = new Point(rect.right, rect.top);
        corners[3] = new Point(rect.right, rect.bottom);
        return corners;
    }

    @Override
    public TextResult recognizeFile(String options) throws OcrEngine.LicenseException, IOException {
        try {
            // Built with a default configuration that does not use the languages field, and given
            // the translation dictionary once; a later setLanguage reaches it only through
            // invalidate.
            if (recognitionManager == null) {
                RecognitionConfiguration recognitionConfiguration = new RecognitionConfiguration();

                recognitionManager = sdkProvider.getEngine().getRecognitionManager(recognitionConfiguration);
                recognitionManager.setDictionary(translationDictionaryName);
            }
            RecognitionManager.InternalTranslationResult forReturn = new RecognitionManager.InternalTranslationResult();
            // The engine fills forReturn as an output parameter alongside the returned text.
            String text = recognitionManager.translate(options, forReturn);

            int[] chars = null;
            // The mapping is copied into a fresh array so TextResult does not hold the engine's
            // array; a missing mapping stays null.
            if (forReturn.mapping != null) {
                chars = new int[forReturn.mapping.length];
                System.arraycopy(forReturn.mapping, 0, chars, 0, forReturn.mapping.length);
            }
            return new TextResult(text, chars);
        } catch (BadLicenseException e) {
            throw new OcrEngine.LicenseException(e);
        }
    }

    @Override
    public void setLanguage(String language) {
        translationDictionaryName = language;
        // Discards the current manager so the next call rebuilds it with the new dictionary.
        invalidate();
    }

    @Override
    public void setLanguages(Language... languages) {
        HashSet<RecognitionLanguage> recognitionLanguages = toRecognitionLanguages(languages);
        // Validation happens before assignment, so a rejected call keeps the previous languages
        // and manager.
        if (recognitionLanguages.size() == 0)
            throw new IllegalArgumentException();
        this.languages = recognitionLanguages;
        invalidate();
    }

    @Override
    public Block[] recognize(final Bitmap image, final ProgressCallback callback) {
        if (image == null)
            throw new IllegalArgumentException("The 'image' argument is null");
        if (callback == null)
            throw new IllegalArgumentException("The 'callback' argument is null");
        // Checked on every call, even when the manager and its search region already exist.
        checkAreaOfInterest(image.getWidth(), image.getHeight());
        try {
            if (recognitionManager == null) {
                RecognitionConfiguration recognitionConfiguration = new RecognitionConfiguration();
                recognitionConfiguration.setRecognitionLanguages(languages);
                recognitionConfiguration.setImageResolution(0);
                recognitionConfiguration.setImageProcessingOptions(2);
                RecognitionConfiguration.RecognitionConfidenceLevel recognitionConfidenceLevel = RecognitionConfiguration.RecognitionConfidenceLevel.LEVEL3;
                recognitionConfiguration.setRecognitionConfidenceLevel(recognitionConfidenceLevel);
                recognitionManager = sdkProvider.getEngine().getRecognitionManager(recognitionConfiguration);
                // An explicit threadsCount wins; otherwise an 8-core device, for example, gets 8
                // recognizer threads.
                recognitionManager.setRecognizerThreadsCount(threadsCount > 0 ? threadsCount : Runtime.getRuntime().availableProcessors());
                ArrayList<Rect> searchRects = new ArrayList<>(1);
                // The search region is fixed here, at manager creation; a later areaOfInterest
                // change takes effect only after invalidate.
                if (areaOfInterest == null) {
                    searchRegion = null;
                } else {
                    searchRects.add(areaOfInterest);
                    searchRegion = new MocrImageRegion(searchRects);
                }
            }
            RecognitionManager.RecognitionCallback recognitionCallback = new RecognitionManager.RecognitionCallback() {
                @Override
                public void onRotationTypeDetected(RecognitionManager.RotationType rotationType) {
                    int rotation;
                    // Turns the engine's rotation type into degrees, CLOCKWISE being 270 and
                    // COUNTERCLOCKWISE 90, and forwards them through onProgress rather than as a
                    // percentage.
                    switch (rotationType) {
                        case CLOCKWISE:
                            rotation = 270;
                            break;
                        case COUNTERCLOCKWISE:
                            rotation = 90;
                            break;
                        case UPSIDE_DOWN:
                            rotation = 180;
                            break;
                        default:
                            rotation = 0;
                            break;
                    }
                    callback.onProgress(rotation);
                }

                @Override
                public boolean onRecognitionProgress(int percents, RecognitionManager.RecognitionWarning warning) {
                    // Warnings not listed below reach onWarning as null; the boolean the caller
                    // returns goes straight back to the engine.
                    OcrSession.RecognitionWarning textRecognizerWarning = null;
                    switch(warning) {
                        case SmallTextSize:
                            textRecognizerWarning = OcrSession.RecognitionWarning.TextTooSmall;
                            break;
                        case ProbablyBadImage:
                            textRecognizerWarning = OcrSession.RecognitionWarning.ProbablyLowQualityImage;
                            break;
                        case SlowRecognition:
                            textRecognizerWarning = OcrSession.RecognitionWarning.RecognitionIsSlow;
                            break;
                        case ProbablyWrongLanguages:
                            textRecognizerWarning = OcrSession.RecognitionWarning.ProbablyWrongLanguage;
                            break;
                        case SureWrongLanguages:
                            textRecognizerWarning = OcrSession.RecognitionWarning.WrongLanguage;
                            break;
                    }
                    return callback.onWarning(percents, textRecognizerWarning);
                }

                // Prebuilt word information is ignored.
                @Override
                public void onPrebuiltWordsInfoReady(MocrPrebuiltLayoutInfo mocrPrebuiltLayoutInfo) {
                }
            };
            // Rotation and progress from this call reach the caller only through the callback
            // object above.
            MocrLayout mocrLayout = recognitionManager.recognizeText(image, searchRegion, recognitionCallback);
            if (mocrLayout != null) {
                Collection<MocrTextBlock> mocrTextBlocks = mocrLayout.getTextBlocks();
                // Arrays are sized from the collection sizes and filled by the running indexes i,
                // j and k, so each Block, Line and Symbol keeps the engine's order.
                Block[] blocks = new Block[mocrTextBlocks.size()];
                int i = 0;
                for (MocrTextBlock mocrTextBlock : mocrTextBlocks) {
                    Collection<MocrTextLine> mocrTextLines = mocrTextBlock.getTextLines();
                    Line[] lines = new Line[mocrTextLines.size()];
                    int j = 0;
                    for (MocrTextLine mocrTextLine : mocrTextLines) {
                        Collection<MocrCharacter> mocrCharacters = mocrTextLine.getCharacters();
                        StringBuilder lineText = new StringBuilder(mocrCharacters.size());
                        Symbol[] symbols = new Symbol[mocrCharacters.size()];
                        int k = 0;
                        for (final MocrCharacter mocrCharacter : mocrCharacters) {
                            // Line text is built from the same characters, in the same order, as
                            // the symbols array.
                            lineText.append(mocrCharacter.getUnicode());
                            Rect rect = mocrCharacter.getRect();
                            // Each symbol carries its rectangle both as a Rect and as the four
                            // corners from rectToCorners.
                            symbols[k] = new Symbol(
                                mocrCharacter.getColor(),
                                mocrCharacter.getBgColor(),
                                rect, rectToCorners(rect),
                                mocrCharacter.getAttributes());
                            k++;
                        }
                        Rect rect = mocrTextLine.getRect();
                        lines[j] = new Line(lineText.toString(), rect, rectToCorners(rect), symbols);
                        j++;
                    }
                    blocks[i] = new Block(lines);
                    i++;
                }
                return blocks;
            } else {
                // A null layout yields null without calling onError, unlike the failure paths
                // below.
                return null;
            }
        } catch (BadLicenseException e) {
            // Failures are reported through the callback instead of thrown, so callers must watch
            // onError to tell a failure from a null layout.
            callback.onError(new OcrEngine.LicenseException(e.getMessage()));
            return null;
        } catch (Exception e) {
            callback.onError(e);
            return null;
        }
    }

    @Override
    public void close() {
        // Calling again once the manager is cleared does nothing.
        if (recognitionManager != null) {
            recognitionManager.close();
            recognitionManager = null;
        }
    }

    void invalidate() {
        // Same effect as close; the object stays usable and rebuilds the manager on its next call.
        if (recognitionManager != null) {
            recognitionManager.close();
            recognitionManager = null;
        }
    }

    @Override
    public ResultListener getListener() {
        return this;
    }
}
