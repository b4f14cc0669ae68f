/*
 * Immutable description of a purchasable product: a SKU id, title, product type, price in
 * micro-units and currency code, which can be passed through a Parcel. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.sylavan.twinkle.analytics;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProductInfo implements Parcelable {

    public static final Parcelable.Creator<ProductInfo> CREATOR = new Parcelable.Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel source) {
            return new ProductInfo(source);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };
    /**
     * The only two values allowed by the Type annotation; toString shows TYPE_SUBS as
     * "subscription" and anything else as "non-consumable".
     */
    public static final int TYPE_IN_APP = 0;
    public static final int TYPE_SUBS = 1;
    @Type
    private final int mType;
    private final String mSkuId;
    private final String mTitle;
    /**
     * Price in micro-units as passed in priceMicros; 990000 stands for 0.99 in the given currency.
     */
    private final long mAmount;
    private final String mCurrency;

    public ProductInfo(@NonNull String skuId, @NonNull String title, @Type int type, long priceMicros, @NonNull String currencyCode) {
        mSkuId = skuId;
        mTitle = title;
        mType = type;
        mAmount = priceMicros;
        mCurrency = currencyCode;
    }

    /**
     * Used by CREATOR. The read int is not checked against the Type values; the suppression only
     * silences the lint warning about assigning it.
     */
    ProductInfo(Parcel in) {
        mSkuId = (String)in.readValue(String.class.getClassLoader());
        mTitle = (String)in.readValue(String.class.getClassLoader());
        //noinspection ResourceType
        mType = in.readInt();
        mAmount = in.readLong();
        mCurrency = (String)in.readValue(String.class.getClassLoader());
    }

    @NonNull
    public String getSkuId() {
        return mSkuId;
    }

    @NonNull
    public String getTitle() {
        return mTitle;
    }

    @Type
    public int getType() {
        return mType;
    }

    public long getAmount() {
        return mAmount;
    }

    @NonNull
    public String getCurrency() {
        return mCurrency;
    }

    @Override
    public String toString() {
        // The price is divided by 1e6 as a double, e.g. 990000 prints as 0.99.
        return "[id=" + mSkuId + "; name=" + mTitle + "; price=" + (mAmount / 1e+6) + "; category="
                + ((mType == TYPE_SUBS) ? "subscription" : "non-consumable") + "; " + "currency=" +
                mCurrency + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which is why the strings are read back with
        // readValue and cast.
        dest.writeValue(mSkuId);
        dest.writeValue(mTitle);
        dest.writeInt(mType);
        dest.writeLong(mAmount);
        dest.writeValue(mCurrency);
    }

    /**
     * Source retention means the constraint is checked only by lint at compile time; at run time
     * the fields are plain ints.
     */
    @IntDef({TYPE_IN_APP, TYPE_SUBS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
