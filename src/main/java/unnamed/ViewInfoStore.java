/*
 * Tracks, for each RecyclerView holder, what was recorded about it across a layout pass, and hands
 * the results to a callback. mLayoutHolderMap keeps one InfoRecord per holder, and its FLAG_* bits
 * say which appear, change, pre-layout and post-layout data exist. The add and mark methods create
 * records on demand and set bits, the pop methods take data back out, and process drains every
 * record into a ProcessCallback. InfoRecord objects come from and return to the static sPool, so a
 * record must not be used after recycle.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class ViewInfoStore {

    /**
     * Layout bookkeeping for each tracked ViewHolder.
     */
    final gf<RecyclerView.y, InfoRecord> mLayoutHolderMap = new gf<>();

    /**
     * ViewHolders stored under a long key.
     */
    final gk<RecyclerView.y> mOldChangedHolders = new gk<>();

    /**
     * Clears the state and all existing tracking data
     */
    public void clear() {
        mLayoutHolderMap.clear();
        mOldChangedHolders.clear();
    }
    
    /**
     * Adds the item information to the prelayout tracking
     * @param holder The ViewHolder whose information is being saved
     * @param info The information to save
     */
    public void addPreInfo(RecyclerView.y holder, RecyclerView.f.c info) {
        // Reuses an existing record, so pre-layout data joins any appear, change or post data
        // already stored for the holder.
        InfoRecord record = mLayoutHolderMap.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            mLayoutHolderMap.put(holder, record);
        }
        record.preInfo = info;
        record.flags |= FLAG_PRE;
    }

    public boolean isAppearing(RecyclerView.y holder) {
        final InfoRecord record = mLayoutHolderMap.get(holder);
        // True only while FLAG_APPEAR is set; a holder with no record counts as not appearing.
        return record != null && ((record.flags & FLAG_APPEAR) != 0);
    }

    private RecyclerView.f.c popFromLayoutStep(RecyclerView.y holder, int flag) {
        // A negative index means the holder has no record, so there is nothing to pop.
        final int index = mLayoutHolderMap.indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        final InfoRecord record = mLayoutHolderMap.valueAt(index);
        // Pops only when the requested bit is set; otherwise null is returned and the record is
        // left as it is.
        if (record != null && (record.flags & flag) != 0) {
            record.flags &= ~flag;
            final RecyclerView.f.c info;
            if (flag == FLAG_PRE) {
                info = record.preInfo;
            } else if (flag == FLAG_POST) {
                info = record.postInfo;
            } else {
                throw new IllegalArgumentException("Must provide flag PRE or POST");
            }
            // if no pre or post flag is left, clear.
            if ((record.flags & (FLAG_PRE | FLAG_POST)) == 0) {
                // info was read above because recycle nulls preInfo and postInfo. With flags
                // PRE|POST (12), popping PRE leaves 8 and keeps the record; popping POST next
                // leaves 0, so the record is removed and recycled. A record with flags 5 also
                // loses its entry after PRE is popped, even though FLAG_APPEAR is still set.
                mLayoutHolderMap.removeAt(index);
                InfoRecord.recycle(record);
            }
            return info;
        }
        return null;
    }

    public RecyclerView.y getHolderByKey(long key) {
        return mOldChangedHolders.get(key);
    }

    public boolean isInPreLayout(RecyclerView.y holder) {
        final InfoRecord record = mLayoutHolderMap.get(holder);
        return record != null && (record.flags & FLAG_PRE) != 0;
    }

    public RecyclerView.f.c popPreInfo(RecyclerView.y holder) {
        return popFromLayoutStep(holder, FLAG_PRE);
    }

    public RecyclerView.f.c popPostInfo(RecyclerView.y holder) {
        return popFromLayoutStep(holder, FLAG_POST);
    }

    /**
     * Bits of {@link InfoRecord#flags}
     */
    static final int FLAG_APPEAR = 1;
    /**
     * Each flag is a separate bit (APPEAR 1, CHANGE 2, PRE 4, POST 8), so any combination fits in
     * flags without overlap.
     */
    static final int FLAG_CHANGE = 1 << 1;
    static final int FLAG_PRE    = 1 << 2;
    static final int FLAG_POST   = 1 << 3;

    /**
     * Stores the state of a tracked ViewHolder. The set flags indicate which information
     * has been recorded.
     */
    static class InfoRecord {
        /**
         * Combination of the FLAG_* bits
         */
        int flags;

        /**
         * Information recorded for the pre and the post layout step.
         */
        RecyclerView.f.c preInfo, postInfo;

        private InfoRecord() {
        }

        static InfoRecord obtain() {
            // A record from sPool is reused when J yields one; otherwise a fresh record is
            // allocated.
            InfoRecord record = sPool.J();
            return record == null ? new InfoRecord() : record;
        }

        static void recycle(InfoRecord record) {
            // Fields are reset before the record goes back to sPool, so a reused record starts
            // with no flags and no info.
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            sPool.f(record);
        }
        static gp.a<InfoRecord> sPool = new gp.b<>(20);
        /**
         * Takes records out of sPool until J returns null, which leaves it empty; onDetach calls
         * it.
         */
        static void clearPool() {
            //noinspection StatementWithEmptyBody
            while (sPool.J() != null);
        }
    }

    /**
     * Removes a ViewHolder from all step records.
     * @param holder The ViewHolder that we are going to stop tracking.
     */
    public void removeHolder(RecyclerView.y holder) {
        // remove from the keyed holders
        for (int i = mOldChangedHolders.size() - 1; i >= 0; i--) {
            // Scans from the end and stops at the first identity match, so only one key mapping to
            // this holder is removed.
            if (holder == mOldChangedHolders.valueAt(i)) {
                mOldChangedHolders.removeAt(i);
                break;
            }
        }

        // remove from layout holder map as well.
        InfoRecord record = mLayoutHolderMap.remove(holder);
        if (record != null) {
            InfoRecord.recycle(record);
        }
    }

    public void markAppearing(RecyclerView.y holder) {
        InfoRecord record = mLayoutHolderMap.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            mLayoutHolderMap.put(holder, record);
        }
        record.flags |= FLAG_APPEAR;
    }

    public void unmarkAppearing(RecyclerView.y holder) {
        final InfoRecord record = mLayoutHolderMap.get(holder);
        if (record == null) {
            return;
        }
        record.flags &= ~FLAG_APPEAR;
    }

    public void discardAppearing(RecyclerView.y holder) {
        final InfoRecord record = mLayoutHolderMap.get(holder);
        if (record == null) {
            return;
        }
        record.flags &= ~FLAG_APPEAR;
    }

    public void addPostInfo(RecyclerView.y holder, RecyclerView.f.c info) {
        InfoRecord record = mLayoutHolderMap.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            mLayoutHolderMap.put(holder, record);
        }
        record.postInfo = info;
        record.flags |= FLAG_POST;
    }

    /**
     * Stores a ViewHolder under the given key.
     *
     * @param key The key to be used to find the ViewHolder.
     * @param holder The ViewHolder to store.
     *
     * @see #removeHolder(RecyclerView.y)
     */
    public void putHolderByKey(long key, RecyclerView.y holder) {
        mOldChangedHolders.put(key, holder);
    }

    public void addChangeInfo(RecyclerView.y holder, RecyclerView.f.c info) {
        InfoRecord record = mLayoutHolderMap.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            mLayoutHolderMap.put(holder, record);
        }
        // Change info is stored in preInfo, so a later addPreInfo on the same holder overwrites
        // it, and the other way round.
        record.flags |= FLAG_CHANGE;
        record.preInfo = info;
    }

    public void process(ProcessCallback callback) {
        // Visits indices from last to first, takes each record out of the map as it is handled,
        // and recycles each record after its callback.
        for (int index = mLayoutHolderMap.size() - 1; index >= 0; index --) {
            final RecyclerView.y viewHolder = mLayoutHolderMap.keyAt(index);
            final InfoRecord record = mLayoutHolderMap.removeAt(index);
            // Checks run in order and the first match wins. Flags 3 (APPEAR|CHANGE) go to
            // processRemoved and 5 (APPEAR|PRE) to processPreLayout with both infos. 14
            // (CHANGE|PRE|POST) goes to processPostLayout, 12 (PRE|POST) to processChange, 4 to
            // processPreLayout with a null post, and 8 to processPostLayout.
            if ((record.flags & (FLAG_APPEAR | FLAG_CHANGE)) == (FLAG_APPEAR | FLAG_CHANGE)) {
                callback.processRemoved(viewHolder);
            } else if ((record.flags & FLAG_APPEAR) != 0) {
                // An appearing record with no preInfo is reported as removed instead.
                if (record.preInfo == null) {
                    callback.processRemoved(viewHolder);
                } else {
                    callback.processPreLayout(viewHolder, record.preInfo, record.postInfo);
                }
            } else if ((record.flags & (FLAG_CHANGE | FLAG_PRE | FLAG_POST)) == (FLAG_CHANGE | FLAG_PRE | FLAG_POST)) {
                callback.processPostLayout(viewHolder, record.preInfo, record.postInfo);
            } else if ((record.flags & (FLAG_PRE | FLAG_POST)) == (FLAG_PRE | FLAG_POST)) {
                callback.processChange(viewHolder, record.preInfo, record.postInfo);
            } else if ((record.flags & FLAG_PRE) != 0) {
                callback.processPreLayout(viewHolder, record.preInfo, null);
            } else if ((record.flags & FLAG_POST) != 0) {
                // A record with none of these combinations, such as CHANGE alone (2), reaches no
                // callback but is still recycled.
                callback.processPostLayout(viewHolder, record.preInfo, record.postInfo);
            }
            InfoRecord.recycle(record);
        }
    }

    public void onDetach() {
        // sPool is static, so this empties the record pool shared by every ViewInfoStore; records
        // still in mLayoutHolderMap are untouched.
        InfoRecord.clearPool();
    }

    /**
     * Receives each holder drained by process, with the infos chosen by its flags.
     */
    public interface ProcessCallback {

        void processPreLayout(RecyclerView.y viewHolder,
                              RecyclerView.f.c preInfo,
                              RecyclerView.f.c postInfo);

        void processPostLayout(RecyclerView.y viewHolder,
                               RecyclerView.f.c preInfo,
                               RecyclerView.f.c postInfo);

        void processChange(RecyclerView.y viewHolder,
                           RecyclerView.f.c preInfo,
                           RecyclerView.f.c postInfo);

        void processRemoved(RecyclerView.y viewHolder);
    }
}
