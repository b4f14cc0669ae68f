// Stands in for the OCR engine SDK's class of this name, which can't be had: holds the recognition context,
// whose creation meets the licence check.
package com.mitavik.mobile.ocr4;

abstract class RecognitionContextHolderImpl implements RecognitionContextHolder {
    private RecognitionContext context;

    RecognitionContextHolderImpl() throws BadLicenseException {
        context = RecognitionContext.createInstance();
    }

    RecognitionContext getContext() {
        return context;
    }

    @Override
    public void close() {
        RecognitionContext.destroyInstance(context);
        context = null;
    }
}
