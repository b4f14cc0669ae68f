/*
 * Immutable value pairing a price string with an int savings figure. Equality, hashing and
 * toString cover both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PriceItem {
    private final String price;
    private final int savings;

    public PriceItem(String price, int save) {
        super();
        Intrinsics.checkParameterIsNotNull(price, "price");
        this.price = price;
        this.savings = save;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PriceItem) {
                PriceItem price1 = (PriceItem) other;
                if (Intrinsics.areEqual(this.price, price1.price) && (this.savings == price1.savings)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // 31 times the price hash plus savings, with a null price counting as 0. Savings of 20 add
        // 20 to that product.
        return 31 * (this.price != null ? this.price.hashCode() : 0) + this.savings;
    }

    @Override
    public String toString() {
        return "Price(price=" + this.price + ", save=" + this.savings + ")";
    }

    public final String getPrice() {
        return this.price;
    }

    public final int getSavings() {
        return this.savings;
    }
}
