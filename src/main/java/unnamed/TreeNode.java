/*
 * A ConstraintWidget that owns an ordered list of child widgets and repeats its own operations on
 * them. f, ap and b(Cache) each run the superclass version first and then forward to every child.
 * addChild and removeChild keep the child list and each widget's a(...) link in step, and findRoot
 * follows the chain of ac() results.
 */
package unnamed;

import java.util.ArrayList;

public class TreeNode extends ConstraintWidget {
    /**
     * Every forwarding method walks this list by index with a size read up front, so it must not
     * change during those loops.
     */
    protected ArrayList<ConstraintWidget> children = new ArrayList<>();

    /**
     * Follows ac() from this node until it returns null, keeping the last
     * ConstraintWidgetContainer met. If the chain has none, the result is this node when it is a
     * container, else null. Example: this→A(container)→B(container)→null returns B.
     */
    public ConstraintWidgetContainer findRoot() {
        ConstraintWidget widget = ac();
        ConstraintWidgetContainer root = this instanceof ConstraintWidgetContainer ? (ConstraintWidgetContainer) this : null;
        while (widget != null) {
            ConstraintWidget nextWidget = widget.ac();
            if (widget instanceof ConstraintWidgetContainer) {
                root = (ConstraintWidgetContainer) widget;
            }
            widget = nextWidget;
        }
        return root;
    }

    @Override
    public void reset() {
        // Children are dropped before super.reset() runs, so the list is already empty during it.
        this.children.clear();
        super.reset();
    }

    @Override
    public void f(int x, int y) {
        super.f(x, y);
        // Each child receives this node's ai() and aj(), read after super.f has run.
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            ((ConstraintWidget) this.children.get(i)).f(ai(), aj());
        }
    }

    public void clearChildren() {
        this.children.clear();
    }

    /**
     * ap() already reaches every direct child; the loop then recurses into children that are
     * TreeNodes so nested nodes run updateAll too.
     */
    public void updateAll() {
        ap();
        if (this.children == null) {
            return;
        }
        int numChildren = this.children.size();
        for (int i = 0; i < numChildren; i++) {
            ConstraintWidget widget = (ConstraintWidget) this.children.get(i);
            if (widget instanceof TreeNode) {
                ((TreeNode) widget).updateAll();
            }
        }
    }

    @Override
    public void ap() {
        super.ap();
        if (this.children != null) {
            int numChildren = this.children.size();
            for (int i = 0; i < numChildren; i++) {
                ConstraintWidget widget = (ConstraintWidget) this.children.get(i);
                widget.f(ag(), ah());
                if (!(widget instanceof ConstraintWidgetContainer)) {
                    widget.ap();
                }
            }
        }
    }

    @Override
    public void b(Cache cache) {
        // The same cache object is passed to this node and to every child.
        super.b(cache);
        int numChildren = this.children.size();
        for (int i = 0; i < numChildren; i++) {
            ((ConstraintWidget) this.children.get(i)).b(cache);
        }
    }

    /**
     * Appends the widget, detaches it from the TreeNode returned by its ac(), then calls a(this).
     * The cast throws ClassCastException if ac() returns something that is not a TreeNode.
     */
    public void addChild(ConstraintWidget widget) {
        this.children.add(widget);
        if (widget.ac() != null) {
            ((TreeNode) widget.ac()).removeChild(widget);
        }
        widget.a(this);
    }

    /**
     * Removes the first occurrence only, and calls a(null) on the widget even if it was not in the
     * list.
     */
    public void removeChild(ConstraintWidget widget) {
        this.children.remove(widget);
        widget.a((ConstraintWidget) null);
    }
}
