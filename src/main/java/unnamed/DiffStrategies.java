/*
 * Builds DiffStrategy objects that compare an old and a new list and return a DiffOutcome. The
 * outcome later replays the changes onto a ListUpdateCallback. createReplacing never compares
 * items. create takes shortcuts when one side is empty and otherwise runs DiffUtil with the given
 * item callback. The nested outcome classes each send one fixed notification or forward a
 * DiffResult.
 */
package unnamed;

import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import java.util.List;

public final class DiffStrategies {
  public static final DiffStrategies INSTANCE = new DiffStrategies();

  private DiffStrategies() {
  }

  /**
   * Replacing strategy won't create any move among changes and doesn't require items
   * to implement any equals or hash comparison.
   * It assumes that both lists were completely changed.
   *
   * @param <T> type of items
   * @return strategy instance
   */
  public static final <T> DiffStrategy<T> createReplacing() {
    return new DiffStrategy<T>() {
      @Override
      public DiffStrategy.DiffOutcome calculateDiff(List<? extends T> oldItems, List<? extends T> newItems) {
        Preconditions.checkNotNullParameter(oldItems, "oldItems");
        Preconditions.checkNotNullParameter(newItems, "newItems");
        // Sizes are captured when the diff is calculated, so later changes to the lists don't
        // change what is dispatched.
        final int oldSize = oldItems.size();
        final int newSize = newItems.size();
        return new DiffStrategy.DiffOutcome() {
          @Override
          public void dispatchUpdatesTo(ListUpdateCallback listUpdateCallback) {
            Preconditions.checkNotNullParameter(listUpdateCallback, "listUpdateCallback");
            // Example: old 5 and new 8 give onChanged(0, 5, null), then onInserted(5, 3). Old 8
            // and new 5 give onChanged(0, 5, null), then onRemoved(5, 3).
            new ChangedUpdate(Math.min(oldSize, newSize)).dispatchUpdatesTo(listUpdateCallback);
            if (newSize > oldSize) {
              listUpdateCallback.onInserted(oldSize, newSize - oldSize);
            } else if (oldSize > newSize) {
              listUpdateCallback.onRemoved(newSize, oldSize - newSize);
            }
          }
        };
      }
    };
  }

  public static final <T> DiffStrategy<T> create(DiffUtil.ItemCallback<T> itemCallback, boolean detectMoves) {
    Preconditions.checkNotNullParameter(itemCallback, "itemCallback");
    return new DiffStrategy<T>() {
      @Override
      public DiffStrategy.DiffOutcome calculateDiff(List<? extends T> oldItems, List<? extends T> newItems) {
        Preconditions.checkNotNullParameter(oldItems, "oldItems");
        Preconditions.checkNotNullParameter(newItems, "newItems");
        // A list going from empty to filled becomes a single insert at position 0, without running
        // DiffUtil. Two empty lists fall through to DiffUtil.
        if (oldItems.isEmpty() && !newItems.isEmpty()) {
          int size = newItems.size();
          return new InsertedUpdate(size);
        } else if (!detectMoves && !oldItems.isEmpty() && newItems.isEmpty()) {
          int size = oldItems.size();
          return new RemovedUpdate(size);
        } else {
          DiffUtil.ItemCallback callback = itemCallback;
          // The calculation runs synchronously on the calling thread, comparing items through the
          // given item callback.
          DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff((DiffUtil.Callback) new ItemDiffCallback(oldItems, newItems, callback), detectMoves);
          Preconditions.checkNotNullExpression(diffResult, "DiffUtil.calculateDiff(diffCallback, detectMoves)");
          return new DiffResultUpdate(diffResult);
        }
      }
    };
  }

  // Default-argument bridge: bit 1 of mask selects the default detectMoves = true.
  public static DiffStrategy create$default(DiffUtil.ItemCallback itemCallback, boolean detectMoves, int mask, Object marker) {
    return create(itemCallback, (mask & 2) != 0 ? true : detectMoves);
  }

  /**
   * Marks the first count positions as changed, with no payload. A count of 0 still sends a call.
   */
  static final class ChangedUpdate implements DiffStrategy.DiffOutcome {
    private final int count;

    public ChangedUpdate(int count) {
      this.count = count;
    }

    @Override
    public void dispatchUpdatesTo(ListUpdateCallback listUpdateCallback) {
      Preconditions.checkNotNullParameter(listUpdateCallback, "listUpdateCallback");
      listUpdateCallback.onChanged(0, this.count, null);
    }
  }

  /**
   * Reports count items inserted from position 0.
   */
  static final class InsertedUpdate implements DiffStrategy.DiffOutcome {
    private final int count;

    public InsertedUpdate(int count) {
      this.count = count;
    }

    @Override
    public void dispatchUpdatesTo(ListUpdateCallback listUpdateCallback) {
      Preconditions.checkNotNullParameter(listUpdateCallback, "listUpdateCallback");
      listUpdateCallback.onInserted(0, this.count);
    }
  }

  /**
   * Reports count items removed from position 0.
   */
  static final class RemovedUpdate implements DiffStrategy.DiffOutcome {
    private final int count;

    public RemovedUpdate(int count) {
      this.count = count;
    }

    @Override
    public void dispatchUpdatesTo(ListUpdateCallback listUpdateCallback) {
      Preconditions.checkNotNullParameter(listUpdateCallback, "listUpdateCallback");
      listUpdateCallback.onRemoved(0, this.count);
    }
  }

  /**
   * Forwards a full DiffUtil result computed beforehand.
   */
  static final class DiffResultUpdate implements DiffStrategy.DiffOutcome {
    private final DiffUtil.DiffResult diffResult;

    public DiffResultUpdate(DiffUtil.DiffResult diffResult) {
      Preconditions.checkNotNullParameter(diffResult, "diffResult");
      this.diffResult = diffResult;
    }

    @Override
    public void dispatchUpdatesTo(ListUpdateCallback listUpdateCallback) {
      Preconditions.checkNotNullParameter(listUpdateCallback, "listUpdateCallback");
      this.diffResult.dispatchUpdatesTo(listUpdateCallback);
    }
  }
}
