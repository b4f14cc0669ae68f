// Stands in for the real-time recognition SDK's engine, which can't be had. The licence check stays in
// force: load never accepts a licence, so the app's engine holder is left without an engine.
package com.mitavik.mobile.rtr;

import android.content.Context;

import java.io.IOException;

public abstract class Engine {

    public static class LicenseException extends Exception {
        public LicenseException(String message) {
            super(message);
        }

        public LicenseException(Throwable cause) {
            super(cause);
        }
    }

    public static Engine load(Context context, String licenseFileName) throws IOException, LicenseException {
        throw new LicenseException("Licence " + licenseFileName + " is not accepted");
    }

    public abstract ITextCaptureService createTextCaptureService(ITextCaptureService.Callback callback);

    public abstract IRecognitionCoreAPI createRecognitionCoreAPI();
}
