/*
 * Holds one promo code record: the code string, a product id, active-from and active-to Dates, a
 * purchase duration in months and a remaining activation count, each tagged with @SerializedName whose
 * value repeats the field name. No constructor or setter in this class assigns the fields, and
 * they are exposed only through getters. Instances compare, hash and print by all six fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class PromocodePojo {

  public static final Companion Companion = new Companion(null);

  @SerializedName("code") private String code;

  @SerializedName("productId") private int productId;

  @SerializedName("activeFromDate") private Date activeFromDate;

  @SerializedName("activeToDate") private Date activeToDate;

  @SerializedName("purchaseDurationMonths") private int purchaseDurationMonths;

  @SerializedName("remainingActivationCount") private int remainingActivationCount;

  /**
   * Returns true at once for the same object and false for null or any other type; otherwise the
   * object fields go through Intrinsics.areEqual and the int fields through ==, and all six must match.
   */
  @Override public boolean equals(Object other) {
    if (this != other) {
      if ((other instanceof PromocodePojo)) {
        PromocodePojo promocodePojo = (PromocodePojo)other;
        return (Intrinsics.areEqual(code, promocodePojo.code) && productId == promocodePojo.productId
            && Intrinsics.areEqual(activeFromDate, promocodePojo.activeFromDate) && Intrinsics.areEqual(
            activeToDate, promocodePojo.activeToDate)
            && purchaseDurationMonths == promocodePojo.purchaseDurationMonths
            && remainingActivationCount == promocodePojo.remainingActivationCount);
      }
      return false;
    }
    return true;
  }

  /**
   * Mixes the same six fields as equals, in order, with multiplier 31, a null counting as 0; for
   * example a null code and dates, productId 5, 12 months and 3 activations step through 5, 155,
   * 4805, 148967 and end at 4617980, with int overflow wrapping silently.
   */
  @Override public int hashCode() {
    String code = this.code;
    int result = code != null ? code.hashCode() : 0;
    result = (31 * result) + productId;
    Date activeFromDate = this.activeFromDate;
    result = (31 * result) + (activeFromDate != null ? activeFromDate.hashCode() : 0);
    Date activeToDate = this.activeToDate;
    result = (31 * result) + (activeToDate != null ? activeToDate.hashCode() : 0);
    result = (31 * result) + purchaseDurationMonths;
    result = (31 * result) + remainingActivationCount;
    return result;
  }

  @Override public String toString() {
    // The printed label is PromocodePOJO, spelled differently from the class name.
    return "PromocodePOJO(code=" + code + ", productId=" + productId + ", activeFromDate=" + activeFromDate + ", activeToDate="
        + activeToDate + ", purchaseDurationMonths=" + purchaseDurationMonths
        + ", remainingActivationCount=" + remainingActivationCount + ")";
  }

  public final String getCode() {
    return code;
  }

  public final int getProductId() {
    return productId;
  }

  public final Date getActiveFromDate() {
    return activeFromDate;
  }

  public final Date getActiveToDate() {
    return activeToDate;
  }

  public final int getPurchaseDurationMonths() {
    return purchaseDurationMonths;
  }

  public final int getRemainingActivationCount() {
    return remainingActivationCount;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

}
