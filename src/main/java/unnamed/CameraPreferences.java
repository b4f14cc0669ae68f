/*
 * Declares camera settings: an offline flag, camera and realtime modes, and a one-time hint flag.
 * DEFAULT refers to Instance, an empty class with a single private instance.
 */
package unnamed;

public interface CameraPreferences {
    Instance DEFAULT = Instance.INSTANCE;

    void setForceOffline(boolean forceOffline);

    void setCameraMode(int mode);

    void setRealtimeMode(int mode);

    int getCameraMode();

    int getRealtimeMode();

    boolean isForceOffline();

    boolean isRttHintShown();

    void markRttHintShown();

    public static final class Instance {
        static final Instance INSTANCE = new Instance();

        private Instance() {
        }
    }
}
