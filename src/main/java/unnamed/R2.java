package unnamed;

// Stands for the ButterKnife-style generated R2 class: plain constants pointing at R.
public final class R2 {
    public static final class id {
        public static final int acceptPolicyCB = R.id.acceptPolicyCB;
        public static final int acceptPolicyErrorHint = R.id.acceptPolicyErrorHint;
        public static final int descriptionPolicyTV = R.id.descriptionPolicyTV;
        public static final int emailET = R.id.emailET;
        public static final int emailInputLayout = R.id.emailInputLayout;
        public static final int errorTextView = R.id.errorTextView;
        public static final int fragmentStoreActionLL = R.id.fragmentStoreActionLL;
        public static final int fragmentStoreActionRV = R.id.fragmentStoreActionRV;
        public static final int fragmentStoreInfoHCPI = R.id.fragmentStoreInfoHCPI;
        public static final int fragmentStoreInfoVP = R.id.fragmentStoreInfoVP;
        public static final int headerScrollView = R.id.headerScrollView;
        public static final int nextIV = R.id.nextIV;
        public static final int pageIndicatorHCPI = R.id.pageIndicatorHCPI;
        public static final int scrollContainer = R.id.scrollContainer;
        public static final int sendEmailButton = R.id.sendEmailButton;
        public static final int stubET = R.id.stubET;
        public static final int toolbar = R.id.toolbar;
        public static final int toolbarTitleATV = R.id.toolbarTitleATV;
        public static final int viewPager = R.id.viewPager;
    }

    public static final class ViewIds {
        public static final int joinListItemBtn = R.id.joinListItemBtn;
        public static final int listItemPB = R.id.listItemPB;
        public static final int listItemStoreInfoIV = R.id.listItemStoreInfoIV;
        public static final int listItemStoreInfoTV = R.id.listItemStoreInfoTV;
        public static final int restoreListItemTV = R.id.restoreListItemTV;
        public static final int taxesListItemTV = R.id.taxesListItemTV;
    }
}
