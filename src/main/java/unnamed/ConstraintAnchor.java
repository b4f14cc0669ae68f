package unnamed;

/**
 * Anchor on a widget that links constraints together
 */
public class ConstraintAnchor {

    /**
     * Anchor types
     */
    public enum Type {
        NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE, CENTER, CENTER_X, CENTER_Y
    }

    public enum Strength {
        NONE,
        STRONG,
        WEAK
    }

    public enum Strictness {
        RELAXED,
        STRICT
    }

    private AnchorNode solverVariable;

    SolverVariable resolution;

    /**
     * The margin value if applicable
     */
    public int margin = 0;

    /**
     * The margin value when the target is GONE. -1 means no use.
     */
    int goneMargin = -1;

    /**
     * The linked target constraint anchor
     */
    ConstraintAnchor target;

    /**
     * The owner of this anchor
     */
    final Widget owner;

    /**
     * The type of this anchor
     */
    final Type type;

    /**
     * The strength of the connection
     */
    private Strength strength = Strength.NONE;

    /**
     * The strictness of the constraint
     */
    private Strictness strictness = Strictness.RELAXED;

    /**
     * The connection creator
     */
    private int connectionType = 0;

    public ConstraintAnchor(Widget owner, Type type) {
        this.solverVariable = new AnchorNode(this);
        this.owner = owner;
        this.type = type;
    }

    public AnchorNode getSolverVariable() {
        return solverVariable;
    }

    public SolverVariable getResolutionNode() {
        return resolution;
    }

    /**
     * Owner accessor
     * @return owner of this anchor
     */
    public Widget getOwner() {
        return owner;
    }

    /**
     * Type accessor
     * @return type of the anchor
     */
    public Type getType() {
        return type;
    }

    /**
     * Return the margin value for this anchor
     * (Compute the value considering the connection to a GONE target)
     * @return the margin value
     */
    public int getMargin() {
        if (owner.getVisibility() == 8) {
            return 0;
        }
        if (goneMargin > -1 && target != null && target.owner.getVisibility() == 8) {
            return goneMargin;
        }
        return margin;
    }

    /**
     * Return the strength of the connection
     * @return the strength level
     */
    public Strength getStrength() {
        return strength;
    }

    /**
     * Return the connected anchor
     * @return connected anchor
     */
    public ConstraintAnchor getTarget() {
        return target;
    }

    /**
     * Return the type of connection
     * @return connection type
     */
    public int getConnectionCreator() {
        return this.connectionType;
    }

    /**
     * Create the resolution variable, or reset it if it already exists
     */
    public void resetResolution(CacheSet cacheSet) {
        if (resolution == null) {
            resolution = new SolverVariable(SolverVariable.Type.UNRESTRICTED, null);
        } else {
            resolution.reset();
        }
    }

    public boolean isValidConnection(ConstraintAnchor anchor) {
        if (anchor == null) {
            return false;
        }
        Type opositeType = anchor.getType();
        if (opositeType == type) {
            if (type == Type.BASELINE) {
                return anchor.getOwner().hasBaseline() && getOwner().hasBaseline();
            }
            return true;
        }
        switch (type) {
            case NONE:
            case BASELINE:
            case CENTER_X:
            case CENTER_Y: {
                return false;
            }
            case LEFT:
            case RIGHT: {
                if (opositeType == Type.LEFT || opositeType == Type.RIGHT) {
                    return true;
                } else if (anchor.getOwner() instanceof Guideline2) {
                    return (opositeType == Type.CENTER_X);
                } else {
                    return false;
                }
            }
            case TOP:
            case BOTTOM: {
                if (opositeType == Type.TOP || opositeType == Type.BOTTOM) {
                    return true;
                } else if (anchor.getOwner() instanceof Guideline2) {
                    return (opositeType == Type.CENTER_Y);
                } else {
                    return false;
                }
            }
            case CENTER: {
                return opositeType != Type.BASELINE
                        && opositeType != Type.CENTER_X && opositeType != Type.CENTER_Y;
            }
        }
        throw new AssertionError(type.name());
    }

    /**
     * Connect the anchor to another anchor (or disconnect by passing null)
     * @param target   destination anchor
     * @param margin   margin value
     * @param strength Strength of the connection
     */
    public boolean connect(ConstraintAnchor target, int margin, int goneMargin, Strength strength, int connectionType, boolean forceConnection) {
        if (target == null) {
            this.target = null;
            this.margin = 0;
            this.goneMargin = -1;
            this.strength = Strength.NONE;
            this.connectionType = 2;
            return true;
        }
        if (!forceConnection && !isValidConnection(target)) {
            return false;
        }
        this.target = target;
        if (margin > 0) {
            this.margin = margin;
        } else {
            this.margin = 0;
        }
        this.goneMargin = goneMargin;
        this.strength = strength;
        this.connectionType = connectionType;
        return true;
    }

    public boolean connect(ConstraintAnchor target, int margin, Strength strength,
                           int connectionType) {
        return connect(target, margin, -1, strength, connectionType, false);
    }

    /**
     * Test if the Anchor is already connected to another Anchor.
     * @return true if we are connected
     */
    public boolean isConnected() {
        return target != null;
    }

    /**
     * Reset this anchor and its solver variable
     */
    public void reset() {
        target = null;
        margin = 0;
        goneMargin = -1;
        strength = Strength.STRONG;
        connectionType = 0;
        strictness = Strictness.RELAXED;
        solverVariable.reset();
    }

    @Override
    public String toString() {
        return owner.getDebugName() + ":" + type.toString();
    }
}
