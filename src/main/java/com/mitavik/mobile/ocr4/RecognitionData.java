/*
 * Caches native recognition data (character patterns, find-text data, dictionaries and keywords)
 * for reuse across recognition runs and passes its native pointers to a RecognitionContext. Each
 * load method reads the languages from a RecognitionConfiguration, fetches only the data not yet
 * cached from the Engine singleton, and then hands the pointers to the context's native setters.
 * Each of the four data categories has its own lock object guarding its cache, so loads of
 * different categories do not block one another. After destroy frees everything, a later load call
 * fetches the data again.
 */
package com.mitavik.mobile.ocr4;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecognitionData {

	/**
	 * Each category is freed under its own lock, one after another, and its cache is emptied. The
	 * user patterns field is set to null, which forces loadPatterns to refetch even if the file
	 * name is unchanged.
	 */
	public void destroy() {
		synchronized (this._patternsLock) {
			for (DataArray data : this._patternsData.values()) {
				data.free();
			}
			this._patternsData.clear();

			if (this._userPatternsData != null) {
				this._userPatternsData.free();
				this._userPatternsData = null;
			}
		}

		synchronized (this._findTextLock) {
			if (this._adaBoostPatternData != null) {
				this._adaBoostPatternData.free();
				this._adaBoostPatternData = null;
			}
		}

		synchronized (this._dictionariesLock) {
			for (DataArray dictionary : this._dictionariesData.values()) {
				dictionary.free();
			}
			this._dictionariesData.clear();
		}

		synchronized (this._keywordsLock) {
			for (DataArray keywords : this._keywordsData.values()) {
				keywords.free();
			}
			this._keywordsData.clear();
		}
	}

	public void loadDictionaries(RecognitionContext recognitionContext, RecognitionConfiguration recognitionConfiguration)
		throws IOException {
		// getAllRecognitionLanguages returns only the MICR language in MICR mode, and throws
		// IllegalStateException when user and built-in languages are both set.
		this.dictionariesDataLoader.load(recognitionContext, this._dictionariesLock, this._dictionariesData,
			recognitionConfiguration.getAllRecognitionLanguages());
	}

	public void loadFindTextData(RecognitionContext recognitionContext, RecognitionConfiguration recognitionConfiguration)
		throws IOException {
		synchronized (this._findTextLock) {
			// FindText data is fetched on the first call only and reused by later calls until
			// destroy.
			if (this._adaBoostPatternData == null) {
				this._adaBoostPatternData = Engine.getInstance().getPatternsData("FindText");
			}
		}

		recognitionContext.nativeSetFindTextPatterns(this._adaBoostPatternData.getPointerToNativeArray(), 0L);
	}

	public void loadKeywords(RecognitionContext recognitionContext, RecognitionConfiguration recognitionConfiguration)
		throws IOException {
		// Keywords come from the public built-in language set only, so MICR mode and user
		// languages do not affect them. The copy widens the element type to the one load expects.
		this.keywordsDataLoader.load(recognitionContext, this._keywordsLock, this._keywordsData, new HashSet<IRecognitionLanguage>(
			recognitionConfiguration.getRecognitionLanguages()));
	}

	public void loadPatterns(RecognitionContext recognitionContext, RecognitionConfiguration recognitionConfiguration)
		throws IOException {
		boolean needEuropeanPatterns = false;
		boolean needCjkPatterns = false;
		boolean needKoreanSpecificPatterns = false;
		boolean needKoreanHanjaPatterns = false;
		boolean needMrzPatterns = false;
		boolean needPassportRuPatterns = false;

		// In MICR mode the internal language set is empty, so every flag stays false and only the
		// MICR patterns are used, through the user branch.
		for (RecognitionLanguage recognitionLanguage : recognitionConfiguration.getRecognitionLanguagesInternal()) {
			needEuropeanPatterns |= recognitionLanguage.needEuropeanPatterns();
			needCjkPatterns |= recognitionLanguage.needCjkPatterns();
			needKoreanSpecificPatterns |= recognitionLanguage.needKoreanSpecificPatterns();
			needKoreanHanjaPatterns |= recognitionLanguage.needKoreanHanjaPatterns();
			needMrzPatterns |= recognitionLanguage.needMRZPatterns();
			needPassportRuPatterns |= recognitionLanguage.needPassportRuPatterns();
		}

		boolean needKixMrzPatterns = needMrzPatterns || needPassportRuPatterns;
		// In MICR mode this is always true, because the internal user set then holds the MICR
		// language.
		boolean userDefinedLanguagesPresent = !recognitionConfiguration.getUserRecognitionLanguagesInternal().isEmpty();

		if (userDefinedLanguagesPresent) {
			synchronized (this._patternsLock) {
				String userPatternFileName = recognitionConfiguration.getUserPatternsDataFileNameInternal();

				if (userPatternFileName == null) {
					throw new IllegalStateException("Unknown user patterns name");
				}

				// Example: a first call with "a.dat" loads it, a second call with "a.dat" reuses
				// it, and a call with "b.dat" frees the cached array before loading the new file.
				if (this._userPatternsData == null || !userPatternFileName.equals(this._lastUserPatternFilename)) {
					if (this._userPatternsData != null) {
						this._userPatternsData.free();
					}

					this._userPatternsData = Engine.getInstance().getPatternsData(userPatternFileName);
					this._lastUserPatternFilename = userPatternFileName;
				}
			}
		}

		// European patterns are dropped whenever MRZ, PassportRu or user patterns will fill the
		// user slot. Example: English plus an MRZ language gives false here.
		needEuropeanPatterns = needEuropeanPatterns & !(needKixMrzPatterns | userDefinedLanguagesPresent);

		// No language pattern source is left, for example when no languages are set at all, so the
		// native call could not receive any base patterns.
		if (!(needEuropeanPatterns | needKixMrzPatterns | userDefinedLanguagesPresent)) {
			throw new IllegalStateException("European or user patterns should be loaded.");
		}

		Map<Engine.RecognitionPatterns, Boolean> patternsMap = new EnumMap<Engine.RecognitionPatterns, Boolean>(
			Engine.RecognitionPatterns.class);
		patternsMap.put(Engine.RecognitionPatterns.EUROPEAN, needEuropeanPatterns);
		patternsMap.put(Engine.RecognitionPatterns.CJK, needCjkPatterns);
		patternsMap.put(Engine.RecognitionPatterns.KOREAN_SPECIFIC, needKoreanSpecificPatterns);
		patternsMap.put(Engine.RecognitionPatterns.MRZ, needMrzPatterns);
		patternsMap.put(Engine.RecognitionPatterns.PASSPORT_RU, needPassportRuPatterns);
		// Hanja patterns are loaded only when CJK patterns are not.
		patternsMap.put(Engine.RecognitionPatterns.KOREAN_HANJA, needKoreanHanjaPatterns & !needCjkPatterns);

		long europeanPatternsPointer = 0;
		long cjkPatternsPointer = 0;
		long koreanSpecificPatternsPointer = 0;
		long koreanHanjaPatternsPointer = 0;
		long userPatternsPointer = 0;

		synchronized (this._patternsLock) {
			// Each needed pattern kind not yet cached is fetched. Kinds that were cached earlier
			// but are no longer needed stay in memory until destroy.
			for (Engine.RecognitionPatterns patterns : Engine.RecognitionPatterns.values()) {
				boolean patternsWillBeUsed = patternsMap.get(patterns);
				DataArray data = this._patternsData.get(patterns);

				if (patternsWillBeUsed && data == null) {
					this._patternsData.put(patterns, Engine.getInstance().getPatternsData(patterns));
				}
			}

			if (needEuropeanPatterns) {
				europeanPatternsPointer = this._patternsData.get(Engine.RecognitionPatterns.EUROPEAN).getPointerToNativeArray();
			}

			if (needCjkPatterns) {
				cjkPatternsPointer = this._patternsData.get(Engine.RecognitionPatterns.CJK).getPointerToNativeArray();
			}

			if (needKoreanSpecificPatterns) {
				koreanSpecificPatternsPointer = this._patternsData.get(Engine.RecognitionPatterns.KOREAN_SPECIFIC)
					.getPointerToNativeArray();
			}

			if (needKoreanHanjaPatterns & !needCjkPatterns) {
				koreanHanjaPatternsPointer = this._patternsData.get(Engine.RecognitionPatterns.KOREAN_HANJA)
					.getPointerToNativeArray();
			}

			if (userDefinedLanguagesPresent) {
				userPatternsPointer = this._userPatternsData.getPointerToNativeArray();
			}

			// MRZ and PassportRu patterns are passed to the engine in place of the user patterns.
			if (needMrzPatterns) {
				// MRZ patterns take the user slot, so they cannot be combined with user languages.
				if (userPatternsPointer != 0) {
					throw new IllegalArgumentException("User patterns can't be used with MRZ");
				}

				userPatternsPointer = this._patternsData.get(Engine.RecognitionPatterns.MRZ).getPointerToNativeArray();
			}

			if (needPassportRuPatterns) {
				// This also rejects a language set that needs both MRZ and PassportRu, because the
				// MRZ pointer was stored just above.
				if (userPatternsPointer != 0) {
					throw new IllegalArgumentException("User patterns can't be used with PassportRu");
				}

				userPatternsPointer = this._patternsData.get(Engine.RecognitionPatterns.PASSPORT_RU).getPointerToNativeArray();
			}

			// Whenever the user slot is filled, the engine receives no European patterns.
			if (userPatternsPointer != 0) {
				europeanPatternsPointer = 0;
			}
		}

		// Pointers left at 0 tell the native side that the pattern kind is absent.
		if (!recognitionContext.nativeSetPatterns(europeanPatternsPointer, cjkPatternsPointer, koreanSpecificPatternsPointer,
			koreanHanjaPatternsPointer, userPatternsPointer)) {
			// A false result from the native setter is reported as an OutOfMemoryError.
			throw new OutOfMemoryError();
		}
	}

	/**
	 * A template for per-language data. Subclasses supply how to fetch data, whether a language
	 * has any, how to pass the pointers to the native side, and an optional remapping of
	 * languages. The private constructor limits subclasses to those nested in RecognitionData.
	 */
	abstract static class RecognitionDataLoader {

		private RecognitionDataLoader() {}

		public abstract DataArray getDataArray(IRecognitionLanguage recognitionLanguage) throws IOException;

		public abstract boolean hasData(IRecognitionLanguage recognitionLanguage);

		public abstract boolean nativeSetDataArrays(RecognitionContext recognitionContext, long[] dataPointers);

		public Set<IRecognitionLanguage> mapLanguagesSet(Set<IRecognitionLanguage> inputSet) {
			return inputSet;
		}

		/**
		 * The caller supplies the lock and cache map of its category. The cache is updated under
		 * that lock and the native call runs after it is released.
		 */
		final void load(RecognitionContext recognitionContext, Object lock, Map<IRecognitionLanguage, DataArray> dataMap,
			Set<IRecognitionLanguage> recognitionLanguages) throws IOException {
			Set<IRecognitionLanguage> mappedRecognitionLanguages = this.mapLanguagesSet(recognitionLanguages);
			List<Long> dataPointerList = new ArrayList<Long>();
			Set<IRecognitionLanguage> languagesToLoad = new HashSet<IRecognitionLanguage>(mappedRecognitionLanguages);

			synchronized (lock) {
				// Languages already cached are skipped, so each language's data is fetched at most
				// once until destroy.
				for (IRecognitionLanguage loadedLanguage : dataMap.keySet()) {
					if (languagesToLoad.contains(loadedLanguage)) {
						languagesToLoad.remove(loadedLanguage);
					}
				}

				for (IRecognitionLanguage recognitionLanguage : languagesToLoad) {
					// Languages without data of this kind are left out, with no error.
					if (this.hasData(recognitionLanguage)) {
						dataMap.put(recognitionLanguage, this.getDataArray(recognitionLanguage));
					}
				}

				// Only languages in the mapped set contribute pointers, even though languages
				// cached by earlier calls stay in the map. The order follows the iteration order
				// of the HashMap.
				for (IRecognitionLanguage loadedLanguage : dataMap.keySet()) {
					if (mappedRecognitionLanguages.contains(loadedLanguage)) {
						dataPointerList.add(dataMap.get(loadedLanguage).getPointerToNativeArray());
					}
				}
			}

			// The boxed list is copied into a primitive array for the native setter. An empty
			// array is passed when no requested language has data.
			long[] dataPointerArray = new long[dataPointerList.size()];
			int index = 0;

			for (long dataPointer : dataPointerList) {
				dataPointerArray[index] = dataPointer;
				index++;
			}

			if (!this.nativeSetDataArrays(recognitionContext, dataPointerArray)) {
				throw new OutOfMemoryError();
			}
		}
	}

	private final Object _patternsLock = new Object();
	private final Object _findTextLock = new Object();
	private final Object _dictionariesLock = new Object();
	private final Object _keywordsLock = new Object();

	private final Map<Engine.RecognitionPatterns, DataArray> _patternsData = new EnumMap<Engine.RecognitionPatterns, DataArray>(
		Engine.RecognitionPatterns.class);
	private final Map<IRecognitionLanguage, DataArray> _dictionariesData = new HashMap<IRecognitionLanguage, DataArray>();
	private final Map<IRecognitionLanguage, DataArray> _keywordsData = new HashMap<IRecognitionLanguage, DataArray>();

	private DataArray _userPatternsData = null;
	private DataArray _adaBoostPatternData = null;

	private String _lastUserPatternFilename = null;

	private final RecognitionDataLoader dictionariesDataLoader = new RecognitionDataLoader() {

		@Override
		public DataArray getDataArray(IRecognitionLanguage recognitionLanguage) throws IOException {
			return Engine.getInstance().getDictionaryData(recognitionLanguage);
		}

		@Override
		public boolean hasData(IRecognitionLanguage recognitionLanguage) {
			return recognitionLanguage.hasDictionary();
		}

		@Override
		public boolean nativeSetDataArrays(RecognitionContext recognitionContext, long[] dataPointers) {
			return recognitionContext.nativeSetDictionaries(dataPointers);
		}

		@Override
		public Set<IRecognitionLanguage> mapLanguagesSet(Set<IRecognitionLanguage> inputSet) {
			Set<IRecognitionLanguage> mappedSet = new HashSet<IRecognitionLanguage>(inputSet);

			for (IRecognitionLanguage recognitionLanguage : inputSet) {
				// A language group is replaced by its dictionary languages. Example: a set {group}
				// becomes the languages returned by getDictionaryLanguagesForGroup for that group.
				if (recognitionLanguage.isLanguagesGroup()) {
					mappedSet.remove(recognitionLanguage);
					mappedSet.addAll(Arrays.asList(RecognitionLanguage
						.getDictionaryLanguagesForGroup((RecognitionLanguage)recognitionLanguage)));
				}
			}

			return mappedSet;
		}
	};

	private final RecognitionDataLoader keywordsDataLoader = new RecognitionDataLoader() {

		@Override
		public DataArray getDataArray(IRecognitionLanguage recognitionLanguage) throws IOException {
			// The cast holds for the inputs used here, because loadKeywords passes only built-in
			// RecognitionLanguage values.
			return Engine.getInstance().getKeywordsData((RecognitionLanguage)recognitionLanguage);
		}

		@Override
		public boolean hasData(IRecognitionLanguage recognitionLanguage) {
			return recognitionLanguage.hasKeywords();
		}

		@Override
		public boolean nativeSetDataArrays(RecognitionContext recognitionContext, long[] dataPointers) {
			return recognitionContext.nativeSetKeywords(dataPointers);
		}
	};
}
