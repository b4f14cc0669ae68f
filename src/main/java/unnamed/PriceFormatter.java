/*
 * Formats amounts as text, either as a plain number or through a currency NumberFormat taken from
 * the delegate field built with CurrencyFormatFactory. formatPrice divides price.cmK by one
 * million and formats it with zero fraction digits. formatAmount sets the currency and the
 * fraction digits on the format at every call, so it does not depend on what an earlier call set.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Currency;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.solovyev.android.checkout.Sku;

public final class PriceFormatter {
   static final KProperty[] $$delegatedProperties;
   public static final PriceFormatter.Companion Companion;
   public static final PriceFormatter DEFAULT;
   private final Lazy currencyNumberFormat$delegate;

   public PriceFormatter() {
      this.currencyNumberFormat$delegate = LazyKt.lazy((Function0)CurrencyFormatFactory.INSTANCE);
      // Rounding is HALF_UP with no fraction digits to start with, so 4.5 becomes 5.
      this.getCurrencyNumberFormat().setRoundingMode(RoundingMode.HALF_UP);
      this.getCurrencyNumberFormat().setMaximumFractionDigits(0);
   }

   private final NumberFormat getCurrencyNumberFormat() {
      Lazy delegate = this.currencyNumberFormat$delegate;
      KProperty property = $$delegatedProperties[0];
      return (NumberFormat)delegate.getValue();
   }

   public final CharSequence formatCurrency(double amount, String currencyCode) {
      return this.formatAmount(amount, currencyCode, 0);
   }

   public final double toAmount(long micros) {
      return micros / 1E06;
   }

   public final CharSequence formatPrice(Sku.Price price) {
      // An amount of 4990000 gives 4.99, which zero fraction digits and HALF_UP show as 5.
      double amount = toAmount(price.amount);
      String currencyCode = price.currency;
      return this.formatCurrency(amount, currencyCode);
   }

   public final String formatAmount(double amount, String currencyCode, int fractionDigits) {
      // A null or empty currency code goes through String.format; for fractionDigits 2 the pattern
      // is %1$.2f, so 3.14159 becomes 3.14.
      if (TextUtils.isEmpty((CharSequence)currencyCode)) {
         StringBuilder builder = new StringBuilder();
         builder.append("%1$.");
         builder.append(fractionDigits);
         builder.append("f");
         String format = builder.toString();
         Object[] args = new Object[]{amount};
         String formatted = String.format(format, Arrays.copyOf(args, args.length));
         return formatted;
      } else {
         // Currency.getInstance throws IllegalArgumentException for an unknown currency code.
         Currency currency = Currency.getInstance(currencyCode);
         this.getCurrencyNumberFormat().setCurrency(currency);
         this.getCurrencyNumberFormat().setMaximumFractionDigits(fractionDigits);
         String formatted = this.getCurrencyNumberFormat().format(amount);
         // Drops trailing dots left by the currency format
         return StringsKt.trimEnd(formatted, new char[]{'.'});
      }
   }

   static {
      $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PriceFormatter.class), "currencyNumberFormat", "getCurrencyNumberFormat()Ljava/text/NumberFormat;"))};
      Companion = new PriceFormatter.Companion((DefaultConstructorMarker)null);
      DEFAULT = new PriceFormatter();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Same division as in formatPrice: 990000 micros give 0.99.
       */
      public final double microsToUnits(double micros) {
         return micros / 1E06;
      }
   }
}
