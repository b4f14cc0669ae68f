// Stands in for the OCR engine SDK's class of this name, which can't be had: the licence read from a data file.
// No licence file ships, and the engine's check (License.loadLicense) refuses whatever is read.
package com.mitavik.mobile.ocr4;

import java.io.IOException;

public class FileLicense extends License {
    private final DataSource dataSource;
    private final String fileName;
    private DataArray data;

    public FileLicense(DataSource dataSource, String fileName) {
        this.dataSource = dataSource;
        this.fileName = fileName;
    }

    /** The older form, with the id of the application that the licence is for. */
    public FileLicense(DataSource dataSource, String fileName, String applicationId) {
        this(dataSource, fileName);
    }

    @Override
    public void close() {
        if (data != null) {
            data.free();
            data = null;
        }
    }

    @Override
    protected DataArray getLicenseData() {
        try (SizedInputStream in = dataSource.getSizedInputStream(fileName)) {
            data = new DataArray(in);
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
