/*
 * Lays out a tree of constraint widgets by building a LinearSystem from the children and solving
 * it, repeating the solve until the container's size settles. updateAll drives the work. It places
 * the container and sets the optimization level, lays out nested TreeNodes first, then loops
 * through reset, addToSolver, minimize and read-back, growing, fixing or clamping its own size
 * between passes. addToSolver adds each child and then the chain heads gathered by addChain
 * through ChainConstraints. The static Optimizer.optimizerFlags array is shared state:
 * updateSolverChildren writes slot 2, and updateAll reads it to decide whether to grow and solve
 * again.
 */
package unnamed;

import java.util.Arrays;

import unnamed.ConstraintWidget.DimensionBehaviour;

/**
 * Container for a system of Constraints.
 */
public class ConstraintWidgetContainer extends TreeNode {
    private boolean virtualLayout = false;
    protected LinearSystem solver = new LinearSystem();
    /**
     * Number of live entries in each chain array. clearChains only zeroes these counts, so slots
     * past the count are stale and must be ignored.
     */
    int horizontalChainCount = 0;
    int verticalChainCount = 0;
    /**
     * Chain heads with no duplicates; both arrays start with 4 slots and double when needed.
     */
    ConstraintWidget[] verticalChains = new ConstraintWidget[4];
    ConstraintWidget[] horizontalChains = new ConstraintWidget[4];
    /**
     * Bit mask tested by hasOption. With the default 3, bit 8 is clear, so prepareLayout
     * propagates the level and updateAll resets the children.
     */
    private int optimizationLevel = 3;
    /**
     * These flags are cleared at the start of each updateAll. One is set when a wrap-content size
     * grew past the size held before layout and was cut back to that size.
     */
    private boolean widthClamped = false;
    private boolean heightClamped = false;
    int passCount = 0;

    private void clearChains() {
        horizontalChainCount = 0;
        verticalChainCount = 0;
    }

    private void addHorizontalChain(ConstraintWidget widget) {
        // A linear scan keeps each head only once.
        for (int i = 0; i < horizontalChainCount; i++) {
            if (horizontalChains[i] == widget) {
                return;
            }
        }
        // Grows one slot early: with 4 slots, adding a fourth head (count 3, and 3 + 1 >= 4)
        // doubles the array to 8 before storing.
        if ((horizontalChainCount + 1) >= horizontalChains.length) {
            horizontalChains = Arrays.copyOf(horizontalChains, horizontalChains.length * 2);
        }
        horizontalChains[horizontalChainCount] = widget;
        horizontalChainCount ++;
    }

    private void addVerticalChain(ConstraintWidget widget) {
        for (int i = 0; i < verticalChainCount; i++) {
            if (verticalChains[i] == widget) {
                return;
            }
        }
        if ((verticalChainCount + 1) >= verticalChains.length) {
            verticalChains = Arrays.copyOf(verticalChains, verticalChains.length*2);
        }
        verticalChains[verticalChainCount] = widget;
        verticalChainCount ++;
    }

    /**
     * Registers the head of the chain that contains widget. Type 0 is horizontal, 1 is vertical,
     * and any other value is ignored.
     */
    void addChain(ConstraintWidget widget, int type) {
        if (type == 0) {
            // walk back to the head of the horizontal chain
            ConstraintWidget first = widget;
            // Steps left only while the link is mutual: the owner of the left anchor's target must
            // have its right anchor pointing back at this exact left anchor, and must not be the
            // widget itself. A one-way link stops the walk, so that widget becomes the head.
            while (first.leftAnchor.target != null
                    && first.leftAnchor.target.owner.rightAnchor.target != null
                    && first.leftAnchor.target.owner.rightAnchor.target == first.leftAnchor
                    && first.leftAnchor.target.owner != first
                    ) {
                first = first.leftAnchor.target.owner;
            }
            addHorizontalChain(first);
        } else if (type == 1) {
            // walk back to the head of the vertical chain
            ConstraintWidget first = widget;
            // Same walk upward, using top and bottom anchors.
            while (first.topAnchor.target != null
                    && first.topAnchor.target.owner.bottomAnchor.target != null
                    && first.topAnchor.target.owner.bottomAnchor.target == first.topAnchor
                    && first.topAnchor.target.owner != first
                    ) {
                first = first.topAnchor.target.owner;
            }
            addVerticalChain(first);
        }
    }

    /**
     * Propagates the level through the subtree unless bit 8 is set (with level 3, 3 & 8 is 0, so
     * it does), then resolves the left and top anchors through resetAnchors.
     */
    public void prepareLayout() {
        if (!hasOption(8)) {
            propagateOptimizationLevel(optimizationLevel);
        }
        resetAnchors();
    }

    public boolean canSkipLayout() {
        return false;
    }

    public boolean isWidthClamped() {
        return widthClamped;
    }

    public boolean isHeightClamped() {
        return heightClamped;
    }

    /**
     * Check if the layout is virtual
     *
     * @return true if the layout is virtual, false otherwise
     */
    public boolean isVirtualLayout() {
        return virtualLayout;
    }

    /**
     * Used only when the container has a parent: offsetX and offsetY become its position before
     * solving, and all four are added to its width and height after the Measurer finishes. reset
     * zeroes them.
     */
    int offsetX;
    int offsetY;
    int extraWidth;
    int extraHeight;

    /**
     * Created on the first updateAll that has a parent, then reused.
     */
    private Measurer measurer;

    @Override
    public void updateAll() {
        // x and y are saved here and restored at the end when there is no parent, because a root
        // is solved at 0,0.
        int originalWidth = x;
        int originalHeight = y;

        // save the current dimensions
        int widthBackup = Math.max(0, getWidth());
        // Size before layout, floored at 0. A positive value caps wrap-content growth in the clamp
        // step below; 0 turns clamping off.
        int heightBackup = Math.max(0, getHeight());
        widthClamped = false;
        heightClamped = false;

        // A nested container is positioned at its offsets before solving, while a root is moved to
        // the origin.
        if (parent != null) {
            if (measurer == null) {
                measurer = new Measurer(this);
            }
            measurer.setup(this);
            setX(offsetX);
            setY(offsetY);
            applyOffsets();
            updateFromRows(this.solver.getCache());
        } else {
            this.x = 0;
            this.y = 0;
        }

        // Level 0 turns solver optimization off. Any other level first resets solver variables
        // (unless bit 8 is set) and prepares the layout.
        if (optimizationLevel != 0) {
            if (!hasOption(8)) {
                resetChildren();
            }
            prepareLayout();
            solver.optimize = true;
        } else {
            solver.optimize = false;
        }
        // The caller's behaviours are kept so they can be put back if later passes overwrite them
        // with FIXED or WRAP_CONTENT.
        DimensionBehaviour verticalDimensionBehaviour = dimensionBehaviour[1];
        DimensionBehaviour horizontalDimensionBehaviour = dimensionBehaviour[0];
        // Chain heads from a previous call are dropped before addToSolver gathers new ones.
        clearChains();

        int childCount = children.size();
        // Nested TreeNodes are laid out first, so their sizes are known when this system is built.
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget widget = children.get(i);
            if (widget instanceof TreeNode) {
                TreeNode container = (TreeNode)widget;
                container.updateAll();
            }
        }
        boolean needsSolve = true;
        int n = 0;
        boolean invalidated = false;
        // Each pass rebuilds the system from scratch. Another pass runs when a size was changed;
        // the growth step is only tried while fewer than 8 passes have run.
        while (needsSolve) {
            n++;
            try {
                solver.reset();
                needsSolve = addToSolver(solver);
                if (needsSolve) {
                    solver.minimize();
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("EXCEPTION : " + e);
            }
            if (needsSolve) {
                // Reads sizes back and sets optimizerFlags[2] when any match-constraint child
                // ended below its minimum.
                updateSolverChildren(solver, Optimizer.optimizerFlags);
            } else {
                // When nothing was added, sizes are read here instead, and the first
                // match-constraint child found below its minimum sets the same flag.
                updateFromSolver(solver);
                for (int i = 0; i < childCount; i++) {
                    ConstraintWidget widget = children.get(i);

                    if (widget.dimensionBehaviour[0] == DimensionBehaviour.MATCH_CONSTRAINT &&
                            widget.getWidth() < widget.getMinWidth()) {
                        Optimizer.optimizerFlags[2] = true;
                        break;
                    } else if (widget.dimensionBehaviour[1] == DimensionBehaviour.MATCH_CONSTRAINT &&
                            widget.getHeight() < widget.getMinHeight()) {
                        Optimizer.optimizerFlags[2] = true;
                        break;
                    }
                }
            }

            // Check the flags if we need another solve
            if (n < 8 && Optimizer.optimizerFlags[2]) {
                // A child fell below its minimum, so a wrap-content container grows to enclose
                // every child's right and bottom edge, but never below minWidth or minHeight.
                // Example: children reaching x 120, with a width of 100 and a minWidth of 0, give
                // maxX 120, so the width becomes 120 and another pass runs.
                int maxX = 0;
                int maxY = 0;
                for (int i = 0; i < childCount; i++) {
                    ConstraintWidget widget = children.get(i);
                    maxX = Math.max(maxX, widget.x + widget.getWidth());
                    maxY = Math.max(maxY, widget.y + widget.getHeight());
                }
                maxX = Math.max(minWidth, maxX);
                maxY = Math.max(minHeight, maxY);
                if (horizontalDimensionBehaviour == DimensionBehaviour.WRAP_CONTENT && getWidth() < maxX) {
                    setWidth(maxX);
                    dimensionBehaviour[0] = DimensionBehaviour.WRAP_CONTENT;
                    needsSolve = true;
                    invalidated = true;
                } else {
                    // The horizontal check sets needsSolve first. The vertical check can only turn
                    // it back on, so growth on either axis causes another pass.
                    needsSolve = false;
                }
                if (verticalDimensionBehaviour == DimensionBehaviour.WRAP_CONTENT) {
                    if (getHeight() < maxY) {
                        setHeight(maxY);
                        dimensionBehaviour[1] = DimensionBehaviour.WRAP_CONTENT;
                        needsSolve = true;
                        invalidated = true;
                    }
                }
            } else {
                needsSolve = false;
            }
            // A size below minWidth or minHeight is raised to it and made FIXED, which forces
            // another pass; for example, width 80 with minWidth 100 becomes 100.
            int maxX = Math.max(minWidth, getWidth());
            if (maxX > getWidth()) {
                setWidth(maxX);
                dimensionBehaviour[0] = DimensionBehaviour.FIXED;
                needsSolve = true;
                invalidated = true;
            }
            int maxY = Math.max(minHeight, getHeight());
            if (maxY > getHeight()) {
                setHeight(maxY);
                dimensionBehaviour[1] = DimensionBehaviour.FIXED;
                needsSolve = true;
                invalidated = true;
            }
            // Clamping is tried only if no pass has changed the size so far. invalidated never
            // goes back to false, so once a size changes, clamping is skipped for the rest of this
            // call.
            if (!invalidated) {
                // Example: widthBackup 200 and a solved wrap-content width of 250 set
                // widthClamped, fix the width at 200 and solve again.
                if (dimensionBehaviour[0] == DimensionBehaviour.WRAP_CONTENT && widthBackup > 0) {
                    if (getWidth() > widthBackup) {
                        widthClamped = true;
                        dimensionBehaviour[0] = DimensionBehaviour.FIXED;
                        setWidth(widthBackup);
                        needsSolve = true;
                        invalidated = true;
                    }
                }
                if (dimensionBehaviour[1] == DimensionBehaviour.WRAP_CONTENT && heightBackup > 0) {
                    if (getHeight() > heightBackup) {
                        heightClamped = true;
                        dimensionBehaviour[1] = DimensionBehaviour.FIXED;
                        setHeight(heightBackup);
                        needsSolve = true;
                        invalidated = true;
                    }
                }
            }
        }
        // The minimum-floored size is read before measurer.finish, then offset and extra are
        // added; for example, width 100, offsetX 8 and extraWidth 4 give 112.
        if (parent != null) {
            int width = Math.max(minWidth, getWidth());
            int height = Math.max(minHeight, getHeight());
            measurer.finish(this);
            setWidth(width + offsetX + extraWidth);
            setHeight(height + offsetY + extraHeight);
        } else {
            x = originalWidth;
            y = originalHeight;
        }
        // Behaviours overwritten during the passes are restored, so the next updateAll starts from
        // the caller's settings.
        if (invalidated) {
            dimensionBehaviour[0] = horizontalDimensionBehaviour;
            dimensionBehaviour[1] = verticalDimensionBehaviour;
        }
        updateFromRows(this.solver.getCache());
        // Only the root pushes the final layout out through applyLayoutToRoot.
        if (this == findRoot()) {
            applyLayoutToRoot();
        }
    }

    /**
     * Reset the solver variables and propagate the optimization level
     */
    public void resetResolution() {
        resetChildren();
        propagateOptimizationLevel(optimizationLevel);
    }

    public void resetAnchors() {

        ConstraintAnchor left = getAnchor(ConstraintAnchor.ConstraintType.LEFT);
        ConstraintAnchor top = getAnchor(ConstraintAnchor.ConstraintType.TOP);

        left.getSolverVariable().resolveTo(null,0.0f);
        top.getSolverVariable().resolveTo(null,0.0f);

    }

    /**
     * Reset all the children's solver variables
     */
    public void resetChildren() {
        // Resets this container's variables, then those of each direct child; grandchildren are
        // not visited here.
        int childCount = children.size();
        resetSolverVariables();
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget widget = children.get(i);
            widget.resetSolverVariables();
        }
    }

    /**
     * Update the solver
     * @param system current linear system
     * @param flags the flags to set in case of invalidation
     */
    public void updateSolverChildren(LinearSystem system, boolean[] flags) {
        // Slot 2 is cleared first so that it reflects only this pass. Unlike the check in
        // updateAll, every child is examined, with no stop at the first match.
        flags[2] = false;
        updateFromSolver(system);
        int childCount = children.size();
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget widget = children.get(i);
            widget.updateFromSolver(system);
            if (widget.dimensionBehaviour[0] == DimensionBehaviour.MATCH_CONSTRAINT &&
                    widget.getWidth() < widget.getMinWidth()) {
                flags[2] = true;
            }
            if (widget.dimensionBehaviour[1] == DimensionBehaviour.MATCH_CONSTRAINT &&
                    widget.getHeight() < widget.getMinHeight()) {
                flags[2] = true;
            }
        }
    }

    /**
     * Set the layout as virtual
     *
     * @param value set to true if the container is virtual
     */
    public void setVirtualLayout(boolean value) {
        virtualLayout = value;
    }

    /**
     * Add this container to the solver
     *
     * @param system the linear system we will add to
     * @return true if we added it
     */
    public boolean addToSolver(LinearSystem system) {
        // Order: the container's own chains, then each child, then the chain constraints for the
        // registered heads.
        addToSolverChains(system);
        int childCount = children.size();
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget widget = children.get(i);
            // A nested wrap-content container is added as FIXED on that axis, so its current size
            // is held in this system. Its behaviour is restored right after, so its own layout
            // still sees wrap-content.
            if (widget instanceof ConstraintWidgetContainer) {
                DimensionBehaviour horizontalBehaviour = widget.dimensionBehaviour[0];
                DimensionBehaviour verticalBehaviour = widget.dimensionBehaviour[1];
                if (horizontalBehaviour == DimensionBehaviour.WRAP_CONTENT) {
                    widget.setHorizontalDimension(DimensionBehaviour.FIXED);
                }
                if (verticalBehaviour == DimensionBehaviour.WRAP_CONTENT) {
                    widget.setVerticalDimension(DimensionBehaviour.FIXED);
                }
                widget.addToSolver(system);
                if (horizontalBehaviour == DimensionBehaviour.WRAP_CONTENT) {
                    widget.setHorizontalDimension(horizontalBehaviour);
                }
                if (verticalBehaviour == DimensionBehaviour.WRAP_CONTENT) {
                    widget.setVerticalDimension(verticalBehaviour);
                }
            } else {
                // Other children go through Optimizer.apply before their own constraints are
                // added.
                Optimizer.apply(this, system, widget);
                widget.addToSolver(system);
            }
        }
        // Chain constraints run only for axes that have registered heads; 0 is horizontal and 1 is
        // vertical, as in addChain.
        if (horizontalChainCount > 0) {
            ChainConstraints.applyChainConstraints(this, system, 0);
        }
        if (verticalChainCount > 0) {
            ChainConstraints.applyChainConstraints(this, system, 1);
        }
        // This method always returns true, so updateAll minimizes after building the system.
        return true;
    }

    /**
     * Return the optimization level
     * @return the optimization level
     */
    public int getOptimizationLevel() {
        return optimizationLevel;
    }

    /**
     * @see ConstraintWidget#propagateOptimizationLevel(int)
     *
     * @param optimizationLevel the optimization level
     */
    @Override
    public void propagateOptimizationLevel(int optimizationLevel) {
        // Each child's override is called, so nested containers pass the level down through their
        // whole subtree.
        super.propagateOptimizationLevel(optimizationLevel);
        int childCount = children.size();
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget widget = children.get(i);
            widget.propagateOptimizationLevel(optimizationLevel);
        }
    }

    /**
     * Each axis is resolved unless it is wrap-content or has no resolution. The horizontal
     * resolution receives orientation and the vertical one receives layoutBound.
     */
    public void applyMatchSizes(int orientation, int layoutBound) {
        if (dimensionBehaviour[0] != DimensionBehaviour.WRAP_CONTENT && horizontalResolution != null) {
            horizontalResolution.resolve(orientation);
        }
        if (dimensionBehaviour[1] != DimensionBehaviour.WRAP_CONTENT && verticalResolution != null) {
            verticalResolution.resolve(layoutBound);
        }
    }

    /**
     * Utility method to check if the container has a given layout flag enabled
     *
     * @param optimization the flag to check
     * @return true if set
     */
    public boolean hasOption(int optimization) {
        // True only when every bit of optimization is set in the level. With level 3, hasOption(1)
        // and hasOption(3) are true, hasOption(8) is false, and hasOption(0) is always true.
        return (optimizationLevel & optimization) == optimization;
    }

    /**
     * @see ConstraintWidget#reset
     */
    @Override
    public void reset() {
        // The solver and the offsets are cleared before the superclass reset.
        solver.reset();
        offsetX = 0;
        extraWidth = 0;
        offsetY = 0;
        extraHeight = 0;
        super.reset();
    }

    /**
     * Set the new optimization level.
     *
     * @param level the new optimization level
     */
    public void setOptimizationLevel(int level) {
        optimizationLevel = level;
    }

}
