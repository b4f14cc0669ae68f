package com.mitavik.mobile.ocr4;

/** This abstract class represents the base class for license data holder. Any implementation of __License__ must perform the __close__ method.
     If the basic data for obtaining a license is changed, you must call __close__ to release any data acquired with __getLicenseData__ method. */
public abstract class License {
    private final Object _loadLicenseLock = new Object();

    private static boolean _isLicenseLoaded = false;

    /** Returns _true_ if the license is already loaded, _false_ otherwise. To load the license, call __loadLicense__ with desired parameters. */
    public static final boolean isLoaded() {
        return _isLicenseLoaded;
    }

    /** Loads the license to the native code. The data of the __DataArray__ object returned by __getLicenseData__ is passed to the native code. */
    private static final native boolean nativeSetLicenseData(Object licenceClassObject, long pointerToNativeArray, String domain);

    /** Performs necessary cleanups on data gotten from __getLicenseData__. */
    public abstract void close();

    /** Returns a __DataArray__ or _null_. The method is expected to be called only from __loadLicense__. */
    protected abstract DataArray getLicenseData();

    /** Gets the license data according to the parameters specified and loads the license to the native code. */
    final void loadLicense(Object licenceClassObject) throws BadLicenseException {
        synchronized (_loadLicenseLock) {
            final DataArray licenseData = getLicenseData();
            if (licenseData == null) {
                throw new BadLicenseException(new NullPointerException("getLicenseData() returned null"));
            }
            if (!nativeSetLicenseData(licenceClassObject, licenseData.getPointerToNativeArray(), null)) {
                throw new BadLicenseException();
            }
            _isLicenseLoaded = true;
        }
    }
}
