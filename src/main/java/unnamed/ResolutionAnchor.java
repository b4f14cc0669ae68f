/*
 * Resolves a layout anchor's position directly, without the linear solver, once the nodes it
 * depends on are resolved. connect, connectWithOffset or update link this node to a target node
 * with an offset, and setDependency adds a second node for centering or matching. onActivate fills
 * resolvedAnchor and resolvedOffset once the needed nodes reach state 1, which toString reports as
 * RESOLVED. applyToSolver then writes the result into a LinearSystem, either as a constant or as a
 * row against the resolved anchor's variable. reset clears every link so the node can be reused
 * for the same ConstraintAnchor.
 */
package unnamed;

public class ResolutionAnchor extends StatefulNode {
    ConstraintAnchor anchor;
    ResolutionAnchor target;
    private ResolutionAnchor dependencyAnchor;
    float offset;
    /**
     * When set, onActivate recomputes offset as multiplier times this value's value, and
     * resolution waits until the value's state is 1.
     */
    private AnimatedValue multiplierSource = null;
    private int multiplier = 1;
    private AnimatedValue dependencyMultiplierSource = null;
    private int dependencyMultiplier = 1;
    float offsetSnapshot;
    /**
     * The node this one is positioned relative to. After a DIRECT resolution with no target, it is
     * this node itself.
     */
    ResolutionAnchor resolvedAnchor;
    float resolvedOffset;
    private float dependencyOffset;
    /**
     * Resolution kind, as named by typeToString: 1 DIRECT, 2 CENTER, 3 MATCH, 4 CHAIN, 5 BARRIER,
     * anything else UNCONNECTED.
     */
    int type = 0;


    public ResolutionAnchor(ConstraintAnchor anchor) {
        this.anchor = anchor;
    }

    @Override
    public void onActivate() {
        float f;
        // Already-resolved nodes and CHAIN nodes are never handled here.
        if (this.state == 1) {
            return;
        }
        if (this.type == 4) {
            return;
        }
        // The method waits for the multiplier source to be resolved. For example, multiplier 2 and
        // value 12.5 give offset 25.
        if (this.multiplierSource != null) {
            if (this.multiplierSource.state != 1) {
                return;
            }
            this.offset = ((float) this.multiplier) * this.multiplierSource.value;
        }
        if (this.dependencyMultiplierSource != null) {
            if (this.dependencyMultiplierSource.state != 1) {
                return;
            }
            this.dependencyOffset = ((float) this.dependencyMultiplier) * this.dependencyMultiplierSource.value;
        }
        // DIRECT: with no target the node anchors to itself at offset. Otherwise it takes the
        // target's resolved anchor and adds offset, so a target at 100 with offset 8 gives 108.
        if (this.type == 1 && (this.target == null || this.target.state == 1)) {
            if (this.target == null) {
                this.resolvedAnchor = this;
                f = this.offset;
            } else {
                this.resolvedAnchor = this.target.resolvedAnchor;
                f = this.target.resolvedOffset + this.offset;
            }
            this.resolvedOffset = f;
            activate();
            return;
        }
        // A CENTER whose target, dependency or dependency target is missing or unresolved falls
        // through to the MATCH check and then to BARRIER. Any other case returns without resolving
        // anything.
        if (this.type != 2 || this.target == null || this.target.state != 1 || this.dependencyAnchor == null || this.dependencyAnchor.target == null || this.dependencyAnchor.target.state != 1) {
            if (this.type != 3 || this.target == null || this.target.state != 1 || this.dependencyAnchor == null || this.dependencyAnchor.target == null || this.dependencyAnchor.target.state != 1) {
                if (this.type == 5) {
                    // BARRIER hands the whole resolution over to the owning widget.
                    this.anchor.owner.resolve();
                    return;
                }
                return;
            }
            // MATCH: this node and its dependency each resolve against their own target, using
            // their own offset.
            if (LinearSystem.getMetrics() != null) {
                LinearSystem.getMetrics().matchCount++;
            }
            this.resolvedAnchor = this.target.resolvedAnchor;
            this.dependencyAnchor.resolvedAnchor = this.dependencyAnchor.target.resolvedAnchor;
            this.resolvedOffset = this.target.resolvedOffset + this.offset;
            this.dependencyAnchor.resolvedOffset = this.dependencyAnchor.target.resolvedOffset + this.dependencyAnchor.offset;
            activate();
            this.dependencyAnchor.activate();
            return;
        }
        if (LinearSystem.getMetrics() != null) {
            LinearSystem.getMetrics().centerCount++;
        }
        this.resolvedAnchor = this.target.resolvedAnchor;
        this.dependencyAnchor.resolvedAnchor = this.dependencyAnchor.target.resolvedAnchor;
        // Centered between two targets: the free space left after the widget size and margins is split by the bias.
        float distance = this.dependencyOffset > 0.0f
                ? this.target.resolvedOffset - this.dependencyAnchor.target.resolvedOffset
                : this.dependencyAnchor.target.resolvedOffset - this.target.resolvedOffset;
        float bias;
        // Anchors other than LEFT and RIGHT subtract the owner's height and use its vertical bias.
        // LEFT and RIGHT subtract the width and use the horizontal bias.
        if (this.anchor.type != ConstraintAnchor.ConstraintType.LEFT && this.anchor.type != ConstraintAnchor.ConstraintType.RIGHT) {
            distance = distance - this.anchor.owner.getHeight();
            bias = this.anchor.owner.verticalBias;
        } else {
            distance = distance - this.anchor.owner.getWidth();
            bias = this.anchor.owner.horizontalBias;
        }
        int margin = this.anchor.getMargin();
        int margin2 = this.dependencyAnchor.anchor.getMargin();
        // If both anchors point at the same target, the widget is centered on that target: the
        // bias is forced to 0.5 and both margins are ignored.
        if (this.anchor.getTarget() == this.dependencyAnchor.anchor.getTarget()) {
            bias = 0.5f;
            margin = 0;
            margin2 = 0;
        }
        // Example with dependencyOffset 0: targets at 0 and 300, width 100, margins 10 and 20, and
        // bias 0.5 give distance 170. This node lands at 95 and the dependency at 195, exactly one
        // width apart.
        distance = distance - margin - margin2;
        // A positive dependencyOffset swaps the sides: the dependency takes the bias share from
        // its target, and this node takes the remaining share, measured back from its own target.
        if (this.dependencyOffset > 0.0f) {
            this.dependencyAnchor.resolvedOffset = this.dependencyAnchor.target.resolvedOffset + margin2 + distance * bias;
            this.resolvedOffset = this.target.resolvedOffset - margin - distance * (1.0f - bias);
        } else {
            this.resolvedOffset = this.target.resolvedOffset + margin + distance * bias;
            this.dependencyAnchor.resolvedOffset = this.dependencyAnchor.target.resolvedOffset - margin2 - distance * (1.0f - bias);
        }
        // The dependency is activated here together with this node.
        activate();
        this.dependencyAnchor.activate();
    }

    /**
     * Sets the type, target and integer offset, then registers this node with the target through
     * addChild. A null target throws.
     */
    public void connect(int type, ResolutionAnchor target, int n) {
        this.type = type;
        this.target = target;
        this.offset = (float) n;
        this.target.addChild(this);
    }

    public void resolveTo(ResolutionAnchor resolvedAnchor, float resolvedOffset) {
        // A resolved node is updated only if both the anchor and the offset differ; a change to
        // just one of them is ignored. A resolved node is invalidated before it is activated
        // again.
        if (this.state == 0 || (this.resolvedAnchor != resolvedAnchor && this.resolvedOffset != resolvedOffset)) {
            this.resolvedAnchor = resolvedAnchor;
            this.resolvedOffset = resolvedOffset;
            if (this.state == 1) {
                invalidate();
            }
            activate();
        }
    }

    public void connectWithOffset(ResolutionAnchor target, int n) {
        this.target = target;
        this.offset = (float) n;
        this.target.addChild(this);
    }

    /**
     * The offset is not set here. onActivate derives it from multiplier and solverValue, and this
     * node is added as a child of both the target and solverValue.
     */
    public void connectWithMultiplier(ResolutionAnchor target, int multiplier, AnimatedValue solverValue) {
        this.target = target;
        this.target.addChild(this);
        this.multiplierSource = solverValue;
        this.multiplier = multiplier;
        this.multiplierSource.addChild(this);
    }

    public float getResolvedOffset() {
        return this.resolvedOffset;
    }

    /**
     * In CENTER resolution only the sign of dependencyOffset matters: above zero, the bias is
     * measured from the dependency's side.
     */
    public void setDependency(ResolutionAnchor dependencyAnchor, float dependencyOffset) {
        this.dependencyAnchor = dependencyAnchor;
        this.dependencyOffset = dependencyOffset;
    }

    /**
     * onActivate computes the dependency offset as n times solverValue's value, replacing any
     * value given through setDependency.
     */
    public void setDependencyWithMultiplier(ResolutionAnchor dependencyAnchor, int n, AnimatedValue solverValue) {
        this.dependencyAnchor = dependencyAnchor;
        this.dependencyMultiplierSource = solverValue;
        this.dependencyMultiplier = n;
    }

    void applyToSolver(LinearSystem linearSystem) {
        SolverVariable solverVariable = this.anchor.getSolverVariable();
        // Without a resolved anchor the position is absolute. The float offset is truncated to
        // int, so 95.7 becomes 95.
        if (this.resolvedAnchor == null) {
            linearSystem.updateConstant(solverVariable, (int) this.resolvedOffset);
        } else {
            // Otherwise the anchor's variable is tied to the resolved anchor's variable at the
            // same truncated offset.
            linearSystem.createRowWithError(solverVariable, linearSystem.getVariable(this.resolvedAnchor.anchor), (int) this.resolvedOffset, 6);
        }
    }


    /**
     * Any value outside 1 to 5 maps to UNCONNECTED, including 0, which reset sets.
     */
    String typeToString(int n) {
        if (n == 1) {
            return "DIRECT";
        }
        if (n == 2) {
            return "CENTER";
        }
        if (n == 3) {
            return "MATCH";
        }
        if (n == 4) {
            return "CHAIN";
        }
        if (n == 5) {
            return "BARRIER";
        }
        return "UNCONNECTED";
    }

    @Override
    public void reset() {
        // Restores every field to its construction default except anchor, which stays bound to the
        // same ConstraintAnchor.
        super.reset();
        this.target = null;
        this.offset = 0.0f;
        this.multiplierSource = null;
        this.multiplier = 1;
        this.dependencyMultiplierSource = null;
        this.dependencyMultiplier = 1;
        this.resolvedAnchor = null;
        this.resolvedOffset = 0.0f;
        this.offsetSnapshot = 0.0f;
        this.dependencyAnchor = null;
        this.dependencyOffset = 0.0f;
        this.type = 0;
    }

    public void setType(int n) {
        this.type = n;
    }


    @Override
    public String toString() {
        StringBuilder builder;
        StringBuilder append;
        // A node resolved to itself prints only its offset. A node resolved to another node prints
        // that node and the offset. An unresolved node prints UNRESOLVED.
        if (this.state == 1) {
            if (this.resolvedAnchor == this) {
                builder = new StringBuilder();
                append = builder.append("[").append(this.anchor).append(", RESOLVED: ").append(this.resolvedOffset).append("]  type: ");
            } else {
                builder = new StringBuilder();
                append = builder.append("[").append(this.anchor).append(", RESOLVED: ").append(this.resolvedAnchor).append(":").append(this.resolvedOffset).append("] type: ");
            }
        } else {
            builder = new StringBuilder();
            append = builder.append("{ ").append(this.anchor).append(" UNRESOLVED} type: ");
        }
        return append.append(typeToString(this.type)).toString();
    }


    public void update() {
        // Rebuilds the link from the ConstraintAnchor's current target. With no target, the node
        // keeps whatever links it had before.
        ConstraintAnchor targetAnchor = this.anchor.getTarget();
        if (targetAnchor == null) {
            return;
        }
        // Two anchors that target each other are both marked type 4 (CHAIN), so onActivate skips
        // both.
        if (targetAnchor.getTarget() == this.anchor) {
            this.type = 4;
            targetAnchor.getResolutionNode().type = 4;
        }
        int margin = this.anchor.getMargin();
        // RIGHT and BOTTOM margins are negated, so a margin of 16 becomes offset -16.
        if (this.anchor.type == ConstraintAnchor.ConstraintType.RIGHT || this.anchor.type == ConstraintAnchor.ConstraintType.BOTTOM) {
            margin = -margin;
        }
        // connectWithOffset leaves type unchanged, so a CHAIN mark set above is kept.
        connectWithOffset(targetAnchor.getResolutionNode(), margin);
    }

}
