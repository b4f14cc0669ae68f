/*
 * One purchase of a ProductInfo under an order id, plus mutable details set after construction:
 * whether it was a trial, a base order id and a recurrence number. Getters for SKU, title, type
 * and currency delegate to the wrapped product, and getPrice returns 0 for trials. Like
 * ProductInfo it is Parcelable, with the nested product written through its own writeToParcel.
 */
package com.sylavan.twinkle.analytics;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class Transaction implements Parcelable {

    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel source) {
            return new Transaction(source);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
    private final ProductInfo mProductInfo;
    private final String mOrderId;
    /**
     * Defaults to false, and the two strings to null, until the setters are called.
     */
    private boolean mTrial;
    private String mBaseOrderId;
    private String mRecurrentNumber;

    public Transaction(@NonNull ProductInfo productInfo, @NonNull String orderId) {
        mProductInfo = productInfo;
        mOrderId = orderId;
    }

    Transaction(Parcel in) {
        // Reads in the order writeToParcel writes: product, order id, trial as an int, base order
        // id, recurrence number.
        mProductInfo = in.readParcelable(ProductInfo.class.getClassLoader());
        mOrderId = (String)in.readValue(String.class.getClassLoader());
        // Only 1 counts as true, matching the 1 or 0 written for the flag.
        mTrial = in.readInt() == 1;
        mBaseOrderId = (String)in.readValue(String.class.getClassLoader());
        mRecurrentNumber = (String)in.readValue(String.class.getClassLoader());
    }

    @NonNull
    public String getSkuId() {
        return mProductInfo.getSkuId();
    }

    @NonNull
    public String getTitle() {
        return mProductInfo.getTitle();
    }

    @ProductInfo.Type
    public int getType() {
        return mProductInfo.getType();
    }

    @NonNull
    public String getOrderId() {
        return mOrderId;
    }

    public void setBaseOrderId(@Nullable String baseOrderId) {
        mBaseOrderId = baseOrderId;
    }

    @Nullable
    public String getBaseOrderId() {
        return mBaseOrderId;
    }

    public void setTrial(boolean trial) {
        mTrial = trial;
    }

    public boolean isTrial() {
        return mTrial;
    }

    public long getPrice() {
        // A trial reports 0 rather than the product's micro-unit amount, e.g. a 990000 product
        // bought as a trial gives 0.
        return mTrial ? 0 : mProductInfo.getAmount();
    }

    @NonNull
    public String getCurrency() {
        return mProductInfo.getCurrency();
    }

    public void setRecurrentNumber(@Nullable String recurrentNumber) {
        mRecurrentNumber = recurrentNumber;
    }

    @Nullable
    public String getRecurrentNumber() {
        return mRecurrentNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reading the product back needs its class loader, which is why the Parcel constructor
        // passes ProductInfo's loader.
        dest.writeParcelable(mProductInfo, flags);
        dest.writeValue(mOrderId);
        dest.writeInt(mTrial ? 1 : 0);
        // writeValue accepts null, so unset optional strings round-trip as null.
        dest.writeValue(mBaseOrderId);
        dest.writeValue(mRecurrentNumber);
    }
}
