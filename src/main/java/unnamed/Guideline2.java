/*
 * A constraint-layout guideline, a zero-thickness line that is horizontal (orientation 0, placed
 * by its top anchor) or vertical (orientation 1, placed by its left anchor). Its position comes
 * from one of three modes: an offset from the parent's start (guideBegin), an offset from the
 * parent's end (guideEnd), or a fraction of the parent's size (percent), with -1 meaning unset.
 * The setters keep only one mode active. addToSolver turns the active mode into linear-system
 * constraints, and updateFromSolver copies the solved position back. updateResolutionNodes
 * resolves the same position directly against the parent without the solver.
 */
package unnamed;

import java.util.ArrayList;

public class Guideline2 extends ConstraintWidget {
    /**
     * -1 marks each of percent, guideBegin and guideEnd as unset. Both placement methods test them
     * in the order begin, end, percent, so if several were set only the first one counts.
     */
    protected float percent = -1.0F;
    protected int guideBegin = -1;
    protected int guideEnd = -1;
    /**
     * The single anchor this guideline exposes: top when horizontal and left when vertical. It is
     * the only entry in anchors and fills every slot of listAnchors.
     */
    private ConstraintAnchor anchor;
    private int orientation;
    /**
     * Forwarded unchanged to createRowDimensionPercent together with percent.
     */
    private boolean relative;
    private int flags;
    private ResolutionState resolutionState;
    private int defaultMargin;

    /**
     * The guideline starts horizontal with top as its anchor. anchors and listAnchors are reset to
     * hold only that anchor, and setOrientation repeats this whenever the orientation changes.
     */
    public Guideline2() {
        this.anchor = this.top;
        this.orientation = 0;
        this.relative = false;
        this.flags = 0;
        this.resolutionState = new ResolutionState();
        this.defaultMargin = 8;
        this.anchors.clear();
        this.anchors.add(this.anchor);
        int numAnchors = this.listAnchors.length;

        for (int i = 0; i < numAnchors; ++i) {
            this.listAnchors[i] = this.anchor;
        }

    }

    @Override
    public boolean isGuideline() {
        return true;
    }

    /**
     * Returns the anchor only for the sides on the guideline's own axis: LEFT or RIGHT for a
     * vertical guideline, TOP or BOTTOM for a horizontal one. A side from the other axis breaks
     * out of the switch and reaches the AssertionError; for example, asking a horizontal guideline
     * for LEFT throws. Center, baseline and NONE return null.
     */
    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.ConstraintType anchorType) {
        switch (anchorType) {
            case LEFT:
            case RIGHT:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                break;
            case BASELINE:
            case CENTER:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return null;
            default:
                break;
        }

        throw new AssertionError(anchorType.name());
    }

    @Override
    public ArrayList<ConstraintAnchor> getAnchors() {
        return this.anchors;
    }

    @Override
    public void addToSolver(LinearSystem system) {


        // Without a parent there are no edges to measure against, so no constraints are added.
        ConstraintWidgetContainer parent = (ConstraintWidgetContainer) this.getParent();
        if (parent == null) {
            return;
        }

        // These start as the parent's horizontal edges; a horizontal guideline (orientation 0)
        // swaps them for the top and bottom edges and checks the vertical dimension behaviour
        // instead.
        ConstraintAnchor left = parent.getAnchor(ConstraintAnchor.ConstraintType.LEFT);
        ConstraintAnchor right = parent.getAnchor(ConstraintAnchor.ConstraintType.RIGHT);

        // True when the parent sizes itself to its content along the guideline's axis; in that
        // case extra inequalities keep the parent's edges on either side of the guideline.
        boolean wrapContent = this.parentWidget != null && this.parentWidget.dimensionBehaviours[0] == DimensionBehaviour.WRAP_CONTENT;
        if (this.orientation == 0) {
            left = parent.getAnchor(ConstraintAnchor.ConstraintType.TOP);
            right = parent.getAnchor(ConstraintAnchor.ConstraintType.BOTTOM);
            wrapContent = this.parentWidget != null && this.parentWidget.dimensionBehaviours[1] == DimensionBehaviour.WRAP_CONTENT;
        }

        if (this.guideBegin != -1) {
            SolverVariable guidelineVariable = system.createObjectVariable(this.anchor);
            SolverVariable parentVariable = system.createObjectVariable(left);
            // Constrains the guideline to the start edge plus guideBegin; for example, guideBegin
            // 16 puts it 16 units after the parent's start.
            system.addEquality(guidelineVariable, parentVariable, this.guideBegin, 6);
            if (wrapContent) {
                // The parent's far edge must be at or beyond the guideline, so a wrapping parent
                // grows to include it.
                system.addGreaterThan(system.createObjectVariable(right), guidelineVariable, 0, 5);
            }

        } else if (this.guideEnd != -1) {
            SolverVariable guidelineVariable = system.createObjectVariable(this.anchor);
            SolverVariable parentVariable = system.createObjectVariable(right);
            // The offset is negated, so guideEnd 16 places the guideline 16 units before the
            // parent's end edge.
            system.addEquality(guidelineVariable, parentVariable, -this.guideEnd, 6);
            if (wrapContent) {
                // When the parent wraps its content, the guideline must lie between the parent's
                // start and end edges.
                system.addGreaterThan(guidelineVariable, system.createObjectVariable(left), 0, 5);
                system.addGreaterThan(parentVariable, guidelineVariable, 0, 5);
            }

        } else if (this.percent != -1.0F) {
            SolverVariable guidelineVariable = system.createObjectVariable(this.anchor);
            SolverVariable parent1Variable = system.createObjectVariable(left);
            SolverVariable parent2Variable = system.createObjectVariable(right);
            // The row ties the guideline to the given fraction between the two parent edges.
            ArrayRow row = LinearSystem.createRowDimensionPercent(system, guidelineVariable, parent1Variable, parent2Variable, this.percent, this.relative);
            system.addConstraint(row);
        }
    }

    /**
     * Reads the solved anchor position. A vertical guideline gets x = value, width 0 and the
     * parent's full height; a horizontal one gets y = value, height 0 and the parent's full width.
     */
    @Override
    public void updateFromSolver(LinearSystem system) {
        if (this.getParent() == null) {
            return;
        }

        int value = system.getObjectVariableValue(this.anchor);
        if (this.orientation == 1) {
            this.setX(value);
            this.setY(0);
            this.setHeight(this.getParent().getHeight());
            this.setWidth(0);
        } else {
            this.setX(0);
            this.setY(value);
            this.setWidth(this.getParent().getWidth());
            this.setHeight(0);
        }

    }

    /**
     * Values of -1 or less are ignored. Any accepted percent clears both margins, so percent
     * becomes the active mode.
     */
    public void setGuidePercent(float percent) {
        if (percent > -1.0F) {
            this.percent = percent;
            this.guideBegin = -1;
            this.guideEnd = -1;
        }

    }

    public int getOrientation() {
        return this.orientation;
    }

    /**
     * Resolves the guideline's anchors directly against the parent's resolution nodes. The
     * cross-axis anchors are pinned to the parent's start with offset 0, and the guideline's own
     * axis gets guideBegin, -guideEnd or a percent offset. Percent is resolved only when the
     * parent's size on that axis is FIXED, because the offset needs a known size.
     */
    @Override
    public void updateResolutionNodes(int iteration) {
        ConstraintWidget widget = this.getParent();
        if (widget == null) {
            return;
        }

        // Resolve start/end positions.
        if (this.getOrientation() == 1) {
            // For a vertical guideline, both vertical-axis anchors sit at the parent's top.
            this.top.getResolutionNode().resolve(1, widget.top.getResolutionNode(), 0);
            this.bottom.getResolutionNode().resolve(1, widget.top.getResolutionNode(), 0);

            if (this.guideBegin != -1) {
                this.left.getResolutionNode().resolve(1, widget.left.getResolutionNode(), this.guideBegin);
                this.right.getResolutionNode().resolve(1, widget.left.getResolutionNode(), this.guideBegin);
            } else if (this.guideEnd != -1) {
                this.left.getResolutionNode().resolve(1, widget.right.getResolutionNode(), -this.guideEnd);
                this.right.getResolutionNode().resolve(1, widget.right.getResolutionNode(), -this.guideEnd);
            } else if (this.percent != -1.0F && widget.getHorizontalDimensionBehaviour() == DimensionBehaviour.FIXED) {
                // The cast truncates toward zero; for example, width 375 with percent 0.5 gives
                // offset 187.
                int offset = (int) (widget.width * this.percent);

                this.left.getResolutionNode().resolve(1, widget.left.getResolutionNode(), offset);
                this.right.getResolutionNode().resolve(1, widget.left.getResolutionNode(), offset);
            }
        } else {
            this.left.getResolutionNode().resolve(1, widget.left.getResolutionNode(), 0);
            this.right.getResolutionNode().resolve(1, widget.left.getResolutionNode(), 0);

            if (this.guideBegin != -1) {
                this.top.getResolutionNode().resolve(1, widget.top.getResolutionNode(), this.guideBegin);
                this.bottom.getResolutionNode().resolve(1, widget.top.getResolutionNode(), this.guideBegin);
            } else if (this.guideEnd != -1) {
                this.top.getResolutionNode().resolve(1, widget.bottom.getResolutionNode(), -this.guideEnd);
                this.bottom.getResolutionNode().resolve(1, widget.bottom.getResolutionNode(), -this.guideEnd);
            } else if (this.percent != -1.0F && widget.getVerticalDimensionBehaviour() == DimensionBehaviour.FIXED) {
                // Same truncation as the vertical case, applied to the parent's height.
                int offset = (int) (widget.height * this.percent);

                this.top.getResolutionNode().resolve(1, widget.top.getResolutionNode(), offset);
                this.bottom.getResolutionNode().resolve(1, widget.top.getResolutionNode(), offset);
            }
        }
    }

    /**
     * Negative margins are ignored; a margin of 0 or more clears percent and guideEnd, so only
     * begin is active.
     */
    public void setGuideBegin(int margin) {
        if (margin > -1) {
            this.percent = -1.0F;
            this.guideBegin = margin;
            this.guideEnd = -1;
        }

    }

    /**
     * Mirror of setGuideBegin: an accepted margin clears percent and guideBegin.
     */
    public void setGuideEnd(int margin) {
        if (margin > -1) {
            this.percent = -1.0F;
            this.guideBegin = -1;
            this.guideEnd = margin;
        }

    }

    /**
     * Acts only when the orientation changes. Orientation 1 picks the left anchor and any other
     * value picks the top anchor, and anchors and listAnchors are rebuilt so every lookup sees the
     * new anchor.
     */
    public void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            this.anchors.clear();
            if (this.orientation == 1) {
                this.anchor = this.left;
            } else {
                this.anchor = this.top;
            }

            this.anchors.add(this.anchor);
            int numAnchors = this.listAnchors.length;

            for (int i = 0; i < numAnchors; ++i) {
                this.listAnchors[i] = this.anchor;
            }

        }
    }
}
