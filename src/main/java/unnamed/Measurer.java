/*
 * Snapshots a ConstraintWidget's position, size and anchor connections so they can be written back
 * later. The constructor records the starting values and creates one AnchorSnapshot per anchor.
 * capture refreshes every stored value from a widget, and restore applies them by setting the
 * bounds and reconnecting each anchor.
 */
package unnamed;

import java.util.ArrayList;

public class Measurer {

    private int x;
    private int y;
    private int width;
    private int height;

    /**
     * Holds one entry per anchor the widget had at construction; later captures reuse these
     * entries and never add or remove any.
     */
    private ArrayList<AnchorSnapshot> anchors = new ArrayList<AnchorSnapshot>();

    public Measurer(ConstraintWidget widget) {
        x = widget.getX();
        y = widget.getY();
        width = widget.getWidth();
        height = widget.getHeight();

        ArrayList<ConstraintAnchor> sourceAnchors = widget.getAnchors();
        final int len = sourceAnchors.size();
        for (int i = 0; i < len; i++) {
            ConstraintAnchor anchor = sourceAnchors.get(i);
            anchors.add(new AnchorSnapshot(anchor));
        }
    }

    public void capture(ConstraintWidget widget) {
        x = widget.getX();
        y = widget.getY();
        width = widget.getWidth();
        height = widget.getHeight();

        // Each snapshot looks its anchor up again by type on the given widget, so one Measurer can
        // capture another widget whose anchors have matching types.
        int anchorCount = anchors.size();
        for (int i = 0; i < anchorCount; i++) {
            anchors.get(i).capture(widget);
        }
    }

    public void restore(ConstraintWidget widget) {
        widget.setX(x);
        widget.setY(y);
        widget.setWidth(width);
        widget.setHeight(height);

        int anchorCount = anchors.size();
        for (int i = 0; i < anchorCount; i++) {
            // Anchors are reconnected after the bounds are set, each to the target, margin,
            // strength and creator recorded at the last capture.
            anchors.get(i).restore(widget);
        }
    }

    static class AnchorSnapshot {

        private ConstraintAnchor anchor;
        private ConstraintAnchor target;
        private int margin;
        private ConstraintAnchor.Strength strength;
        private int connectionCreator;

        public AnchorSnapshot(ConstraintAnchor anchor) {
            this.anchor = anchor;
            target = anchor.getTarget();
            margin = anchor.getMargin();
            strength = anchor.getStrength();
            connectionCreator = anchor.getConnectionCreator();
        }

        public void capture(ConstraintWidget widget) {
            // Re-reads the connection of the anchor that has the same type on the given widget.
            anchor = widget.getAnchor(anchor.getType());
            if (anchor != null) {
                target = anchor.getTarget();
                margin = anchor.getMargin();
                strength = anchor.getStrength();
                connectionCreator = anchor.getConnectionCreator();
            } else {
                // When the widget has no anchor of that type, the snapshot falls back to no
                // target, zero margin, STRONG strength and creator 0.
                target = null;
                margin = 0;
                strength = ConstraintAnchor.Strength.STRONG;
                connectionCreator = 0;
            }
        }

        public void restore(ConstraintWidget widget) {
            ConstraintAnchor source = widget.getAnchor(anchor.getType());
            source.connect(target, margin, strength, connectionCreator);
        }

    }

}
