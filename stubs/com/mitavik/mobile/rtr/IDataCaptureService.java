// Stands in for the real-time recognition SDK's data capture interface, which can't be had.
package com.mitavik.mobile.rtr;

import android.graphics.Point;

public interface IDataCaptureService extends IRecognitionService {

    final class TextLine {
        public final String Text;
        public final Point[] Quadrangle;
        public final ITextCaptureService.CharInfo[] CharInfo;

        public TextLine(String text, Point[] quadrangle, ITextCaptureService.CharInfo[] charInfo) {
            Text = text;
            Quadrangle = quadrangle;
            CharInfo = charInfo;
        }
    }

    final class DataField {
        public final String Id;
        public final String Name;
        public final String Text;
        public final Point[] Quadrangle;
        public final TextLine[] Components;

        public DataField(String id, String name, String text, Point[] quadrangle, TextLine[] components) {
            Id = id;
            Name = name;
            Text = text;
            Quadrangle = quadrangle;
            Components = components;
        }
    }

    final class DataScheme {
        public final String Id;
        public final String Name;

        public DataScheme(String id, String name) {
            Id = id;
            Name = name;
        }
    }

    interface Callback extends IRecognitionService.Callback {
        void onFrameProcessed(DataScheme scheme, DataField[] fields, ResultStabilityStatus status, Warning warning);
    }

    interface ExtendedSettings {
    }

    IDataCaptureProfileBuilder configureDataCaptureProfile();

    ExtendedSettings getExtendedSettings();
}
