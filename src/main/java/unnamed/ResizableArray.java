/*
 * Growable list of al items: storage starts with four slots and doubles when full; clear only
 * resets the count.
 */
package unnamed;

import java.util.Arrays;

public class ResizableArray extends al {
    protected al[] items = new al[4];
    protected int size = 0;

    public void clear() {
        this.size = 0;
    }

    public void add(al widget) {
        if (this.size + 1 > this.items.length) {
            this.items = Arrays.copyOf(this.items, 2 * this.items.length);
        }

        this.items[this.size] = widget;
        ++this.size;
    }
}
