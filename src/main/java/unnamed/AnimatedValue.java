/*
 * Stores an integer as a float value and calls activate when it changes or when state is 0,
 * invalidating first when state is 1; reset zeroes the value.
 */
package unnamed;

public class AnimatedValue extends StatefulNode {
    float value = 0.0F;

    public void setValueAnimated(int value) {
        if (this.state == 0 || this.value != (float) value) {
            this.value = (float) value;
            if (this.state == 1) {
                invalidate();
            }

            this.activate();
        }
    }

    public void remove() {
        this.state = 2;
    }

    @Override
    public void reset() {
        super.reset();
        this.value = 0.0F;
    }
}
