/*
 * Generic alert dialog whose whole configuration travels as a Parcelable Builder stored in the
 * fragment arguments. Builder.build creates the fragment through newInstance and sets any target
 * fragment; onCreate reads the Builder back and fails if it is absent. configureBuilder, called
 * later while the dialog is built, copies titles, messages, buttons, request code and
 * cancelability onto the AlertDialog builder. Button clicks and cancellation reach the base
 * class, which delivers results carrying the Builder's extras.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SimpleAlertDialogFragment extends BaseAlertDialogFragment
        implements DialogInterface.OnCancelListener
{
    /**
     * Set in onCreate and never null once it returns; configureBuilder, onCancel and the extras
     * methods all dereference it.
     */
    private Builder builder;

    public static SimpleAlertDialogFragment newInstance(Builder builder) {
        SimpleAlertDialogFragment fragment = new SimpleAlertDialogFragment();

        Bundle args = new Bundle();
        // Once the arguments are parceled, only fields written by writeToParcel come back, so
        // targetFragment is applied in build rather than kept here.
        args.putParcelable("builder", builder);
        fragment.setArguments(args);

        return fragment;
    }

    public void configureBuilder(AlertDialog.Builder alertBuilder, Bundle bundle) {
        // A nonzero Builder code replaces the one restored from saved state; 0 keeps the restored
        // value.
        if (builder.requestCode != 0) {
            setRequestCode(builder.requestCode);
        }

        // Text takes precedence over a resource id, and an id of 0 counts as unset; with a null
        // title and titleRes 0 no title is set at all.
        if (builder.mTitle != null) {
            alertBuilder.setTitle(builder.mTitle);
        } else if (builder.titleRes != 0) {
            alertBuilder.setTitle(builder.titleRes);
        }

        if (builder.message != null) {
            alertBuilder.setMessage(builder.message);
        } else if (builder.messageRes != 0) {
            alertBuilder.setMessage(builder.messageRes);
        }

        if (builder.positiveButtonText != null) {
            // Passing this routes clicks to BaseAlertDialogFragment.onClick, which turns them into
            // positive or negative results.
            alertBuilder.setPositiveButton(builder.positiveButtonText, this);
        } else if (builder.positiveButtonRes != 0) {
            alertBuilder.setPositiveButton(builder.positiveButtonRes, this);
        }

        if (builder.negativeButtonText != null) {
            alertBuilder.setNegativeButton(builder.negativeButtonText, this);
        } else if (builder.negativeButtonRes != 0) {
            alertBuilder.setNegativeButton(builder.negativeButtonRes, this);
        }

        setCancelable(builder.cancelable);
    }

    protected void addPositiveExtras(Intent intent) {
        super.addPositiveExtras(intent);
        // The same extras go into both positive and negative results, so a receiver gets them
        // whichever button was pressed.
        if (builder.mExtras != null) {
            intent.putExtras(builder.mExtras);
        }
    }

    protected void addNegativeExtras(Intent intent) {
        super.addNegativeExtras(intent);
        if (builder.mExtras != null) {
            intent.putExtras(builder.mExtras);
        }
    }

    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // With the default of true, a cancel reports the same negative result as the negative
        // button.
        if (builder.negativeOnCancel) {
            deliverNegativeResult();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        builder = ((Builder) (getArguments().getParcelable("builder")));
        if (builder == null) {
            // Fails early so later methods never meet a null builder.
            throw new IllegalStateException("Fragment extras should contain Builder");
        }
    }

    public static class Builder
            implements Parcelable
    {
        /**
         * Required by Parcelable; createFromParcel and newArray delegate to readFromParcel and
         * createBuilderArray.
         */
        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            public Builder readFromParcel(Parcel parcel) {
                return new Builder(parcel);
            }

            public Builder createFromParcel(Parcel parcel) {
                return readFromParcel(parcel);
            }
            public Builder[] createBuilderArray(int size) {
                return new Builder[size];
            }
            public Builder[] newArray(int size) {
                return createBuilderArray(size);
            }
        };

        /**
         * Not written to the parcel; it only matters during build, before the Builder is stored in
         * the arguments.
         */
        Fragment targetFragment;
        CharSequence mTitle;
        CharSequence message;
        CharSequence negativeButtonText;
        CharSequence positiveButtonText;
        Bundle mExtras;
        int mTargetRequestCode;
        int requestCode;
        int titleRes;
        int messageRes;
        int negativeButtonRes;
        int positiveButtonRes;
        /**
         * Both flags default to true in both constructors.
         */
        boolean negativeOnCancel;
        boolean cancelable;

        public Builder() {
            this.mTargetRequestCode = 0;
            this.requestCode = 0;
            this.titleRes = 0;
            this.messageRes = 0;
            this.negativeButtonRes = 0;
            this.positiveButtonRes = 0;
            this.negativeOnCancel = true;
            this.cancelable = true;
        }

        Builder(Parcel parcel) {
            // Defaults are set first and then overwritten, so every field read below comes from
            // the parcel; the reads must follow writeToParcel's order field by field, or values
            // land in the wrong fields.
            this.mTargetRequestCode = 0;
            this.requestCode = 0;
            this.titleRes = 0;
            this.messageRes = 0;
            this.negativeButtonRes = 0;
            this.positiveButtonRes = 0;
            this.negativeOnCancel = true;
            this.cancelable = true;
            requestCode = parcel.readInt();
            mTitle = (CharSequence) parcel.readValue(CharSequence.class.getClassLoader());
            titleRes = parcel.readInt();
            message = (CharSequence) parcel.readValue(CharSequence.class.getClassLoader());
            messageRes = parcel.readInt();
            negativeButtonText = (CharSequence) parcel.readValue(CharSequence.class.getClassLoader());
            negativeButtonRes = parcel.readInt();
            positiveButtonText = (CharSequence) parcel.readValue(CharSequence.class.getClassLoader());
            positiveButtonRes = parcel.readInt();
            // Booleans travel as strings; Boolean.parseBoolean yields true only for "true" in any
            // letter case, so null or any other text becomes false.
            negativeOnCancel = Boolean.parseBoolean(parcel.readString());
            cancelable = Boolean.parseBoolean(parcel.readString());
            mExtras = parcel.readBundle(Bundle.class.getClassLoader());
        }

        private void ensureExtras() {
            // Created lazily, so a Builder with no extras writes a null Bundle and its result
            // intents get no extras.
            if (mExtras == null) {
                mExtras = new Bundle();
            }
        }

        public SimpleAlertDialogFragment build() {
            SimpleAlertDialogFragment dialogFragment = SimpleAlertDialogFragment.newInstance(this);
            if (targetFragment != null) {
                // mTargetRequestCode becomes the target request code that deliverResult passes to
                // the target fragment.
                dialogFragment.setTargetFragment(targetFragment, mTargetRequestCode);
            }

            return dialogFragment;
        }

        public Builder putParcelableExtra(String name, Parcelable value) {
            ensureExtras();
            mExtras.putParcelable(name, value);
            return this;
        }

        public Builder putStringListExtra(String name, List<String> value) {
            ensureExtras();
            // Copied into a new ArrayList because putStringArrayList takes that type; later
            // changes to the caller's list do not reach the extras, and a null list throws
            // NullPointerException.
            mExtras.putStringArrayList(name, new ArrayList<>(value));
            return this;
        }

        public Builder setNegativeOnCancel(boolean negativeOnCancel) {
            this.negativeOnCancel = negativeOnCancel;
            return this;
        }

        public int describeContents() {
            return 0;
        }

        public Builder setPositiveButtonRes(int resId) {
            // Stored without checks; 0 means no positive button unless positive text is set.
            positiveButtonRes = resId;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setMessageRes(int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public Builder setNegativeButtonRes(int negativeButtonRes) {
            this.negativeButtonRes = negativeButtonRes;
            return this;
        }

        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(requestCode);
            parcel.writeValue(mTitle);
            parcel.writeInt(titleRes);
            parcel.writeValue(message);
            parcel.writeInt(messageRes);
            parcel.writeValue(negativeButtonText);
            parcel.writeInt(negativeButtonRes);
            parcel.writeValue(positiveButtonText);
            parcel.writeInt(positiveButtonRes);
            parcel.writeString(Boolean.toString(negativeOnCancel));
            parcel.writeString(Boolean.toString(cancelable));
            // Must match readBundle in the parcel constructor.
            parcel.writeBundle(mExtras);
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }
    }
}
