// Stands in for the OCR engine SDK's class of this name, which can't be had: engine data read from the app's assets.
package com.mitavik.mobile.ocr4;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetDataSource extends DataSource {
    private final AssetManager assets;

    public AssetDataSource(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public SizedInputStream getSizedInputStream(String dataFileName) throws IOException {
        InputStream in = assets.open(dataFileName);
        return new SizedInputStream(in, in.available());
    }
}
