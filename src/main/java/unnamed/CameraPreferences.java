package unnamed;

public interface CameraPreferences {
    Instance DEFAULT = Instance.INSTANCE;

    void setForceOffline(boolean b);

    void setCameraMode(int i);

    void setRealtimeMode(int i);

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
