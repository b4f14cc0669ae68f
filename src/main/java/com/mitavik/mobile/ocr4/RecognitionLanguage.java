/*
 * Lists the languages and special recognition modes the engine accepts, each carrying a file name,
 * a dictionary flag and a keywords flag that are fixed by which constructor it uses. Instance
 * methods report which pattern sets a value needs and whether it is CJK, Korean or a group, and
 * getDictionaryLanguagesForGroup expands a group into its dictionary languages. getLanguageId
 * falls back to the ordinal, so the order of declaration is part of what callers receive.
 */
package com.mitavik.mobile.ocr4;

import java.util.EnumSet;
import java.util.Set;

public enum RecognitionLanguage implements IRecognitionLanguage {

	/**
	 * Ordinal 0, so its id is 0, and it is the only value for which needEuropeanPatterns is false.
	 */
	Undefined,

	// -------------------------------------------------
	// European languages autodetection dictionaries group.

	// Dictionary languages list

	Afrikaans, Albanian, Basque, Breton, Bulgarian("Bulgar", false), Byelorussian, Catalan, Chechen,
	CrimeanTatar, Croatian, Czech("Czech", true), Danish("Danish", true), Dutch("Dutch", true),
	DutchBelgian("Flemmish", false), English("English", true), Estonian("Eston", true),
	Fijian, Finnish("Finnish", true), French("French", true), German("German", true),
	GermanNewSpelling("GermanNS", false), Greek("Greek", true), Hawaiian, Hungarian,
	Icelandic, Indonesian("Indones", true), Irish, Italian("Italian", true), Kabardian, Latin,
	Latvian, Lithuanian, Macedonian, Malay, Maori, Mixed, Moldavian, Mongol, Norwegian,
	NorwegianBokmal("NorwBok", true), NorwegianNynorsk("NorwNyn", true), Ossetic, Polish("Polish", true),
	Portuguese("Portug", true), PortugueseBrazilian("Brazil", true), Provencal, RhaetoRomanic,
	Romanian, Russian("Russian", true), Samoan, Serbian, Slovak, Slovenian, Spanish("Spanish", true),
	Swahili, Swedish("Swedish", true), Tagalog, Tatar, Turkish("Turkish", true), Ukrainian("Ukrain", true),
	Welsh,

	// Other

	Digits, WestEuropean("WestEuropean", true),

	/**
	 * This constructor sets no dictionary, so getFileName returns the constant's own name.
	 */
	ChineseSimplified(true),
	ChineseTraditional(true),
	Japanese(true),
	Korean(true),
	KoreanHangul(false),
	KoreanHanja(false),

	// -------------------------------------------------
	// Other possible languages.

	MRZ,
	/**
	 * Passport_RU and Passport_RU_Numbers have dictionaries; MRZ and Passport_RU_RegExp use the
	 * no-argument constructor and have neither dictionary nor keywords.
	 */
	Passport_RU("Passport_RU", false),
	Passport_RU_RegExp,
	Passport_RU_Numbers("Passport_RU_Numbers", false);

	/**
	 * Returns dictionaries for current language group.
	 * 
	 * @param language RecognitionLanguage
	 * @return RecognitionLanguage[]
	 */
	public static RecognitionLanguage[] getDictionaryLanguagesForGroup(RecognitionLanguage language) {
		// Only Mixed and Norwegian expand. Every other value comes back as a one-element array of
		// itself, so French gives {French}. This includes WestEuropean, even though
		// isLanguagesGroup reports it as a group. A null argument throws NullPointerException at
		// the switch.
		switch (language) {
			case Mixed:
				return new RecognitionLanguage[] {English, Russian};

			case Norwegian:
				return new RecognitionLanguage[] {NorwegianBokmal, NorwegianNynorsk};

			default:
				return new RecognitionLanguage[] {language};
		}
	}

	/**
	 * True only for constants declared with a file name.
	 */
	private boolean hasDictionary;
	private boolean hasKeywords;
	private String fileName;

	private RecognitionLanguage() {
		this.hasDictionary = false;
		this.hasKeywords = false;
		this.fileName = name();
	}

	private RecognitionLanguage(String fileName, boolean hasKeywords) {
		this.hasDictionary = true;
		this.hasKeywords = hasKeywords;
		this.fileName = fileName;
	}

	private RecognitionLanguage(boolean hasKeywords) {
		this.hasDictionary = false;
		this.hasKeywords = hasKeywords;
		this.fileName = name();
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * MRZ and Passport_RU share one id, so the id cannot tell them apart. Every other constant
	 * returns its ordinal, so inserting or reordering constants shifts the ids of all later ones;
	 * Afrikaans, for example, is 1 because it directly follows Undefined.
	 */
	public int getLanguageId() {
		switch (this) {
			case MRZ:
			case Passport_RU:
				return 0x0400;
			case Passport_RU_RegExp:
				return 0x0401;
			case Passport_RU_Numbers:
				return 0x0402;

			default:
				return ordinal();
		}
	}

	public boolean hasDictionary() {
		return hasDictionary;
	}

	public boolean hasKeywords() {
		return hasKeywords;
	}

	private static final Set<RecognitionLanguage> CjkLanguages = EnumSet.of(ChineseSimplified, ChineseTraditional,
			Japanese, Korean, KoreanHanja, KoreanHangul);

	public boolean isCjk() {
		return CjkLanguages.contains(this);
	}

	private static final Set<RecognitionLanguage> KoreanLanguages = EnumSet.of(Korean, KoreanHanja, KoreanHangul);

	public boolean isKorean() {
		return KoreanLanguages.contains(this);
	}

	private static final Set<RecognitionLanguage> LanguagesGroups = EnumSet.of(Mixed, Norwegian, WestEuropean);

	@Override
	public boolean isLanguagesGroup() {
		return LanguagesGroups.contains(this);
	}

	/**
	 * KoreanHanja counts as CJK but is excluded here; needKoreanHanjaPatterns covers it instead.
	 */
	public boolean needCjkPatterns() {
		return isCjk() && this != KoreanHanja;
	}

	/**
	 * Also true for the CJK, MRZ and passport values, not only for European languages.
	 */
	public boolean needEuropeanPatterns() {
		return this != Undefined;
	}

	public boolean needKoreanHanjaPatterns() {
		return this == KoreanHanja;
	}

	public boolean needKoreanSpecificPatterns() {
		return isKorean();
	}

	public boolean needMRZPatterns() {
		return this == MRZ;
	}

	public boolean needPassportRuPatterns() {
		return this == Passport_RU || this == Passport_RU_RegExp || this == Passport_RU_Numbers;
	}
}
