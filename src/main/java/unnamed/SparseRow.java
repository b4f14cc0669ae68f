/*
 * Keeps one row's variables and float coefficients as a singly linked list threaded through three
 * parallel arrays. The list stays in ascending id order because every insert goes after the last
 * entry with a smaller id. setValue and addValue insert or update entries and double the arrays
 * when no slot is free. remove, and addValue when a sum reaches zero, unlink entries. Each
 * insertion also increments the variable's em and calls e with owner, and each removal decrements
 * em and may call f, so those calls stay paired with list membership. The remaining methods walk
 * the list, mapping ids to variables through system.dc.
 */
package unnamed;

import java.util.Arrays;

/**
 * Stores the variables of a row and their coefficients as a linked list kept in parallel arrays.
 **/
public class SparseRow {

    /**
     * Number of linked entries. Every walk stops after size steps as well as at -1.
     */
    int size = 0;

    /**
     * Current capacity of the three arrays, starting at 8 and doubled whenever an insert finds no
     * usable slot.
     */
    private int TABLE_SIZE = 8;
    private ah lastVariable = null;
    /**
     * variableIds, nextIndices and values are indexed by slot, not by list position. nextIndices
     * holds the slot of the following entry, or -1 at the end. remove sets a slot's id to -1 so a
     * later insert can find it. Slots never written still hold 0 from array creation.
     */
    private int[] variableIds = new int[TABLE_SIZE];
    private int[] nextIndices = new int[TABLE_SIZE];
    private float[] values = new float[TABLE_SIZE];
    /**
     * Slot of the first entry in id order, or -1 when the list is empty.
     */
    private int head = -1;
    /**
     * While full is false, tail is the highest slot handed out, so tail + 1 is the next fresh
     * slot. Once full, tail instead points at the slot most recently freed.
     */
    private int tail = -1;
    /**
     * Becomes true when tail reaches the end of the arrays, or when size fills them in setValue.
     * New entries then reuse freed slots instead of taking tail + 1.
     */
    private boolean full = false;
    /**
     * owner is passed to the e and f calls on variables; system supplies dc, which maps stored ids
     * back to variables.
     */
    private final ab owner;
    private final ac system;

    SparseRow(ab owner, ac system) {
        this.owner = owner;
        this.system = system;
    }

    /**
     * Judged only by v.em: em 0 or 1 is safe, em 2 is not.
     */
    private boolean isSafeToPivot(ah v, ae system) {
        if (v.em <= 1) {
            return true;
        }
        return false;
    }

    /**
     * Walks from head while tracking prev so the match can be unlinked by rerouting either head or
     * the previous node. Returns the removed coefficient, or 0 when the list is empty or v is
     * absent. The slot's value is left in place, so it can still be read after unlinking.
     */
    public final float remove(ah v, boolean removeFromDefinition) {
        if (lastVariable == v) {
            lastVariable = null;
        }
        if (head == -1) {
            return 0;
        }
        int current = head;
        int counter = 0;
        int prev = -1;
        while (current != -1 && counter < size) {
            if (variableIds[current] == v.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[prev] = nextIndices[current];
                }
                // v.em and size are decremented in every case; only the f call depends on this
                // flag.
                if (removeFromDefinition) {
                    v.f(owner);
                }
                v.em--;
                size--;
                variableIds[current] = -1;
                // Once the arrays are full, the freed slot becomes tail, so the next insert reuses
                // it directly instead of scanning.
                if (full) {
                    tail = current;
                }
                return values[current];
            }
            prev = current;
            current = nextIndices[current];
            counter++;
        }
        return 0;
    }


    /**
     * Returns an UNRESTRICTED variable when the row has one with a nonzero coefficient. Otherwise
     * it returns the restricted variable with the most negative coefficient, or null when neither
     * exists. Along the way, coefficients within 0.001 of zero are rewritten to 0 in place.
     */
    ah pickPivot(ae system) {
        int current = head;
        ah restrictedCandidate = null;
        int counter = 0;
        ah candidate = null;
        float pivotValue = 0;
        boolean unrestrictedBestIsSafe = false;

        float restrictedPivotValue = 0;
        boolean restrictedBestIsSafe = false;

        while (current != -1 && counter < size) {
            float value = values[current];
            ah v = this.system.dc[variableIds[current]];

            // Values strictly between -0.001 and 0.001 are stored as 0, and f is called with
            // owner. For example, 0.0004 and -0.0004 both become 0. The entry stays linked, and em
            // and size are unchanged.
            if (value < 0) {
                if (value > -0.001F) {
                    values[current] = 0;
                    v.f(owner);
                    value = 0;
                }
            } else if (value < 0.001F) {
                values[current] = 0;
                v.f(owner);
                value = 0;
            }
            if (value != 0) {

                // A strictly smaller value always takes over. A value that is not smaller takes
                // over only when the current best is unsafe and the new one is safe. Example: a =
                // 3 with em 2, then b = 5 with em 1, picks b; a later c = 1 with em 3 replaces b
                // again because 1 < 5.
                if (v.ej == ah.a.UNRESTRICTED) {
                    if (candidate == null || pivotValue > value) {
                        unrestrictedBestIsSafe = isSafeToPivot(v, system);
                        pivotValue = value;
                        candidate = v;
                    }
                    else if (!unrestrictedBestIsSafe && isSafeToPivot(v, system)) {
                        pivotValue = value;
                        candidate = v;
                        unrestrictedBestIsSafe = true;
                    }

                }
                else if ((candidate == null) && (value < 0)) {
                    if (restrictedCandidate == null || restrictedPivotValue > value) {
                        restrictedBestIsSafe = isSafeToPivot(v, system);
                        restrictedPivotValue = value;
                        restrictedCandidate = v;
                    }
                    else if (!restrictedBestIsSafe && isSafeToPivot(v, system)) {
                        restrictedPivotValue = value;
                        restrictedCandidate = v;
                        restrictedBestIsSafe = true;
                    }
                }
            }
            current = nextIndices[current];
            counter++;
        }
        if (candidate != null) {
            return candidate;
        }
        return restrictedCandidate;
    }

    /**
     * Finds the SLACK or ERROR variable with the most negative coefficient. Variables flagged in
     * avoid by id, and avoidV itself, are skipped. rp starts at 0, so only negative values can
     * win: coefficients -2 and -5 give the -5 variable. The result is null when none qualifies.
     */
    ah findSlackCandidate(boolean[] avoid, ah avoidV) {
        int current = head;
        int counter = 0;
        ah result = null;
        float rp = 0;
        while (current != -1 && counter < size) {
            if (values[current] < 0) {
                ah v = system.dc[variableIds[current]];
                if (avoid != null && avoid[v.id]) {
                    // skip
                } else if (v == avoidV) {
                    // skip
                } else if (v.ej == ah.a.SLACK || v.ej == ah.a.ERROR) {
                    float value = values[current];
                    if (value < rp) {
                        rp = value;
                        result = v;
                    }
                }
            }
            current = nextIndices[current];
            counter++;
        }
        return result;
    }

    /**
     * Divide the row values by a value
     */
    void divideAll(float value) {
        // Dividing by 0 yields infinite or NaN coefficients rather than an exception, as with any
        // float division.
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            values[current] /= value;
            current = nextIndices[current];
            counter++;
        }
    }

    /**
     * Replace the pivot variable of a row by the content of that row
     * @param header The row that's going to be updated
     * @param row The row that's going to be interpolated into header
     */
    final void updateFromRow(ab header, ab row, boolean removeFromDefinition) {
        // Takes the coefficient c of row.cV, removes that entry, adds every entry of row scaled by
        // c, and adds row.cW * c to header.cW. For example, c = 2 with row entries y:1 and z:-4
        // and row.cW = 3 adds y:2 and z:-8 and raises header.cW by 6. The scan restarts from head
        // after each substitution because remove and addValue relink the list. It ends once a full
        // pass finds no entry for row.cV.
        int current = head;

        boolean done;
        do {
            done = true;
            int counter = 0;
            while (current != -1 && counter < size) {
                if (variableIds[current] == row.cV.id) {
                    float value = values[current];
                    /* Remove the variable that is being replaced */
                    remove(row.cV, removeFromDefinition);

                    // row.cY must be a SparseRow, otherwise the cast throws ClassCastException.
                    SparseRow rowVariables = (SparseRow) row.cY;

                    /* Copy each variable/value from the row to replace and add it to current */
                    int current2 = rowVariables.head;
                    int counter2 = 0;
                    while (current2 != -1 && counter2 < rowVariables.size) {
                        // Adding rather than setting merges with entries already present. A sum
                        // that lands exactly on 0 drops that entry.
                        addValue(system.dc[rowVariables.variableIds[current2]], rowVariables.values[current2] * value, removeFromDefinition);
                        current2 = rowVariables.nextIndices[current2];
                        counter2++;
                    }

                    /* Update the constant of the row being updated with the value from the row being interpolated */
                    header.cW += row.cW * value;

                    /* Remove the row being updated from the pivot variable of the interpolated row */
                    if (removeFromDefinition) {
                        row.cV.f(header);
                    }

                    /* The list has changed, so scan it again from the head */
                    current = head;
                    done = false;
                    break;
                }
                current = nextIndices[current];
                counter++;
            }
        } while (!done);
    }

    /**
     * Substitutes every variable that has a defining row by the content of that row
     */
    void resolveRows(ab row, ab[] rows) {
        // Repeats until no entry's variable has ef other than -1, restarting from head after each
        // substitution because the list is relinked. v.ef must be a valid index into rows. For
        // each such entry, the coefficient is taken and the entry removed. row.cW grows by r.cW
        // times the coefficient, and r.cV.f(row) is called.
        int current = head;

        boolean done;
        do {
            done = true;
            int counter = 0;
            while (current != -1 && counter < size) {
                ah v = system.dc[variableIds[current]];
                if (v.ef != -1) {
                    float value = values[current];
                    remove(v, true);
                    ab r = rows[v.ef];
                    // When r.cZ is true, no entries are copied; only the constant update and the f
                    // call below apply.
                    if (r.cZ) {
                        // no definition
                    } else {
                        SparseRow rowVariables = (SparseRow) r.cY;
                        int current2 = rowVariables.head;
                        int counter2 = 0;
                        while (current2 != -1 && counter2 < rowVariables.size) {
                            addValue(system.dc[rowVariables.variableIds[current2]], rowVariables.values[current2] * value, true);
                            current2 = rowVariables.nextIndices[current2];
                            counter2++;
                        }
                    }
                    row.cW += r.cW * value;
                    r.cV.f(row);
                    current = head;
                    done = false;
                    break;
                }
                current = nextIndices[current];
                counter++;
            }
        } while (!done);
    }

    /**
     * Overwrites an existing coefficient without touching em or calling e. Passing 0 removes the
     * entry and calls f. Absent variables are inserted in id order.
     */
    public final void setValue(ah v, float value) {
        if (value == 0) {
            remove(v, true);
            return;
        }
        // With no entries, slot 0 is free, so the first entry always goes there.
        if (head == -1) {
            // empty list
            head = 0;
            values[head] = value;
            variableIds[head] = v.id;
            nextIndices[head] = -1;
            v.em++;
            v.e(owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int counter = 0;
        int prev = -1;
        while (current != -1 && counter < size) {
            if (variableIds[current] == v.id) {
                values[current] = value;
                // match
                return;
            }
            if (variableIds[current] < v.id) {
                prev = current;
            }
            current = nextIndices[current];
            counter++;
        }
        // Slot choice: tail + 1 while not full. When full, tail if it was freed, otherwise a scan
        // for the first id of -1 while size is below capacity. When nothing is found, the arrays
        // grow.
        int index = tail + 1;
        if (full) {
            if (variableIds[tail] == -1) {
                index = tail;
            } else {
                index = variableIds.length;
            }
        }
        if (index >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    index = i;
                    break;
                }
            }
        }
        // Growth example: with 8 slots in use, index becomes 8 and capacity 16. tail is set to 7
        // and is then incremented to 8 below, matching the slot just used.
        if (index >= variableIds.length) {
            index = variableIds.length;
            TABLE_SIZE *= 2;
            full = false;
            tail = index - 1;
            values = Arrays.copyOf(values, TABLE_SIZE);
            variableIds = Arrays.copyOf(variableIds, TABLE_SIZE);
            nextIndices = Arrays.copyOf(nextIndices, TABLE_SIZE);
        }
        variableIds[index] = v.id;
        values[index] = value;
        // prev is the last entry with a smaller id. Linking after it keeps ascending id order;
        // with no smaller id, the entry becomes the new head.
        if (prev != -1) {
            nextIndices[index] = nextIndices[prev];
            nextIndices[prev] = index;
        } else {
            nextIndices[index] = head;
            head = index;
        }
        v.em++;
        v.e(owner);
        size++;
        if (!full) {
            tail++;
        }
        if (size >= variableIds.length) {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Like setValue, but the value is added to an existing coefficient, and a value of 0 is
     * ignored. New variables are inserted in id order. removeFromDefinition only decides whether f
     * is called when an entry drops out.
     */
    final void addValue(ah v, float value, boolean removeFromDefinition) {
        if (value == 0f) {
            return;
        }
        if (head == -1) {
            // empty list
            head = 0;
            values[head] = value;
            variableIds[head] = v.id;
            nextIndices[head] = -1;
            v.em++;
            v.e(owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int counter = 0;
        int prev = -1;
        while (current != -1 && counter < size) {
            if (variableIds[current] == v.id) {
                values[current] += value;
                // match
                if (values[current] == 0) {
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[prev] = nextIndices[current];
                    }

                    if (removeFromDefinition) {
                        v.f(owner);
                    }
                    if (full) {
                        tail = current;
                    }
                    v.em--;
                    size--;
                }
                return;
            }
            if (variableIds[current] < v.id) {
                prev = current;
            }
            current = nextIndices[current];
            counter++;
        }
        int index = tail + 1;
        if (full) {
            if (variableIds[tail] == -1) {
                index = tail;
            } else {
                index = variableIds.length;
            }
        }
        if (index >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= variableIds.length) {
            index = variableIds.length;
            TABLE_SIZE *= 2;
            full = false;
            tail = index - 1;
            values = Arrays.copyOf(values, TABLE_SIZE);
            variableIds = Arrays.copyOf(variableIds, TABLE_SIZE);
            nextIndices = Arrays.copyOf(nextIndices, TABLE_SIZE);
        }
        variableIds[index] = v.id;
        values[index] = value;
        if (prev != -1) {
            nextIndices[index] = nextIndices[prev];
            nextIndices[prev] = index;
        } else {
            nextIndices[index] = head;
            head = index;
        }
        v.em++;
        v.e(owner);
        size++;
        if (!full) {
            tail++;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    final boolean contains(ah variable) {
        if (head == -1) {
            return false;
        }
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            if (variableIds[current] == variable.id) {
                return true;
            }
            current = nextIndices[current];
            counter++;
        }
        return false;
    }

    /**
     * Returns 0 for absent variables, so it cannot tell an absent variable from a zero
     * coefficient.
     */
    public final float getValue(ah variable) {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            if (variableIds[current] == variable.id) {
                return values[current];
            }
            current = nextIndices[current];
            counter++;
        }
        return 0;
    }

    /**
     * Calls f with owner for each variable still linked, then resets head, tail and full. The next
     * insert starts again at slot 0; the arrays keep their capacity, and later inserts overwrite
     * old contents.
     */
    public final void clear() {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            ah variable = system.dc[variableIds[current]];
            if (variable != null) {
                variable.f(owner);
            }
            current = nextIndices[current];
            counter++;
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    /**
     * index counts positions in list (id) order, not array slots. Each call walks from head, and
     * out-of-range indices give null.
     */
    final ah getVariableAt(int index) {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            if (counter == index) {
                return system.dc[variableIds[current]];
            }
            current = nextIndices[current];
            counter++;
        }
        return null;
    }

    /**
     * Same positional walk as getVariableAt; out-of-range indices give 0.
     */
    final float getValueAt(int index) {
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            if (counter == index) {
                return values[current];
            }
            current = nextIndices[current];
            counter++;
        }
        return 0;
    }

    @Override
    public String toString() {
        // Produces " -> value : variable" per entry in list order, or an empty string for an empty
        // row.
        String str = "";
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            str += " -> ";
            str += values[current] + " : ";
            str += system.dc[variableIds[current]];
            current = nextIndices[current];
            counter++;
        }
        return str;
    }

    void invert() {
        // Negates every coefficient in place without changing the list structure.
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            values[current] *= -1;
            current = nextIndices[current];
            counter++;
        }
    }
}
