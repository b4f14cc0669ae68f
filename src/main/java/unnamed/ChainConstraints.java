/*
 * Turns each horizontal or vertical chain of a container's widgets into LinearSystem rows and
 * constraints. applyChainConstraints picks the chain list and anchor offset for the orientation.
 * It hands each chain to Optimizer.applyChainOptimized when option 4 is set, and otherwise to
 * applyChainElement. That method walks the chain through two-way begin/end anchor links, links the
 * visible members through mNextChainWidget and the visible match-constraint members through
 * mMatchMembers, then adds weight ratio rows and the spread, spread-inside or packed placement
 * constraints. Both link fields are rewritten on every pass, so they describe only the latest pass
 * for that orientation.
 */
package unnamed;

class ChainConstraints {

  static void applyChainConstraints(ConstraintWidgetContainer constraintWidgetContainer,
                                    LinearSystem system, int orientation) {
    // offset indexes mListAnchors: orientation 0 uses anchors 0 and 1, any other value uses 2 and
    // 3, so offset is always the begin anchor and offset + 1 the end anchor.
    int offset;

    int chainsSize;
    ConstraintWidget[] chainsArray;
    if (orientation == 0) {
      offset = 0;
      chainsSize = constraintWidgetContainer.mHorizontalChainsSize;
      chainsArray = constraintWidgetContainer.mHorizontalChainsArray;
    } else {
      offset = 2;
      chainsSize = constraintWidgetContainer.mVerticalChainsSize;
      chainsArray = constraintWidgetContainer.mVerticalChainsArray;
    }
    // Each entry is the first widget of one chain; only the first chainsSize entries are read.
    for (int i = 0; i < chainsSize; i++) {
      ConstraintWidget first = chainsArray[i];
      // option 4 enables the optimized chain resolution
      if (constraintWidgetContainer.hasOption(4)) {
        boolean done = Optimizer.applyChainOptimized(constraintWidgetContainer, system, orientation,
            offset, first);
        // A false result means the optimizer left this chain unresolved, so it is built with the
        // full constraints below.
        if (done) {
          continue;
        }
      }
      applyChainElement(constraintWidgetContainer, system, orientation, offset, first);
    }
  }

  /**
   * Adds every constraint for the chain starting at first. The chain continues only while a
   * widget's end anchor targets a widget whose begin anchor targets it back, so a one-sided link
   * ends it; after the walk, widget holds the last element, visible or not.
   */
  static void applyChainElement(ConstraintWidgetContainer constraintWidgetContainer, LinearSystem system,
                                int orientation, int offset, ConstraintWidget first) {
    ConstraintWidget widget = first;
    // For a wrap-content container this adds error constraints tying each widget's begin to the
    // container's begin, each visible match-constraint widget's end to its own begin, and the
    // container's end to the last element's end.
    boolean isWrapContent = constraintWidgetContainer.mListDimensionBehaviors[orientation] ==
        ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;

    // The head carries the chain style and bias; a horizontal RTL chain is read from its far end
    ConstraintWidget head = widget;
    if (orientation == 0 && constraintWidgetContainer.isRtl()) {
      // The walk uses the same two-way link test as pass 1, so head ends on the element where pass
      // 1 will stop; pass 1 itself still starts from first.
      boolean found = false;
      while (!found) {
        ConstraintAnchor nextTarget = head.mListAnchors[offset + 1].mTarget;
        ConstraintWidget next = null;
        if (nextTarget != null) {
          next = nextTarget.mOwner;
          if (next.mListAnchors[offset].mTarget == null ||
              next.mListAnchors[offset].mTarget.mOwner != head) {
            next = null;
          }
        }
        if (next != null) {
          head = next;
        } else {
          found = true;
        }
      }
    }

    // chain styles: 0 = spread, 1 = spread inside, 2 = packed
    boolean isChainSpread;
    boolean isChainSpreadInside;
    boolean isChainPacked;
    // A style other than 0, 1 or 2 sets none of the flags; then only a chain with exactly one
    // visible widget gets placement constraints beyond pass 1 and pass 2.
    if (orientation == 0) {
      isChainSpread = head.mHorizontalChainStyle == 0;
      isChainSpreadInside = head.mHorizontalChainStyle == 1;
      isChainPacked = head.mHorizontalChainStyle == 2;
    } else {
      isChainSpread = head.mVerticalChainStyle == 0;
      isChainSpreadInside = head.mVerticalChainStyle == 1;
      isChainPacked = head.mVerticalChainStyle == 2;
    }
    // last is set once, to the first visible MATCH_CONSTRAINT widget, and heads the mMatchMembers
    // list; previous is that list's current tail, so it is never null when a later member is
    // appended.
    ConstraintWidget previous = null;
    ConstraintWidget last = null;
    // The first and last widgets whose visibility isn't 8; both stay null when every widget is
    // gone, which turns off all placement below.
    ConstraintWidget first_visible = null;
    ConstraintWidget last_visible = null;
    boolean done = false;

    // Pass 1 - Go over all elements and define the sizes / margins
    // for each element, as well as doing a first pass at the
    // connections
    int visibleWidgets = 0;
    // Sum of mChainWeights over the visible match-constraint widgets, used as the shared total in
    // pass 2; weights 1 and 3 give 4.
    float totalWeights = 0;
    while (done == false) {
      // Cleared first so the last visible widget, and every gone one, keep no link left over from
      // an earlier pass.
      widget.mNextChainWidget[orientation] = null;
      // 8 == GONE
      if (widget.getVisibility() != 8) {
        // if visible, update the visible chain
        if (last_visible != null) {
          last_visible.mNextChainWidget[orientation] = widget;
        }
        if (first_visible == null) {
          first_visible = widget;
        }
        last_visible = widget;
      }

      ConstraintAnchor begin = widget.mListAnchors[offset];
      int margin = begin.getMargin();

      // Except on first, a visible widget also adds the margin of the anchor its begin targets,
      // which belongs to the previous chain element; begin margin 8 and target margin 16 give 24.
      if (begin.mTarget != null && widget != first && widget.getVisibility() != 8) {
        margin += begin.mTarget.getMargin();
      }

      // Only in a packed chain, and not for first or the first visible widget, is the row below
      // made at strength 6; every other case uses 1.
      int strength = isChainPacked && widget != first && widget != first_visible ? 6 : 1;

      // The first visible widget gets strength 5 here and every other widget 6. An element whose
      // begin anchor is not connected adds none of these rows.
      if (begin.mTarget != null) {
        if (widget == first_visible) {
          system.addConstraintWithError(begin.mSolverVariable,
              begin.mTarget.mSolverVariable, margin, 5);
        } else {
          system.addConstraintWithError(begin.mSolverVariable,
              begin.mTarget.mSolverVariable, margin, 6);
        }

        system.createRowWithError(begin.mSolverVariable,
            begin.mTarget.mSolverVariable,
            margin, strength);
      }

      widget.mMatchMembers[orientation] = null;
      // Only visible MATCH_CONSTRAINT widgets count toward visibleWidgets and totalWeights, and
      // they are linked through mMatchMembers in chain order.
      if (widget.getVisibility() != 8 && widget.mListDimensionBehaviors[orientation] ==
          ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
        visibleWidgets++;
        totalWeights += widget.mChainWeights[orientation];
        if (last == null) {
          last = widget;
        } else {
          previous.mMatchMembers[orientation] = widget;
        }
        if (isWrapContent) {
          system.addConstraintWithError(widget.mListAnchors[offset + 1].mSolverVariable,
              widget.mListAnchors[offset].mSolverVariable, 0, 6);
        }
        previous = widget;
      }
      if (isWrapContent) {
        system.addConstraintWithError(widget.mListAnchors[offset].mSolverVariable,
            constraintWidgetContainer.mListAnchors[offset].mSolverVariable, 0, 6);
      }

      // move on to the next widget of the chain
      ConstraintAnchor nextTarget = widget.mListAnchors[offset + 1].mTarget;
      ConstraintWidget next = null;
      if (nextTarget != null) {
        next = nextTarget.mOwner;
        // The link counts only when the next widget's begin anchor points back to this widget;
        // otherwise the loop stops with widget as the chain's last element.
        if (next.mListAnchors[offset].mTarget == null ||
            next.mListAnchors[offset].mTarget.mOwner != widget) {
          next = null;
        }
      }
      if (next != null) {
        widget = next;
      } else {
        done = true;
      }
    }
    // When the last element's end is connected, the last visible widget's end gets a greater error
    // constraint to that target at the negated end margin, so margin 16 is passed as -16.
    if (last_visible != null) {
      if (widget.mListAnchors[offset + 1].mTarget != null) {
        ConstraintAnchor end = last_visible.mListAnchors[offset + 1];
        system.addGreaterError(end.mSolverVariable,
            widget.mListAnchors[offset + 1].mTarget.mSolverVariable, -end.getMargin(), 5);
      }
    }
    if (isWrapContent) {
      system.addConstraintWithError(constraintWidgetContainer.mListAnchors[offset + 1].mSolverVariable,
          widget.mListAnchors[offset + 1].mSolverVariable,
          widget.mListAnchors[offset + 1].getMargin(),
          6);
    }
    if (visibleWidgets > 0) {
      // Pass2 - While here, we can determine the sizes of match dimensions
      // based on the total size and weights
      ConstraintWidget last_visible_widget = last;
      // Walks the match list from its head, pairing each member with the next; n members add at
      // most n - 1 rows, and a single member adds none.
      while (last_visible_widget != null) {
        ConstraintWidget next = last_visible_widget.mMatchMembers[orientation];
        if (next != null) {  // we have at least 2
          float weight = last_visible_widget.mChainWeights[orientation];
          float nextWeight = next.mChainWeights[orientation];
          SolverVariable begin = last_visible_widget.mListAnchors[offset].mSolverVariable;
          SolverVariable end = last_visible_widget.mListAnchors[offset + 1].mSolverVariable;

          SolverVariable nextBegin = next.mListAnchors[offset].mSolverVariable;
          SolverVariable nextEnd = next.mListAnchors[offset + 1].mSolverVariable;

          int nextMatchType;
          int currentMatchType;
          if (orientation == 0) {
            currentMatchType = last_visible_widget.mHorizontalMatchType;
            nextMatchType = next.mHorizontalMatchType;
          } else {
            currentMatchType = last_visible_widget.mVerticalMatchType;
            nextMatchType = next.mVerticalMatchType;
          }
          // A ratio row is added only when both members of a pair have match type 0 or 3; any
          // other type skips that pair.
          boolean expand = (currentMatchType == 0 || currentMatchType == 3)
              && (nextMatchType == 0 || nextMatchType == 3);
          if (expand) {
            SolverRow row = system.createRow();
            // Both weights go in with the shared total, e.g. 1 and 3 over 4, against the begin and
            // end variables of the two widgets.
            row.addRatio(weight, totalWeights, nextWeight, begin, end, nextBegin,
                nextEnd);
            system.addRow(row);
          }

        }

        last_visible_widget = next;
      }
    }
    // Packed chains, and any chain with exactly one visible widget, are placed as one block:
    // head's bias is applied between the target of first's begin and the target of the last
    // element's end.
    if (first_visible != null && (first_visible == last_visible || isChainPacked)) {
      ConstraintAnchor beginAnchor = first.mListAnchors[offset];
      ConstraintAnchor endAnchor = widget.mListAnchors[offset + 1];

      SolverVariable begin = null;
      if (first.mListAnchors[offset].mTarget != null) {
        begin = first.mListAnchors[offset].mTarget.mSolverVariable;
      }
      SolverVariable end = null;
      if (widget.mListAnchors[offset + 1].mTarget != null) {
        end = widget.mListAnchors[offset + 1].mTarget.mSolverVariable;
      }
      // With one visible widget its own anchors replace first's begin and the last element's end,
      // so the block is just that widget.
      if (first_visible == last_visible) {
        beginAnchor = first_visible.mListAnchors[offset];
        endAnchor = first_visible.mListAnchors[offset + 1];
      }
      // Nothing is added unless both outer targets exist; the end margin always comes from the
      // last visible widget, not from the last element.
      if (begin != null && end != null) {
        float totalBias = orientation == 0 ?
            head.mHorizontalBiasPercent : head.mVerticalBiasPercent;
        int beginMargin = beginAnchor.getMargin();
        if (last_visible == null) {
          last_visible = widget;
        }
        int endMargin = last_visible.mListAnchors[offset + 1].getMargin();
        system.addConstraintFull(beginAnchor.mSolverVariable,
            begin, beginMargin,
            totalBias,
            end,
            endAnchor.mSolverVariable,
            endMargin,
            5);
      }
    } else if (isChainSpread && first_visible != null) {
      // Spread: each visible widget gets a 0.5-bias constraint at strength 4 centering it between
      // the end of the visible widget before it and the begin of the one after it. next_visible
      // trails one step behind inside_widget and starts equal to it.
      ConstraintWidget next_visible = first_visible;
      ConstraintWidget nextVisible;
      for (ConstraintWidget inside_widget = next_visible; inside_widget != null;
           inside_widget = nextVisible) {
        nextVisible = inside_widget.mNextChainWidget[orientation];
        if (nextVisible != null || inside_widget == last_visible) {
          ConstraintAnchor beginAnchor = inside_widget.mListAnchors[offset];
          SolverVariable left = beginAnchor.mSolverVariable;
          SolverVariable right = null;
          if (beginAnchor.mTarget != null) {
            right = beginAnchor.mTarget.mSolverVariable;
          }
          // From the second visible widget on, the left reference is the previous visible widget's
          // end; the first one instead uses the target of first's begin, which may be null.
          if (next_visible != inside_widget) {
            right = next_visible.mListAnchors[offset + 1].mSolverVariable;
          } else if (inside_widget == first_visible && next_visible == inside_widget) {
            if (first.mListAnchors[offset].mTarget == null) {
              right = null;
            } else {
              right = first.mListAnchors[offset].mTarget.mSolverVariable;
            }
          }

          int marginLeft = beginAnchor.getMargin();
          int marginRight = inside_widget.mListAnchors[offset + 1].getMargin();
          ConstraintAnchor anchor;
          SolverVariable nextLeft;
          SolverVariable nextRight;
          if (nextVisible != null) {
            anchor = nextVisible.mListAnchors[offset];
            nextLeft = anchor.mSolverVariable;
            if (anchor.mTarget != null) {
              nextRight = anchor.mTarget.mSolverVariable;
            } else {
              nextRight = null;
            }
          } else {
            // For the last visible widget the far reference is the last element's end target, even
            // when that element is gone, paired with the widget's own end.
            anchor = widget.mListAnchors[offset + 1].mTarget;
            nextLeft = anchor != null ? anchor.mSolverVariable : null;
            nextRight = inside_widget.mListAnchors[offset + 1].mSolverVariable;
          }
          // Inner gaps sum both adjoining margins, e.g. an end margin of 8 and a begin margin of 8
          // give 16; a missing variable below skips the widget.
          if (anchor != null) {
            marginRight += anchor.getMargin();
          }
          if (next_visible != null) {
            marginLeft += next_visible.mListAnchors[offset + 1].getMargin();
          }
          if (left != null && right != null && nextLeft != null && nextRight != null) {
            // The first and last visible widgets use only their own margin on the chain-end side,
            // not the summed one.
            system.addConstraintFull(left, right,
                inside_widget == first_visible
                    ? first_visible.mListAnchors[offset].getMargin() : marginLeft,
                0.5f,
                nextLeft,
                nextRight,
                inside_widget == last_visible
                    ? last_visible.mListAnchors[offset + 1].getMargin() : marginRight,
                4);
          }
        }
        next_visible = inside_widget;
      }
    } else if (isChainSpreadInside && first_visible != null) {
      // Spread inside: only the inner visible widgets, neither first nor last visible, get
      // 0.5-bias constraints between neighbours; the two outer ones are pinned to the chain ends
      // further down.
      ConstraintWidget next_visible = first_visible;
      ConstraintWidget inside_widget = next_visible;
      while (inside_widget != null) {
        ConstraintWidget nextVisible = inside_widget.mNextChainWidget[orientation];
        if (inside_widget != first_visible && inside_widget != last_visible && nextVisible != null) {
          if (nextVisible == last_visible) {
            // Clearing the successor makes the widget before last_visible use its own end and end
            // target on the far side, and ends the loop after it.
            nextVisible = null;
          }
          ConstraintAnchor beginAnchor = inside_widget.mListAnchors[offset];
          SolverVariable left = beginAnchor.mSolverVariable;
          SolverVariable right = null;
          if (beginAnchor.mTarget != null) {
            right = beginAnchor.mTarget.mSolverVariable;
          }
          right = next_visible.mListAnchors[offset + 1].mSolverVariable;

          int marginLeft = beginAnchor.getMargin();
          int marginRight = inside_widget.mListAnchors[offset + 1].getMargin();
          ConstraintAnchor anchor;
          SolverVariable nextLeft;
          SolverVariable nextRight;
          if (nextVisible != null) {
            anchor = nextVisible.mListAnchors[offset];
            nextLeft = anchor.mSolverVariable;
            if (anchor.mTarget != null) {
              nextRight = anchor.mTarget.mSolverVariable;
            } else {
              nextRight = null;
            }
          } else {
            anchor = inside_widget.mListAnchors[offset + 1].mTarget;
            if (anchor != null) {
              nextLeft = anchor.mSolverVariable;
            } else {
              nextLeft = null;
            }
            nextRight = inside_widget.mListAnchors[offset + 1].mSolverVariable;
          }
          if (anchor != null) {
            marginRight += anchor.getMargin();
          }
          if (next_visible != null) {
            marginLeft += next_visible.mListAnchors[offset + 1].getMargin();
          }
          if (left != null && right != null && nextLeft != null && nextRight != null) {
            system.addConstraintFull(left, right,
                marginLeft,
                0.5f,
                nextLeft,
                nextRight,
                marginRight,
                4);
          }
        }
        next_visible = inside_widget;
        inside_widget = nextVisible;
      }

      ConstraintAnchor beginAnchor = first_visible.mListAnchors[offset];
      ConstraintAnchor first_begin_target = first.mListAnchors[offset].mTarget;
      ConstraintAnchor last_right_widget = last_visible.mListAnchors[offset + 1];
      ConstraintAnchor last_right_target = widget.mListAnchors[offset + 1].mTarget;
      // With several visible widgets, the first one's begin is held to first's begin target and
      // the last one's end to the last element's end target, each at its margin and strength 5.
      if (first_begin_target != null) {
        if (first_visible != last_visible) {
          system.createRowWithError(beginAnchor.mSolverVariable,
              first_begin_target.mSolverVariable,
              beginAnchor.getMargin(),
              5);
        } else if (last_right_target != null) {
          // A single visible widget is instead centered at bias 0.5 between both targets, and gets
          // nothing here if either target is missing.
          system.addConstraintFull(beginAnchor.mSolverVariable,
              first_begin_target.mSolverVariable,
              beginAnchor.getMargin(),
              0.5f,
              last_right_widget.mSolverVariable,
              last_right_target.mSolverVariable,
              last_right_widget.getMargin(),
              5);
        }
      }
      if (last_right_target != null) {
        if (first_visible != last_visible) {
          system.createRowWithError(last_right_widget.mSolverVariable,
              last_right_target.mSolverVariable,
              -last_right_widget.getMargin(),
              5);
        }
      }
    }
    // Spread and spread-inside chains also get a whole-chain 0.5-bias constraint at strength 5
    // from the first visible widget's begin target to the last visible widget's end target, when
    // both targets exist.
    if ((isChainSpread || isChainSpreadInside) && first_visible != null) {
      ConstraintAnchor beginAnchor = first_visible.mListAnchors[offset];
      ConstraintAnchor last_right_widget = last_visible.mListAnchors[offset + 1];
      SolverVariable begin = null;
      SolverVariable end = null;
      if (beginAnchor.mTarget != null) {
        begin = beginAnchor.mTarget.mSolverVariable;
      }
      if (last_right_widget.mTarget != null) {
        end = last_right_widget.mTarget.mSolverVariable;
      }
      if (first_visible == last_visible) {
        beginAnchor = first_visible.mListAnchors[offset];
        last_right_widget = first_visible.mListAnchors[offset + 1];
      }
      if (begin != null && end != null) {
        int beginMargin = beginAnchor.getMargin();
        int endMargin = (last_visible == null ? widget : last_visible)
            .mListAnchors[offset + 1].getMargin();
        system.addConstraintFull(beginAnchor.mSolverVariable,
            begin,
            beginMargin,
            0.5f,
            end,
            last_right_widget.mSolverVariable,
            endMargin,
            5);
      }
    }
  }
}
