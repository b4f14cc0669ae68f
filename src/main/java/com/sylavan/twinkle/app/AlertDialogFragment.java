/*
 * Builds a configurable alert dialog fragment. Builder collects the title, message and button
 * labels (each as text or a string resource id), a cancel policy and result extras, and build()
 * stores the Builder itself as a Parcelable in the new fragment's arguments. onCreate reads that
 * Builder back, onCreateDialog applies its fields to the AlertDialog.Builder with this fragment as
 * the button listener, and the click and cancel hooks copy the extras into the result intent.
 * Because the configuration travels in the arguments Bundle, a recreated fragment rebuilds the
 * same dialog from it.
 */
package com.sylavan.twinkle.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class AlertDialogFragment extends AbstractAlertDialogFragment implements DialogInterface.OnCancelListener {

    public static class Builder implements Parcelable {

        /**
         * Lets Parcel-based code, such as the arguments Bundle, rebuild a Builder through the
         * Parcel constructor.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        /**
         * Kept only in memory and never written by writeToParcel, so build() must apply it to the
         * fragment directly.
         */
        Fragment mTargetFragment;

        int mTargetRequestCode = 0;

        /**
         * Zero means no request code: onCreateDialog forwards the value only when it is nonzero.
         */
        int mRequestCode = 0;

        /**
         * Each text field wins over its resource id field, and a resource id of 0 counts as unset.
         */
        CharSequence mTitle;

        int mTitleResId = 0;

        CharSequence mMessage;

        int mMessageResId = 0;

        CharSequence mPositive;

        int mPositiveResId = 0;

        CharSequence mNegative;

        int mNegativeResId = 0;

        /**
         * Defaults to true, so a cancelled dialog runs the negative path unless the caller turns
         * this off.
         */
        boolean mReactToCancelAsToNegative = true;

        Bundle mExtras;

        public Builder() {
            // do nothing
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them, so a change to one must
         * be mirrored in the other. The target fragment and target request code are not read, so
         * here they stay null and 0.
         */
        Builder(Parcel in) {
            mRequestCode = in.readInt();
            mTitle = (CharSequence) in.readValue(CharSequence.class.getClassLoader());
            mTitleResId = in.readInt();
            mMessage = (CharSequence) in.readValue(CharSequence.class.getClassLoader());
            mMessageResId = in.readInt();
            mPositive = (CharSequence) in.readValue(CharSequence.class.getClassLoader());
            mPositiveResId = in.readInt();
            mNegative = (CharSequence) in.readValue(CharSequence.class.getClassLoader());
            mNegativeResId = in.readInt();
            // The boolean travels as a byte, and any nonzero value reads back as true.
            mReactToCancelAsToNegative = in.readByte() != 0;
            mExtras = in.readParcelable(Bundle.class.getClassLoader());
        }

        @NonNull
        public Builder setTargetFragment(@NonNull final Fragment fragment, final int requestCode) {
            mTargetFragment = fragment;
            mTargetRequestCode = requestCode;
            return this;
        }

        @NonNull
        public Builder setRequestCode(final int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        @NonNull
        public Builder setTitle(@StringRes final int titleResId) {
            mTitleResId = titleResId;
            return this;
        }

        @NonNull
        public Builder setTitle(final CharSequence title) {
            mTitle = title;
            return this;
        }

        @NonNull
        public Builder setMessage(@StringRes final int messageResId) {
            mMessageResId = messageResId;
            return this;
        }

        @NonNull
        public Builder setMessage(final CharSequence message) {
            mMessage = message;
            return this;
        }

        @NonNull
        public Builder setPositive(@StringRes final int positiveResId) {
            mPositiveResId = positiveResId;
            return this;
        }

        @NonNull
        public Builder setPositive(final CharSequence positive) {
            mPositive = positive;
            return this;
        }

        @NonNull
        public Builder setNegative(@StringRes final int negativeResId) {
            mNegativeResId = negativeResId;
            return this;
        }

        @NonNull
        public Builder setNegative(final CharSequence negative) {
            mNegative = negative;
            return this;
        }

        @NonNull
        public Builder reactToCancelAsToNegative(final boolean reactToCancelAsToNegative) {
            mReactToCancelAsToNegative = reactToCancelAsToNegative;
            return this;
        }

        /**
         * Each putExtra creates the extras Bundle on first use, and a repeated name replaces the
         * earlier value.
         */
        @NonNull
        public Builder putExtra(@NonNull final String name, final String value) {
            ensureExtrasExist();
            mExtras.putString(name, value);
            return this;
        }

        @NonNull
        public Builder putExtra(@NonNull final String name, final int value) {
            ensureExtrasExist();
            mExtras.putInt(name, value);
            return this;
        }

        @NonNull
        public Builder putExtra(@NonNull final String name, final long value) {
            ensureExtrasExist();
            mExtras.putLong(name, value);
            return this;
        }

        @NonNull
        public Builder putExtra(@NonNull final String name, @Nullable final Parcelable value) {
            ensureExtrasExist();
            mExtras.putParcelable(name, value);
            return this;
        }

        @NonNull
        public Builder putExtra(@NonNull final String name, @NonNull final List<String> value) {
            ensureExtrasExist();
            // Copied into a new ArrayList because Bundle stores string lists only as ArrayList,
            // and later changes to the caller's list do not reach the extras.
            mExtras.putStringArrayList(name, new ArrayList<>(value));
            return this;
        }

        private void ensureExtrasExist() {
            if (mExtras == null) {
                mExtras = new Bundle();
            }
        }

        /**
         * Each call makes a new fragment that shares this Builder through its arguments.
         */
        @NonNull
        public AlertDialogFragment build() {
            final AlertDialogFragment fragment = AlertDialogFragment.newInstance(this);
            if (mTargetFragment != null) {
                // Applied here because the target does not survive parceling of the Builder.
                fragment.setTargetFragment(mTargetFragment, mTargetRequestCode);
            }
            return fragment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mRequestCode);
            dest.writeValue(mTitle);
            dest.writeInt(mTitleResId);
            dest.writeValue(mMessage);
            dest.writeInt(mMessageResId);
            dest.writeValue(mPositive);
            dest.writeInt(mPositiveResId);
            dest.writeValue(mNegative);
            dest.writeInt(mNegativeResId);
            // Written as 1 or 0 to match the byte read in the Parcel constructor.
            dest.writeByte((byte) (mReactToCancelAsToNegative ? 1 : 0));
            dest.writeParcelable(mExtras, flags);
        }
    }

    private static final String EXTRA_BUILDER = "builder";

    /**
     * The only path in this class that fills the arguments; a fragment made with the bare
     * constructor fails in onCreate.
     */
    public static AlertDialogFragment newInstance(@NonNull final Builder builder) {
        final AlertDialogFragment fragment = new AlertDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable(AlertDialogFragment.EXTRA_BUILDER, builder);
        fragment.setArguments(args);
        return fragment;
    }

    private Builder mBuilder;

    public AlertDialogFragment() {
        // do nothing
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the arguments lack a Builder, so the fragment must come from newInstance or
        // Builder.build().
        mBuilder = getArguments().getParcelable(AlertDialogFragment.EXTRA_BUILDER);
        if (mBuilder == null) {
            throw new IllegalStateException("Fragment extras should contain Builder");
        }
    }

    @Override
    public void onCreateDialog(@NonNull final AlertDialog.Builder builder, @Nullable final Bundle savedInstanceState) {
        // A request code of 0 is not forwarded, which leaves whatever setRequestCode state the
        // parent holds.
        if (mBuilder.mRequestCode != 0) {
            setRequestCode(mBuilder.mRequestCode);
        }
        // Example: setTitle("Hi") together with setTitle(some resource id) shows "Hi"; with
        // neither set, the dialog has no title. The message and the buttons follow the same rule.
        if (mBuilder.mTitle != null) {
            builder.setTitle(mBuilder.mTitle);
        } else if (mBuilder.mTitleResId != 0) {
            builder.setTitle(mBuilder.mTitleResId);
        }
        if (mBuilder.mMessage != null) {
            builder.setMessage(mBuilder.mMessage);
        } else if (mBuilder.mMessageResId != 0) {
            builder.setMessage(mBuilder.mMessageResId);
        }
        // A button is added only when it has a label, so a Builder with no negative label gives a
        // dialog without a negative button; this fragment receives the clicks.
        if (mBuilder.mNegative != null) {
            builder.setNegativeButton(mBuilder.mNegative, this);
        } else if (mBuilder.mNegativeResId != 0) {
            builder.setNegativeButton(mBuilder.mNegativeResId, this);
        }
        if (mBuilder.mPositive != null) {
            builder.setPositiveButton(mBuilder.mPositive, this);
        } else if (mBuilder.mPositiveResId != 0) {
            builder.setPositiveButton(mBuilder.mPositiveResId, this);
        }
    }

    @Override
    protected void onPositiveButtonClick(@NonNull Intent intent) {
        super.onPositiveButtonClick(intent);
        // Runs after the parent's handling, so a key in the extras replaces the same key already
        // put in the intent.
        if (mBuilder.mExtras != null) {
            intent.putExtras(mBuilder.mExtras);
        }
    }

    @Override
    protected void onNegativeButtonClick(@NonNull Intent intent) {
        super.onNegativeButtonClick(intent);
        if (mBuilder.mExtras != null) {
            intent.putExtras(mBuilder.mExtras);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // With the flag set, cancelling runs the no-argument negative-click method, which leads to
        // the same extras being added as on a negative button press.
        if (mBuilder.mReactToCancelAsToNegative) {
            onNegativeButtonClick();
        }
    }

}
