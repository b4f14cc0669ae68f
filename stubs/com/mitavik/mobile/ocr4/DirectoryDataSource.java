// Stands in for the OCR engine SDK's class of this name, which can't be had: engine data read from files in a folder.
package com.mitavik.mobile.ocr4;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class DirectoryDataSource extends DataSource {
    private final String directory;

    public DirectoryDataSource(String directory) {
        this.directory = directory;
    }

    @Override
    public SizedInputStream getSizedInputStream(String dataFileName) throws IOException {
        File file = new File(directory, dataFileName);
        return new SizedInputStream(new FileInputStream(file), file.length());
    }
}
