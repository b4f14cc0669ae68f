/*
 * Supplies, through invoke, a new currency NumberFormat for the default locale at the time of the
 * call; PriceFormatter passes INSTANCE to LazyKt.lazy.
 */
package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

final class CurrencyFormatFactory extends cki implements cju {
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
