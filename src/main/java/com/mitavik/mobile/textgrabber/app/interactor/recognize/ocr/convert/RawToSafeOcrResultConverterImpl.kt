package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.convert

import com.mitavik.mobile.rtr.IRecognitionCoreAPI
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrCharInfo
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrResult
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextBlock
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextLine
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeRect

import javax.inject.Inject

class RawToSafeOcrResultConverterImpl @Inject constructor() : RawToSafeOcrResultConverter {
    override fun convert(rawOcrResult: Array<IRecognitionCoreAPI.TextBlock?>?): SafeOcrResult {
        if (rawOcrResult == null) {
            return SafeOcrResult(emptyList())
        }

        return SafeOcrResult(rawOcrResult.mapNotNull { convertTextBlock(it) })
    }

    private fun convertTextBlock(textBlock: IRecognitionCoreAPI.TextBlock?): SafeOcrTextBlock? {
        if (textBlock == null) {
            return null
        }
        if (textBlock.TextLines == null) {
            return null
        }
        return SafeOcrTextBlock(textBlock.TextLines.map { convertTextLine(it) ?: return null })
    }

    private fun convertTextLine(textLine: IRecognitionCoreAPI.TextLine?): SafeOcrTextLine? {
        if (textLine == null) {
            return null
        }
        if (textLine.Text == null) {
            return null
        }
        val lineText = textLine.Text
        if (textLine.CharInfo == null) {
            return null
        }
        if (textLine.CharInfo.size != textLine.Text.length) {
            return null
        }
        if (textLine.Rect == null) {
            return null
        }

        val rect = textLine.Rect
        return SafeOcrTextLine.create(lineText, SafeRect(rect), textLine.CharInfo.map {
            convertCharInfo(it) ?: return null
        })
    }

    private fun convertCharInfo(charInfo: IRecognitionCoreAPI.CharInfo?): SafeOcrCharInfo? {
        if (charInfo == null) {
            return null
        }
        if (charInfo.Rect == null) {
            return null
        }
        val hasLineAbove = (charInfo.Attributes and 0x10000) != 0
        return SafeOcrCharInfo(SafeRect(charInfo.Rect), hasLineAbove)
    }
}
