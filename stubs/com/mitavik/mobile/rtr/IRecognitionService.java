// Stands in for the real-time recognition SDK's recognition service interface, which can't be had.
package com.mitavik.mobile.rtr;

import android.graphics.Rect;

public interface IRecognitionService {

    // In the order of the frame merger's confidence statuses, which are mapped by position.
    enum ResultStabilityStatus { NotReady, Tentative, Verified, Available, TentativelyStable, Stable }

    enum Warning { TextTooSmall }

    interface Callback {
        void onRequestLatestFrame(byte[] buffer);

        void onError(Exception exception);
    }

    void start(int width, int height, int orientation, Rect areaOfInterest);

    void submitRequestedFrame(byte[] frame);

    void stop();
}
