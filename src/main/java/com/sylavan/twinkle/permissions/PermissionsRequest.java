/*
 * Describes one runtime permission request as a builder. Callers create an instance with a request
 * code, then chain addPermission, a rationale setter and putExtra, and package-private getters
 * read the result back. The rationale can come from literal text or from a string resource, and
 * the text wins when both are set. Extras live in a Bundle that is created only on the first
 * putExtra. The request is Parcelable, so writeToParcel and the parcel constructor must handle the
 * same five fields in the same order.
 */
package com.sylavan.twinkle.permissions;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.sylavan.twinkle.utils.TextUtilsExt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionsRequest implements Parcelable {

    /**
     * Kept in insertion order with no duplicate check, so adding the same permission twice lists
     * it twice.
     */
    private final List<String> mPermissions;
    @IntRange(from = 0x0, to = 16)
    private final int mRequestCode;
    /**
     * Zero means no resource has been set, and getPermissionsRationaleMessage relies on that to
     * skip the resource lookup.
     */
    private int mPermissionsRationaleMessageRes = 0;
    private CharSequence mPermissionsRationaleMessage;
    /**
     * Stays null until the first putExtra, so getExtras returns null for a request that never
     * received extras.
     */
    private Bundle mExtras;

    public PermissionsRequest(@IntRange(from = 0x0, to = 16) int requestCode) {
        mRequestCode = requestCode;
        mPermissions = new ArrayList<>();
        mExtras = null;
    }

    public static final Creator<PermissionsRequest> CREATOR =
            new Creator<PermissionsRequest>() {
                @Override
                public PermissionsRequest createFromParcel(Parcel parcel) {
                    return new PermissionsRequest(parcel);
                }

                @Override
                public PermissionsRequest[] newArray(int size) {
                    return new PermissionsRequest[size];
                }
            };

    @NonNull
    public PermissionsRequest addPermission(@NonNull String permission) {
        mPermissions.add(permission);
        return this;
    }

    @NonNull
    public PermissionsRequest setPermissionsRationaleMessage(@StringRes int permissionsRationaleMessageRes) {
        mPermissionsRationaleMessageRes = permissionsRationaleMessageRes;
        return this;
    }

    @NonNull
    public PermissionsRequest setPermissionsRationaleMessage(@NonNull CharSequence permissionsRationaleMessage) {
        mPermissionsRationaleMessage = permissionsRationaleMessage;
        return this;
    }

    @NonNull
    public PermissionsRequest putExtra(@NonNull String key, @Nullable String value) {
        ensureExtrasExist();
        mExtras.putString(key, value);
        return this;
    }

    @NonNull
    public PermissionsRequest putExtra(@NonNull String key, long value) {
        ensureExtrasExist();
        mExtras.putLong(key, value);
        return this;
    }

    @NonNull
    public PermissionsRequest putExtra(@NonNull String key, @Nullable Parcelable value) {
        ensureExtrasExist();
        mExtras.putParcelable(key, value);
        return this;
    }

    private void ensureExtrasExist() {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
    }

    @IntRange(from = 0x0, to = 16)
    int getRequestCode() {
        return mRequestCode;
    }

    @NonNull
    List<String> getPermissions() {
        // Returns a read-only view, so callers cannot change the request's list, but later
        // addPermission calls still show through it.
        return Collections.unmodifiableList(mPermissions);
    }

    @Nullable
    CharSequence getPermissionsRationaleMessage(@NonNull Context context) {
        // Non-empty text wins over the resource: with text "Needs camera" and a resource set, the
        // text is returned and the resource is never loaded. Null or empty text falls through to
        // the resource.
        if (!TextUtilsExt.isEmpty(mPermissionsRationaleMessage)) {
            return mPermissionsRationaleMessage;
        }

        if (mPermissionsRationaleMessageRes != 0) {
            return context.getText(mPermissionsRationaleMessageRes);
        }

        return null;
    }

    @Nullable
    Bundle getExtras() {
        return mExtras;
    }

    /**
     * Reads in the order writeToParcel writes: request code, permission list, resource id, text,
     * extras. Reordering either side corrupts every later field.
     */
    PermissionsRequest(Parcel parcel) {
        mRequestCode = parcel.readInt();
        mPermissions = parcel.createStringArrayList();
        mPermissionsRationaleMessageRes = parcel.readInt();
        mPermissionsRationaleMessage = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        mExtras = (Bundle) parcel.readValue(Bundle.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mRequestCode);
        dest.writeStringList(mPermissions);
        dest.writeInt(mPermissionsRationaleMessageRes);
        TextUtils.writeToParcel(mPermissionsRationaleMessage, dest, flags);
        // writeValue records a type tag, so a null Bundle comes back as null in the parcel
        // constructor.
        dest.writeValue(mExtras);
    }
}
