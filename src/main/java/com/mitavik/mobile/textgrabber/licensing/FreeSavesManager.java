/*
 * Tracks the remaining free saves as one integer in SecureStorage, starting from the
 * free_recognition_number resource; checkSaveAvailable tests it and processFreeSave spends one.
 */
package com.mitavik.mobile.textgrabber.licensing;

import android.content.Context;

import com.mitavik.mobile.textgrabber.R;

import java.util.Comparator;

public class FreeSavesManager {

    /**
     * Reversed order: compare returns 1 when lhs is smaller, which makes SecureStorage.getInteger
     * keep the smaller of its two stored copies; for example, copies 3 and 5 give 3.
     */
    private static class IntegerComparatorLess implements Comparator<Integer> {
        @Override
        public int compare(Integer lhs, Integer rhs) {
            return lhs < rhs ? 1 : (lhs > rhs ? -1 : 0);
        }
    }

    public static int readFreeRecognitionNumber(Context context) {
        // Fallback used when the resource string is not an integer.
        int freeRecognitionNumber = 7;
        try {
            freeRecognitionNumber = Integer.valueOf(context.getString(R.string
                    .free_recognition_number));
        } catch (NumberFormatException e) {
        }
        return freeRecognitionNumber;
    }

    public static boolean checkSaveAvailable(Context context) {
        int freeRecognitionNumber = readFreeRecognitionNumber(context);
        int freeSavesLeft = SecureStorage.getInstance().getInteger("com.mitavik.mobile.textgrabber.licensing.FREE_CARDS_NUMBER",
                freeRecognitionNumber, new IntegerComparatorLess());
        return freeSavesLeft > 0;
    }


    public static void processFreeSave(Context context) {
        int freeRecognitionNumber = readFreeRecognitionNumber(context);
        int previousSetValue = SecureStorage.
                getInstance().getInteger("com.mitavik.mobile.textgrabber.licensing.FREE_CARDS_NUMBER", freeRecognitionNumber, new IntegerComparatorLess());
        // Stops at zero, so the count never goes negative; the write updates both storage copies.
        if (previousSetValue > 0) {
            SecureStorage.getInstance().putInteger("com.mitavik.mobile.textgrabber.licensing.FREE_CARDS_NUMBER", (previousSetValue - 1));

        }
    }
}
