/*
 * Formats prices for display, turning micro-unit amounts from Sku.Price into currency strings
 * through one NumberFormat built for the configuration's locale. Each currency call resets that
 * formatter's currency and fraction digits before formatting, so no settings carry over between
 * calls.
 */
package com.mitavik.mobile.textgrabber.app.util;

import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;

import org.solovyev.android.checkout.Sku;

public class PriceFormatter {

    private static final double MICROS = 1000000.0;
    private final NumberFormat mCurrencyNumberFormat;

    public PriceFormatter(@NonNull Configuration config) {
        mCurrencyNumberFormat = NumberFormat.getCurrencyInstance(config.locale);
        mCurrencyNumberFormat.setRoundingMode(RoundingMode.HALF_UP);
        mCurrencyNumberFormat.setMaximumFractionDigits(0);
    }

    @Nullable
    public CharSequence format(@NonNull Sku.Price price) {
        // Amounts are in micros, so 4990000 becomes 4.99; with zero fraction digits and HALF_UP
        // rounding it prints as 5 with the currency symbol.
        return format(price.amount / MICROS, price.currency);
    }

    @Nullable
    public CharSequence format(double amount, @Nullable String currencyCode) {
        return format(amount, currencyCode, 0);
    }

    @Nullable
    public CharSequence format(double amount, @Nullable String currencyCode, int maximumFractionDigits) {
        // Without a currency code, falls back to a plain number from String.format in the default
        // locale: 4.99 gives "4.99" with 2 digits and "5" with 0.
        if (TextUtils.isEmpty(currencyCode)) {
            return String.format("%1$." + maximumFractionDigits + "f", amount);
        }
        // Currency.getInstance throws IllegalArgumentException for a code it does not recognize.
        final Currency currency = Currency.getInstance(currencyCode);
        mCurrencyNumberFormat.setCurrency(currency);
        mCurrencyNumberFormat.setMaximumFractionDigits(maximumFractionDigits);

        return mCurrencyNumberFormat.format(amount);
    }

    public static double convert(double units) {
        return units / MICROS;
    }
}
