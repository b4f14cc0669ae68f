/*
 * Supplies, through invoke, a new currency NumberFormat for the default locale at the time of the
 * call; PriceFormatter passes INSTANCE to LazyKt.lazy.
 */
package unnamed;

import java.text.NumberFormat;
import java.util.Locale;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CurrencyFormatFactory extends Lambda implements Function0 {
   public static final CurrencyFormatFactory INSTANCE = new CurrencyFormatFactory();

   CurrencyFormatFactory() {
      super(0);
   }

   public final NumberFormat createCurrencyFormat() {
      return NumberFormat.getCurrencyInstance(Locale.getDefault());
   }

   @Override
   public Object invoke() {
      return this.createCurrencyFormat();
   }
}
