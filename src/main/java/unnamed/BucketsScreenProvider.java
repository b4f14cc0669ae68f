/*
 * A fragment whose createViewProxy returns a new BucketsViewProxy on each call.
 */
package unnamed;

public class BucketsScreenProvider extends BaseFragment2 {
    @Override
    public Object createViewProxy() {
        return new BucketsViewProxy();
    }
}
