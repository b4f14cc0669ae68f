// Stands in for what the JVM can't do: on Android a direct byte buffer also has an array, which a recognition worker
// hands to the camera to fill and keys its frame queue by; on the JVM the worker's frame buffer is a heap one.
package unnamed;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.Map;

@Implements(className = "unnamed.RecognitionViewBase$ProcessingThread")
public class ShadowProcessingThread {
    @RealObject
    private Object worker;

    @Implementation
    public void run() {
        RecognitionViewBase view = ReflectionHelpers.getField(worker, "this$0");
        ByteBuffer buffer = ByteBuffer.allocate(view.width * view.height + (view.width + 1) / 2 * 2 * ((view.height + 1) / 2));
        ReflectionHelpers.setField(worker, "buffer", buffer);
        Map<byte[], Object> frameQueues = ReflectionHelpers.getField(view, "frameQueues");
        frameQueues.put(buffer.array(), ReflectionHelpers.getField(worker, "frameQueue"));
        try {
            ReflectionHelpers.callInstanceMethod(worker, "process");
        } catch (RuntimeException e) {
            ReflectionHelpers.callInstanceMethod(worker, "reportError", from(Exception.class, e));
        }
    }
}
