package com.mitavik.mobile.branch.interactor;

public interface BranchInteractor {

    /**
     * @param enabled whether Branch tracking is enabled
     */
    void setTrackingEnabled(boolean enabled);
}
