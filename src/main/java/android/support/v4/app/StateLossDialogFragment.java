/*
 * Shows a DialogFragment by committing its add with commitAllowingStateLoss instead of commit, so
 * showing it does not throw once the host's state has been saved. Both overloads set the same show
 * flags before the add. Only the transaction overload also resets mViewDestroyed and keeps the
 * commit id in mBackStackId.
 */
package android.support.v4.app;

public class StateLossDialogFragment extends DialogFragment {

    /**
     * Display the dialog, adding the fragment to the given FragmentTransaction and
     * committing that transaction allowing state loss.
     * 
     * @param transaction An existing transaction in which to add the fragment.
     * @param tag The tag for this fragment, as per
     * {@link FragmentTransaction#add(Fragment, String) FragmentTransaction.add}.
     * 
     * @return Returns the identifier of the committed transaction.
     */
    public int showAllowingStateLoss(FragmentTransaction transaction, String tag) {
        mDismissed = false;
        mShownByMe = true;
        transaction.add(this, tag);
        mViewDestroyed = false;
        // The commit id is both stored in mBackStackId and returned, so the caller and the
        // fragment hold the same value.
        mBackStackId = transaction.commitAllowingStateLoss();
        return mBackStackId;
    }

    /**
     * Display the dialog, adding the fragment in a new transaction
     * and then committing the transaction allowing state loss.
     * 
     * @param manager The fragment manager used to begin the transaction.
     * @param tag The tag for this fragment, as per
     * {@link FragmentTransaction#add(Fragment, String) FragmentTransaction.add}.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // The commit id is discarded here, so mBackStackId keeps whatever value it had before,
        // unlike the transaction overload.
        ft.commitAllowingStateLoss();
    }
}
