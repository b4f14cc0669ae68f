/*
 * A sorted set of integer language ids, with no duplicates, that can hand out its ids in ascending
 * order as new immutable language objects.
 */
package com.mitavik.mobile.ocr4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeSet;

final class UserRecognitionLangaugesSet extends TreeSet<Integer> {
	private static final long serialVersionUID = 1L;

	/**
	 * Builds a fresh list on each call, so later changes to the set don't reach it; an empty set
	 * gives an empty list.
	 */
	public Collection<UserRecognitionLanguage> getUserRecognitionLanguageCollection() {
		Collection<UserRecognitionLanguage> languages = new ArrayList<UserRecognitionLanguage>();
		for (Integer languageID : this) {
			languages.add(new UserRecognitionLanguageImpl(languageID));
		}
		return languages;
	}

	private static final class UserRecognitionLanguageImpl implements UserRecognitionLanguage {
		private final int _languageId;

		public UserRecognitionLanguageImpl(int langaugeId) {
			_languageId = langaugeId;
		}

		public int getLanguageId() {
			return _languageId;
		}
	}

}
