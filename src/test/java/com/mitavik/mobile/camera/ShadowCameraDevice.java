// Stands in for the camera device under Robolectric: one back-facing camera that looks at the image file that the
// system property "camera.picture" names. Every picture is that file's bytes; while the preview runs, every buffer
// handed back with addCallbackBuffer is filled with an NV21 frame of the image (the sensor is turned by the camera's
// orientation, as a phone's is) and returned through the preview callback. Robolectric's own ShadowCamera does the rest.
package com.mitavik.mobile.camera;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.imageio.ImageIO;

@Implements(Camera.class)
public class ShadowCameraDevice extends ShadowCamera {
    public static final String PICTURE_PROPERTY = "camera.picture";
    private static final int ORIENTATION = 90;

    @RealObject
    private Camera camera;

    @Implementation
    protected static int getNumberOfCameras() {
        return 1;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo cameraInfo) {
        cameraInfo.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        cameraInfo.orientation = ORIENTATION;
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                               Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
        byte[] picture;
        try {
            picture = Files.readAllBytes(Paths.get(System.getProperty(PICTURE_PROPERTY)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (shutter != null) {
            shutter.onShutter();
        }
        if (raw != null) {
            raw.onPictureTaken(null, camera);
        }
        if (postview != null) {
            postview.onPictureTaken(null, camera);
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(picture, camera);
        }
    }

    @Implementation
    protected void addCallbackBuffer(byte[] buffer) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (!isPreviewing() || buffer.length < size.width * size.height * 3 / 2) {
            super.addCallbackBuffer(buffer);
            return;
        }
        BufferedImage scene;
        try {
            scene = ImageIO.read(new File(System.getProperty(PICTURE_PROPERTY)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The screen shows the frame turned clockwise by the orientation: the scene, fitted to the screen, is drawn turned back.
        BufferedImage frame = new BufferedImage(size.width, size.height, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = frame.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size.width, size.height);
        g.translate(0, size.height);
        g.rotate(-Math.PI / 2);
        double scale = Math.min((double) size.height / scene.getWidth(), (double) size.width / scene.getHeight());
        int w = (int) (scene.getWidth() * scale);
        int h = (int) (scene.getHeight() * scale);
        g.drawImage(scene, (size.height - w) / 2, (size.width - h) / 2, w, h, null);
        g.dispose();
        frame.getRaster().getDataElements(0, 0, size.width, size.height, buffer);
        Arrays.fill(buffer, size.width * size.height, buffer.length, (byte) 128);
        invokePreviewCallback(buffer);
    }
}
