package unnamed;

public interface TaskCallbacks {
    void onResult(long pageId, PageTask.Result result);
    void onCancel();
}
