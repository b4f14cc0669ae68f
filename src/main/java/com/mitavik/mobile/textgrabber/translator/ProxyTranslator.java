/*
 * Translates text by building a TranslateClient for each call and giving it the source and target
 * languages as one pair.
 */
package com.mitavik.mobile.textgrabber.translator;

import android.content.Context;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;

import java.io.IOException;

import unnamed.DebugPreferences;
import unnamed.LanguageSelection;
import unnamed.ProcessingException;
import unnamed.TranslateClient;

/**
 * Hands a translation to the online translation server (TranslateClient), which picks the engine.
 */
public class ProxyTranslator {

	/**
	 * Every call makes a new client and a new DebugPreferences from the given context. IOException
	 * and ProcessingException from the client reach the caller unchanged.
	 */
	public TranslationData translate(Context context, String text, TextGrabberLanguage sourceLanguage,
			TextGrabberLanguage targetLanguage) throws IOException, ProcessingException {
		TranslateClient client = new TranslateClient(context, new DebugPreferences(context));
		return client.translate(text, new LanguageSelection.LanguagePair(sourceLanguage, targetLanguage));
	}
}
