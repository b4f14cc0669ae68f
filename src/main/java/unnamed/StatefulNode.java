/*
 * Nodes form a tree of activity flags: activation notifies only direct children, while
 * invalidation clears the flag through every descendant.
 */
package unnamed;

import java.util.HashSet;

/**
 * Узел, который можно активировать, инвалидировать и продолжать на этом основании вложенную работу.
 */
public class StatefulNode {

  HashSet<StatefulNode> children = new HashSet<StatefulNode>(2);

  int state = 0; // 0 - non-active, 1 - active


  public void onActivate() {
  }

  public void addChild(StatefulNode child) {
    children.add(child);
  }

  public void activate() {

    state = 1;

    // Children get only the onActivate hook; their own state is not set here.
    for (StatefulNode neuron : children) {
      neuron.onActivate();
    }
  }

  public boolean isActive() {
    return (state == 1);
  }


  public void invalidate() {

    state = 0;

    // This recurses into all descendants, so the child graph must be acyclic.
    for (StatefulNode neuron : children) {
      neuron.invalidate();
    }
  }

  public void reset() {

    state = 0;
    // Children are dropped without being invalidated.
    children.clear();
  }
}
