package com.mitavik.mobile.ocr4;

import com.mitavik.mobile.ocr4.layout.MocrImageRegion;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

public final class RecognitionConfiguration {

	/**
	 * Configuration of image processing for text recognition ("parameter-bitfield" for
	 * setImageProcessingOptions() method).
	 */
	public static final class ImageProcessingOptions {

		/**
		 * <b>Default</b> image processing options.
		 */
		public static final int DEFAULT = 0;

		/**
		 * <b>Prohibits</b> automatic de-skewing.<br>
		 * Usually applied if there is no skew in image.
		 */
		public static final int DISABLE_DESKEW = 0x1;

		/**
		 * Detects vertically printed Japanese and Chinese texts and rotates image on the fly to recognize it.<br>
		 * By default all the output items are oriented horizontally.<br>
		 * Flag is ignored if there is no vertical text.
		 */
		public static final int DETECT_PAGE_ORIENTATION = 0x2;

		/**
		 * HybridStrategy: detects CJK symbols in a document, matching them to the caller defined dictionary.
		 */
		public static final int HAS_CJK = 0x10;

		/**
		 * Advanced option. Experimental.<br>
		 * Scans whole document to find text anywhere. Default is central document block.<br>
		 * The option is disabled by default.
		 */
		public static final int FIND_ALL_TEXT = 0x20;

		/**
		 * Advanced option. Experimental.<br>
		 * Disables searching for vertical CJK text.<br>
		 * The option is disabled by default.
		 */
		public static final int PROHIBIT_VERTICAL_CJK_TEXT = 0x80;

		/**
		 * Detects vertically printed Japanese and Chinese texts and rotates image on the fly to recognize it.<br>
		 * By default all the output items are oriented horizontally.<br>
		 * Flag is ignored if there is no vertical text.<br>
		 * This option is faster compared to DETECT_PAGE_ORIENTATION for Chinese and Japanese.<br>
		 * For Korean text this option doesn't help.<br>
		 * DetectPageOrientation option is used in case of unknown language.
		 */
		public static final int IS_EUROPEAN_WITH_SOME_CJK = 0x40;

		/**
		 * Restores skeleton of recognition elements.<br>
		 * Increases recognition time.
		 */
		public static final int BUILD_WORDS_INFO = 0x200;

		/**
		 * Allows limiting additional skeleton recognition to the word cells.<br>
		 * The option influences only if BUILD_WORDS_INFO is set.<br>
		 * Increases recognition time.
		 */
		public static final int PREBUILD_WORDS_INFO = 0x400;

		/**
		 * Forces old phototext binarization.<br>
		 * Usually used with {@link #BUILD_WORDS_INFO}.
		 */
		public static final int USE_OLD_BINARIZATION = 0x800;

		/**
		 * Search clear text colors on the pale background on the fly.<br>
		 * Changes image coloring and helps detecting correct letter colors.
		 */
		public static final int DETECT_TEXT_COLOR = 0x1000;

		private static final int USER_FLAGS_MASK =
			HAS_CJK | DISABLE_DESKEW | DETECT_PAGE_ORIENTATION | PROHIBIT_VERTICAL_CJK_TEXT
			| IS_EUROPEAN_WITH_SOME_CJK | BUILD_WORDS_INFO | PREBUILD_WORDS_INFO
			| DETECT_TEXT_COLOR | FIND_ALL_TEXT | USE_OLD_BINARIZATION;

		// Internal flag, added while MICR mode is enabled.
		static final int MICR_MODE = 0x100;
	}

	/**
	 * Configuration of barcode types that could be recognized ("parameter-bitfield" for
	 * setBarcodeTypes() method).
	 */
	public static final class BarcodeType {

		/**
		 * The recognizer does not search for any barcode.
		 */
		public static final int UNRECOGNIZED = 0x00000000;

		/**
		 * Tries to recognize one-dimensional barcode of Code39 type.
		 */
		public static final int CODE39 = 0x00000001;

		/**
		 * Tries to recognize one-dimensional barcode of Interleaved 2 of 5 type.
		 */
		public static final int INTERLEAVED25 = 0x00000002;

		/**
		 * Tries to recognize one-dimensional barcode of EAN13 type.
		 */
		public static final int EAN13 = 0x00000004;

		/**
		 * Tries to recognize one-dimensional barcode of Code128 type.
		 */
		public static final int CODE128 = 0x00000008;

		/**
		 * Tries to recognize one-dimensional barcode of EAN8 type.
		 */
		public static final int EAN8 = 0x00000010;

		/**
		 * Tries to recognize barcode of PDF417 type.
		 */
		public static final int PDF417 = 0x00000020;

		/**
		 * Tries to recognize one-dimensional barcode of CODABAR type.
		 */
		public static final int CODABAR = 0x00000040;

		/**
		 * Tries to recognize one-dimensional barcode of UPCE type.
		 */
		public static final int UPCE = 0x00000080;

		/**
		 * Tries to recognize one-dimensional barcode of INDUSTRIAL25 type.
		 */
		public static final int INDUSTRIAL25 = 0x00000100;

		/**
		 * Tries to recognize one-dimensional barcode of IATA25 type.
		 */
		public static final int IATA25 = 0x00000200;

		/**
		 * Tries to recognize one-dimensional barcode of CODE93 type.
		 */
		public static final int CODE93 = 0x00000800;

		/**
		 * Tries to recognize one-dimensional barcode of MATRIX25 type.
		 */
		public static final int MATRIX25 = 0x00000400;

		/**
		 * Tries to recognize one-dimensional barcode of POSTNET type.
		 */
		public static final int POSTNET = 0x00001000;

		/**
		 * Tries to recognize one-dimensional barcode of UCC128 type.
		 */
		public static final int UCC128 = 0x00002000;

		/**
		 * Tries to recognize one-dimensional barcode of PATCH type.
		 */
		public static final int PATCH = 0x00004000;

		/**
		 * Tries to recognize two-dimensional barcode of AZTEC type.
		 */
		public static final int AZTEC = 0x00008000;

		/**
		 * Tries to recognize two-dimensional barcode of DATAMATRIX type.
		 */
		public static final int DATAMATRIX = 0x00010000;

		/**
		 * Tries to recognize two-dimensional barcode of QRCODE type.
		 */
		public static final int QRCODE = 0x00020000;

		/**
		 * Tries to recognize one-dimensional barcode of UPCA type.
		 */
		public static final int UPCA = 0x00040000;

		/**
		 * Tries to recognize two-dimensional barcode of MAXICODE type.
		 */
		public static final int MAXICODE = 0x00080000;

		/**
		 * Tries to recognize one-dimensional barcodes of Code39, Interleaved 2 of 5, EAN13, Code128, EAN8, Codabar,
		 * UPCE, Industrial 2 of 5, IATA 2 of 5, Matrix 2 of 5, Code93, PostNet, UCC128, Patch and UPCA type.
		 */
		public static final int ANY1D = CODE39 | INTERLEAVED25 | EAN13 | CODE128 | EAN8 | CODABAR | UPCA
			| UPCE | INDUSTRIAL25 | IATA25 | CODE93 | MATRIX25 | POSTNET | UCC128 | PATCH;

		/**
		 * Tries to recognize one-dimensional barcodes of EAN13, EAN8, UPCA, UPCE type and a corresponding
		 * supplement number.
		 */
		public static final int ANY1D_WITH_SUPPLEMENT =
			EAN13 | EAN8 | UPCA | UPCE;

		/**
		 * Tries to recognize two-dimensional barcodes of Aztec, DataMatrix, QRCode, MaxiCode type.
		 */
		public static final int SQUARE2D = AZTEC | DATAMATRIX | QRCODE | MAXICODE;
	}

	/**
	 * This parameter is used when you know exactly the language
	 * of text in the document being recognized.<br>
	 * <br>
	 * <b>WARNING</b>. European text recognition is based on
	 * single latin-1 patterns database. That means interface to a
	 * specific European language dictionary is not provided.
	 * Extended Latin symbols (JaTextSupplement and alike) are supposed
	 * be used for CroatianBosnian, Czech, Danish, SlovakSlovenian,
	 * Norwegian patches which use specific characters (see system documentation for details).
	 */
	public enum CodePage {
		/**
		 * Unicode UTF-8 code page. The one used by default.
		 */
		UTF8(65001),

		/**
		 * Latin1 (ISO-8859-1) standard code page.<br>
		 * Suitable for English, Finnish, German, French, Dutch, Italian, Portuguese, Spanish.
		 */
		LATIN_ISO(28591),

		/**
		 * Latin2 (ISO-8859-2) standard code page.<br>
		 * Suitable for Hungarian, Polish, Romanian, Albanian.
		 */
		EASTERN_EUROPEAN_ISO(28592),

		/**
		 * Latin3 (ISO-8859-3) standard code page.<br>
		 * Suitable for Turkish.
		 */
		TURKISH_ISO(28593),

		/**
		 * Latin4 (ISO-8859-4) standard code page.<br>
		 * Suitable for Estonian, Latvian, Lithuanian
		 */
		BALTIC_ISO(28594),

		/**
		 * Latin/Cyrillic (ISO-8859-5) standard code page.<br>
		 * Suites for Bulgarian, Macedonian, Russian, Serbian.
		 */
		CYRILLIC_ISO(28595),

		/**
		 * Latin/Arabian (ISO-8859-6) standard code page.<br>
		 * Suites for Arabic.
		 */
		ARABIC_ISO(28596),

		/**
		 * Latin/Greek (ISO-8859-7) standard code page.<br>
		 * Suites for Greek.
		 */
		GREEK_ISO(28597),

		/**
		 * Latin/Hebrew (ISO-8859-8) standard code page.<br>
		 * Suites for Hebrew.
		 */
		HEBREW_ISO(28598),

		/**
		 * Latin5 (ISO-8859-9) standard code page.<br>
		 * Suites for Turkish.
		 */
		LATIN5_ISO(28599),

		/**
		 * Latin1 Microsoft code page.<br>
		 * Suites for English, Finnish, German, French, Dutch, Italian, Portuguese, Spanish.
		 */
		LATIN(1252),

		/**
		 * MSDOS US code page.<br>
		 * Suitable for English, Afrikaans, French, Finnish.
		 */
		US_MSDOS(437),

		/**
		 * Eastern European Microsoft code page.<br>
		 * Suitable for Czech, Hungarian, Polish, Romanian, Slovak, Slovenian, Albanian.
		 */
		EASTERN_EUROPEAN(1250),

		/**
		 * Cyrillic Microsoft code page.<br>
		 * Suitable for Russian, Bulgarian, Ukrainian, Tatar.
		 */
		CYRILLIC(1251),

		/**
		 * Arabian (Win) code page.<br>
		 * Suitable for Arabic.
		 */
		ARABIC(1256),

		/**
		 * Shift-JIS Japanese (MS-Windows) code page.
		 */
		JAPAN_SJIS(932);

		private final int _codePage;

		private CodePage(int codePage) {
			this._codePage = codePage;
		}

		final int getCodePage() {
			return this._codePage;
		}
	}

	/**
	 * Configuration of recognition mode (<b>Fast</b> or <b>Full</b>).
	 */
	public enum RecognitionMode {
		/**
		 * Fast recognition mode. Picture can be positioned under arbitrary angle relative to the scanner axis. Also the
		 * capability is the quickest among others.
		 */
		FAST,
		/**
		 * Main work capacity of the program in this mode is a full-page scanning.<br>
		 * Image is oriented in portrait mode. Landscape picture does not fit into page format.
		 */
		FULL
	}

	/**
	 * Configuration of multiple areas processing in <b>Full</b> mode.
	 */
	public enum FindMultipleAreasMode {
		/**
		 * Scans the whole picture for areas recognition. The slowest among others.
		 */
		FMA_All,
		/**
		 * Scans vertical slice in the center of the image. Usually quicker than processing the whole page.
		 */
		FMA_Central,
		/**
		 * The fastest mode for a single area extraction. Each subsequent scan is done on a selected image region.<br>
		 * These coordinates do not change until operation engine is not initialized again for other input image.
		 */
		FMA_OneZone
	}

	/**
	 * Simple text confidence level. Affects the resulting recognized text, have no influence to scanning time
	 * performance.
	 */
	public enum RecognitionConfidenceLevel {
		/**
		 * Very confident recognition.<br>
		 * <i>DetectBarcodeOrientation</i> option forced.<br>
		 * <b>FloatingEngineType</b> is Fine(precise) in this case.
		 */
		LEVEL0,
		/**
		 * Highly confident recognition.<br>
		 * <i>DetectBarcodeOrientation</i> option forced.<br>
		 * <b>FloatingEngineType</b> is Fine(precise) in this case.
		 */
		LEVEL1,
		/**
		 * Confident recognition.<br>
		 * <i>DetectBarcodeOrientation</i> option forced.<br>
		 * <b>FloatingEngineType</b> is Fast(quick) in this case.
		 */
		LEVEL2,
		/**
		 * Ordinary recognition.<br>
		 * The default level.<br>
		 * <b>FloatingEngineType</b> is Fast(quick) in this case.
		 */
		LEVEL3,
		/**
		 * Low confidence level. Fast stable detection of multiple writing styles and fonts. More recognition variants
		 * in result text.<br>
		 * <b>FloatingEngineType</b> is Fast(quick) in this case.
		 */
		LEVEL4
	}

	private int _imageResolution;
	private int _imageProcessingOptions;
	private RecognitionMode _recognitionMode;
	private FindMultipleAreasMode _findMode;
	private MocrImageRegion _findTextCustomSearchRegion;
	private int _barcodeTypes;
	private boolean _detectBarcodeOrientation;
	private CodePage _defaultCodePage;
	private char _unknownLetter;
	private RecognitionConfidenceLevel _confidenceLevel;
	private Set<RecognitionLanguage> _recognitionLanguages;
	private String _userPatternsDataFileName;
	private UserRecognitionLanguagesSet _userLanguages;
	private boolean _isMicrModeEnabled;
	private IRecognitionLanguage _micrLanguage;
	private String _micrPatternsDataFileName;
	private int _findTextExtendedOptions;
	private int _europeanVerticalRotation;

	public RecognitionConfiguration() {
		this._imageResolution = 0;
		this._imageProcessingOptions = ImageProcessingOptions.DEFAULT;
		this._recognitionMode = RecognitionMode.FULL;
		this._findMode = FindMultipleAreasMode.FMA_Central;
		this._findTextCustomSearchRegion = null;
		this._barcodeTypes = 0xFFFFF;
		this._detectBarcodeOrientation = true;
		this._defaultCodePage = CodePage.UTF8;
		this._unknownLetter = '^';
		this._confidenceLevel = RecognitionConfidenceLevel.LEVEL3;
		this._recognitionLanguages = EnumSet.of(RecognitionLanguage.English);
		this._userPatternsDataFileName = null;
		this._userLanguages = new UserRecognitionLanguagesSet();
		this._isMicrModeEnabled = false;
		this._micrLanguage = null;
		this._micrPatternsDataFileName = null;
		this._findTextExtendedOptions = 0;
	}

	public RecognitionConfiguration(RecognitionConfiguration other) {
		this._imageResolution = other._imageResolution;
		this._imageProcessingOptions = other._imageProcessingOptions;
		this._recognitionMode = other._recognitionMode;
		this._findMode = other._findMode;
		this._europeanVerticalRotation = other._europeanVerticalRotation;
		this._findTextCustomSearchRegion = other._findTextCustomSearchRegion;
		this._barcodeTypes = other._barcodeTypes;
		this._detectBarcodeOrientation = other._detectBarcodeOrientation;
		this._defaultCodePage = other._defaultCodePage;
		this._unknownLetter = other._unknownLetter;
		this._confidenceLevel = other._confidenceLevel;
		this._recognitionLanguages = EnumSet.copyOf(other._recognitionLanguages);
		this._userPatternsDataFileName = other._userPatternsDataFileName;
		this._userLanguages = (UserRecognitionLanguagesSet) other._userLanguages.clone();
		this._isMicrModeEnabled = other._isMicrModeEnabled;
		this._micrLanguage = other._micrLanguage;
		this._micrPatternsDataFileName = other._micrPatternsDataFileName;
		this._findTextExtendedOptions = other._findTextExtendedOptions;
	}

	/**
	 * Disables single-language MICR mode.
	 */
	public void disableMicrMode() {
		this._isMicrModeEnabled = false;
		this._micrLanguage = null;
	}

	/**
	 * Enables single-language MICR mode.<br>
	 * <br>
	 * <b>WARNING</b>. While MICR mode is enabled the recognition languages set with setRecognitionLanguages
	 * are not used.
	 * @param micrPatternsDataFileName
	 *            the name of the patterns file.
	 * @param micrLanguage
	 *            micr-language to recognize.
	 * @throws NullPointerException
	 *             one of the parameters (or both) is null.
	 */
	public void enableMicrMode(String micrPatternsDataFileName, IRecognitionLanguage micrLanguage)
		throws NullPointerException {
		if (micrLanguage == null) {
			throw new NullPointerException("micrLanguage is null.");
		}

		if (micrPatternsDataFileName == null) {
			throw new NullPointerException("micrPatternsDataFileName is null.");
		}

		this._isMicrModeEnabled = true;
		this._micrLanguage = micrLanguage;
		this._micrPatternsDataFileName = micrPatternsDataFileName;
	}

	/**
	 * Counts and returns all recognition languages set in the configuration.<br>
	 * These languages will be used for language set finding stage.
	 * @return languages set.
	 */
	Set<IRecognitionLanguage> getAllRecognitionLanguages() {
		Set<IRecognitionLanguage> allRecognitionLanguages = new HashSet<>();

		UserRecognitionLanguagesSet userLanguages = this.getUserRecognitionLanguagesInternal();

		if (userLanguages.size() > 0) {
			if (this.getRecognitionLanguagesInternal().size() != 0) {
				throw new IllegalStateException("Wrong configuration: user-provided languages disable built-in languages.");
			}
		}

		Set<? extends IRecognitionLanguage> allLanguages =
			(userLanguages.size() > 0 ? userLanguages : this.getRecognitionLanguagesInternal());
		allRecognitionLanguages.addAll(allLanguages);
		return allRecognitionLanguages;
	}

	/**
	 * Returns types of barcodes to recognize
	 * @return barcodes types to recognize
	 */
	public int getBarcodeTypes() {
		return this._barcodeTypes;
	}

	/**
	 * Sets types of barcodes to recognize. Barcodes of all other types will be ignored.
	 * @param barcodeTypes
	 *            barcodes types to recognize
	 */
	public void setBarcodeTypes(int barcodeTypes) {
		this._barcodeTypes = barcodeTypes;
	}

	/**
	 * Returns default code page<br>
	 * @return value of code page that is by default
	 */
	public CodePage getDefaultCodePage() {
		return this._defaultCodePage;
	}

	/**
	 * Sets default code page<br>
	 * Sets document's predefined code page. UTF-8 is the default one.
	 * @param defaultCodePage
	 *            default code page that will be set
	 * @throws NullPointerException
	 *             defaultCodePage is null.
	 */
	public void setDefaultCodePage(CodePage defaultCodePage) {
		if (defaultCodePage == null) {
			throw new NullPointerException("defaultCodePage is null.");
		}

		this._defaultCodePage = defaultCodePage;
	}

	/**
	 * Returns <code>true</code>, if barcode orientation detection is enabled<br>
	 * @return option configured
	 */
	public boolean getDetectBarcodeOrientation() {
		return this._detectBarcodeOrientation;
	}

	/**
	 * Enables or disables barcode orientation detection
	 * @param detectBarcodeOrientation
	 *            setting is enabled
	 */
	public void setDetectBarcodeOrientation(boolean detectBarcodeOrientation) {
		this._detectBarcodeOrientation = detectBarcodeOrientation;
	}

	/**
	 * Returns mode of multiple areas processing in <b>Full</b> mode.
	 * @return Enum FindMultipleAreasMode that shows mode of multiple areas processing.
	 */
	public FindMultipleAreasMode getFindMultipleAreasMode() {
		return this._findMode;
	}

	/**
	 * Sets mode of multiple areas processing in <b>Full</b> mode.
	 * @param findMode
	 *            Enum {@link FindMultipleAreasMode} the new mode to be set.
	 */
	public void setFindMultipleAreasMode(FindMultipleAreasMode findMode) {
		this._findMode = findMode;
	}

	/**
	 * Returns search region for {@link ImageProcessingOptions#FIND_ALL_TEXT}.<br>
	 * @return search region
	 */
	public MocrImageRegion getFindTextCustomSearchRegion() {
		return this._findTextCustomSearchRegion;
	}

	/**
	 * Sets custom search region for {@link RecognitionConfiguration#setImageProcessingOptions(int)}.<br>
	 * Custom search region is concatenated with search region generated by the engine.
	 * @param findTextCustomSearchRegion
	 *            search region.
	 */
	public void setFindTextCustomSearchRegion(MocrImageRegion findTextCustomSearchRegion) {
		this._findTextCustomSearchRegion = findTextCustomSearchRegion;
	}

	/**
	 * Returns find-text extended options.<br>
	 * @return extended options.
	 */
	public int getFindTextExtendedOptions() {
		return this._findTextExtendedOptions;

	}

	/**
	 * Sets find-text extended options.<br>
	 * @param findTextExtendedOptions
	 *            set extended options.
	 */
	public void setFindTextExtendedOptions(int findTextExtendedOptions) {
		this._findTextExtendedOptions = findTextExtendedOptions;
	}

	/**
	 * Returns value of preset option<br>
	 * @see RecognitionConfiguration.ImageProcessingOptions
	 * @return image processing options that is set up
	 */
	public int getImageProcessingOptions() {
		return this._imageProcessingOptions;
	}

	/**
	 * Allows setting some image processing options.</br> For possible values see
	 * {@link RecognitionConfiguration.ImageProcessingOptions}.
	 * @param imageProcessingOptions
	 *            allowed image processing options
	 */
	public void setImageProcessingOptions(int imageProcessingOptions) {
		this._imageProcessingOptions = imageProcessingOptions & ImageProcessingOptions.USER_FLAGS_MASK;
	}

	int getImageProcessingOptionsInternal() {
		int options = this._imageProcessingOptions;

		if (this._isMicrModeEnabled) {
			options |= ImageProcessingOptions.MICR_MODE;
		}

		return options;
	}

	/**
	 * Returns image resolution.
	 * @return the image resolution
	 */
	public int getImageResolution() {
		return this._imageResolution;
	}

	/**
	 * Sets image resolution for text recognition.<br>
	 * Default value is 0 (resolution is auto-detected). Negative values are replaced with 0.
	 * @param imageResolution
	 *            the image resolution
	 */
	public void setImageResolution(int imageResolution) {
		this._imageResolution = (imageResolution < 0 ? 0 : imageResolution);
	}

	/**
	 * Returns micr-language.
	 * @return MICR-language.
	 */
	public IRecognitionLanguage getMicrLanguage() {
		return this._micrLanguage;
	}

	/**
	 * Returns micr-patterns file name.
	 * @return MICR patterns file name.
	 */
	public String getMicrPatternsDataFileName() {
		return this._micrPatternsDataFileName;
	}

	/**
	 * Returns flag for vertical text recognition.
	 * @return flag is <code>true</code> if vertical CJK text recognition is prohibited.
	 */
	public boolean getProhibitVerticalText() {

		return (this._imageProcessingOptions & ImageProcessingOptions.PROHIBIT_VERTICAL_CJK_TEXT) != 0;
	}

	/**
	 * Returns the confidence level for the current recognition operation.
	 * @return confidence level.
	 */
	public RecognitionConfidenceLevel getRecognitionConfidenceLevel() {
		return this._confidenceLevel;
	}

	/**
	 * Sets the confidence level for the recognition.<br>
	 * Higher confidence level means <i>more accurate</i> recognition.<br>
	 * @param value
	 *            allowed confidence level
	 */
	public void setRecognitionConfidenceLevel(RecognitionConfidenceLevel value) {
		this._confidenceLevel = value;
	}

	/**
	 * Returns installed set of recognition languages<br>
	 * @return set of recognition languages
	 */
	public Set<RecognitionLanguage> getRecognitionLanguages() {
		return EnumSet.copyOf(this._recognitionLanguages);
	}

	Set<RecognitionLanguage> getRecognitionLanguagesInternal() {

		if (this._isMicrModeEnabled) {
			return EnumSet.noneOf(RecognitionLanguage.class);
		}

		return this._recognitionLanguages;
	}

	/**
	 * Returns mode of text recognition
	 * @return {@link RecognitionMode}
	 */
	public RecognitionMode getRecognitionMode() {
		return this._recognitionMode;
	}

	/**
	 * Set text recognition mode<br>
	 * @param recognitionMode
	 *            initial mode
	 */
	public void setRecognitionMode(RecognitionMode recognitionMode) {
		this._recognitionMode = recognitionMode;
	}

	/**
	 * Returns reject character
	 * @return reject character
	 */
	public char getUnknownLetter() {
		return this._unknownLetter;
	}

	/**
	 * Set unknown letter for text recognition<br>
	 * @param unknownLetter
	 *            reject character
	 */
	public void setUnknownLetter(char unknownLetter) {
		this._unknownLetter = unknownLetter;
	}

	/**
	 * Returns user patterns file name.
	 * @return user patterns file name.
	 */
	public String getUserPatternsDataFileName() {
		return this._userPatternsDataFileName;
	}

	String getUserPatternsDataFileNameInternal() {
		return (this._isMicrModeEnabled ? this._micrPatternsDataFileName : this._userPatternsDataFileName);
	}

	/**
	 * Returns read-only collection of currently set to be recognized user languages.
	 * @return collection of user recognition languages.
	 */
	public Collection<UserRecognitionLanguage> getUserRecognitionLanguages() {
		return this._userLanguages.getUserRecognitionLanguageCollection();
	}

	UserRecognitionLanguagesSet getUserRecognitionLanguagesInternal() {

		if (this._isMicrModeEnabled) {
			UserRecognitionLanguagesSet languages = new UserRecognitionLanguagesSet();

			languages.add(new UserRecognitionLanguage(this._micrLanguage.getLanguageId(), this._micrLanguage.getFileName()));

			return languages;
		}

		return this._userLanguages;
	}

	/**
	 * Defines values of rotation around vertical axis for latin words.
	 * @return the current rotation value.
	 */
	public int getVerticalEuropeanRotation() {
		return this._europeanVerticalRotation;
	}

	/**
	 * Returns value of MICR-mode state.
	 * @return value of MICR mode state.
	 */
	public boolean isMicrModeEnabled() {
		return this._isMicrModeEnabled;
	}

	/**
	 * Defines flag for vertical text recognition.<br>
	 * The setting makes sence in the case if document does not contain limitation of vertical text.
	 * @param isProhibitVerticalText
	 *            does not allow vertical text recognition
	 */
	public void setProhibitVerticalText(boolean isProhibitVerticalText) {
		this._imageProcessingOptions =
			(isProhibitVerticalText ? this._imageProcessingOptions | ImageProcessingOptions.PROHIBIT_VERTICAL_CJK_TEXT
				: this._imageProcessingOptions & ~ImageProcessingOptions.PROHIBIT_VERTICAL_CJK_TEXT);
	}

	/**
	 * Sets new set of recognition languages.
	 * @param recognitionLanguages
	 *            set of languages.
	 * @throws NullPointerException
	 *             recognitionLanguages is null.
	 */
	public void setRecognitionLanguages(Set<RecognitionLanguage> recognitionLanguages) {
		if (recognitionLanguages == null) {
			throw new NullPointerException("recognitionLanguages is null.");
		}

		this._recognitionLanguages =
			(recognitionLanguages.size() > 0 ? EnumSet.copyOf(recognitionLanguages) : EnumSet
				.noneOf(RecognitionLanguage.class));
	}

	/**
	 * Sets values of rotation around vertical axis for latin words.
	 * @param value
	 *            latin rotation value.
	 */
	public void setVerticalEuropeanRotation(int value) {
		this._europeanVerticalRotation = value;
	}

	/**
	 * Sets list of user-provided recognition languages and respective patterns data file
	 * @param userPatternsDataFileName
	 *            filename containing user-provided recognition data required by non-user-provided languages
	 * @param userLanguages
	 *            a collection of user languages provided by the developer
	 * @throws NullPointerException
	 *             userLanguages is null, or userPatternsDataFileName is null while userLanguages is not empty
	 */
	public void setUserRecognitionLanguages(String userPatternsDataFileName, Collection<IRecognitionLanguage> userLanguages)
		throws NullPointerException {
		if (userLanguages == null) {
			throw new NullPointerException("userLanguages is null.");
		}

		if (userPatternsDataFileName == null && !userLanguages.isEmpty()) {
			throw new NullPointerException("userPatternsDataFileName is null while userLanguages is not null.");
		}

		UserRecognitionLanguagesSet languages = new UserRecognitionLanguagesSet();

		for (IRecognitionLanguage language : userLanguages) {
			languages.add(new UserRecognitionLanguage(language.getLanguageId(), language.getFileName()));
		}

		this._userPatternsDataFileName = userPatternsDataFileName;
		this._userLanguages = languages;
	}
}
