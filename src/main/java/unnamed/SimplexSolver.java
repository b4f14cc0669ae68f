/*
 * Builds and solves a system of linear rows over variables, most of them bound to widget anchors.
 * Variables get ids from 1 upward through getVariable or the create methods, and each sits in
 * cache.buckets at its id. Each constraint method builds a SolverRow and passes it to addRow,
 * which folds in the existing rows and appends the result to rows[0..numRows). minimize runs
 * solveGoal: it folds the rows into the goal, runs dualOptimize to clear negative constants and
 * minimizeGoal to optimize, then copies each row constant into its pivot variable for
 * getVariableValue. reset sends rows and variables back to the cache pools.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public class SimplexSolver {
    /**
     * This field is static, so when createVariable doubles it, allVariables is also sized larger
     * in every instance built afterwards.
     */
    private static int maxVariableCount = 1000;
    /**
     * All instances share this field. Every counter update checks it for null first, so leaving it
     * null turns counting off.
     */
    public static SolverMetrics metrics;
    final CacheSet cache;
    private Goal goal;
    /**
     * Holds the highest id handed out. It is incremented before each use, so ids start at 1,
     * bucket 0 stays empty, and numColumns always equals lastVariableId + 1.
     */
    int lastVariableId;
    /**
     * When true, minimize skips solving if every row is a simple definition and only copies
     * constants into pivot variables.
     */
    public boolean optimize;
    /**
     * Scratch goal reused by addRow. initFrom overwrites it on each use.
     */
    private final Goal tempRow;
    private HashMap<String, SimplexVariable> variablesByName;
    /**
     * One flag per variable id, used by minimizeGoal. It is sized to rowCapacity and replaced when
     * the table grows, and minimizeGoal clears it before each use.
     */
    private boolean[] visited;
    /**
     * rowCapacity, tableLimit and rowLimit are always set together, so the row and column limits
     * both match the array lengths.
     */
    private int rowCapacity;
    private int tableLimit;
    /**
     * Only the first numRows slots are live. Later slots may still hold old rows, which appendRow
     * returns to the pool before it reuses the slot.
     */
    SolverRow[] rows;
    int numColumns;
    int numRows;
    private int rowLimit;
    /**
     * Holds every variable createVariable has made, so reset can return them all to
     * secondaryCache.
     */
    private SimplexVariable[] allVariables;
    private int allVariableCount;
    private SolverRow[] rowPool;

    public SimplexSolver() {
        this.lastVariableId = 0;
        this.variablesByName = null;
        this.rowCapacity = 32;
        this.tableLimit = this.rowCapacity;
        this.rows = null;
        this.optimize = false;
        this.visited = new boolean[this.rowCapacity];
        this.numColumns = 1;
        this.numRows = 0;
        this.rowLimit = this.rowCapacity;
        this.allVariables = new SimplexVariable[maxVariableCount];
        this.allVariableCount = 0;
        this.rowPool = new SolverRow[this.rowCapacity];
        this.rows = new SolverRow[this.rowCapacity];
        // This runs before cache is assigned. releaseRows reads cache only for non-null slots, and
        // the new array has none.
        releaseRows();
        this.cache = new CacheSet();
        // solveGoal casts the goal to SolverRow, so this goal object must be one.
        this.goal = new DecrementingHandler(this.cache);
        this.tempRow = new SolverRow(this.cache);
    }

    public static SolverMetrics getMetrics() {
        return metrics;
    }

    private void increaseTableSize() {
        // Doubles every size limit together, for example 32 to 64. rows and buckets keep their
        // entries, while visited starts again all false.
        this.rowCapacity *= 2;
        this.rows = Arrays.copyOf(this.rows, this.rowCapacity);
        this.cache.buckets = Arrays.copyOf(this.cache.buckets, this.rowCapacity);
        this.visited = new boolean[this.rowCapacity];
        this.tableLimit = this.rowCapacity;
        this.rowLimit = this.rowCapacity;
        if (metrics != null) {
            metrics.tableIncreases++;
            metrics.maxTableSize = Math.max(metrics.maxTableSize, this.rowCapacity);
            metrics.lastTableSize = metrics.maxTableSize;
        }
    }

    private void releaseRows() {
        // Walks the whole array, not just the first numRows slots, so stale rows past the live
        // range also go back to the pool.
        for (int i = 0; i < this.rows.length; i++) {
            if (this.rows[i] != null) {
                this.cache.primaryCache.release(this.rows[i]);
            }
            this.rows[i] = null;
        }
    }

    private void updateRowValues() {
        for (int i = 0; i < this.numRows; i++) {
            SolverRow r = this.rows[i];
            // Only pivot variables are updated. A variable that is in no row keeps its previous
            // value.
            r.pivotVariable.value = r.constant;
        }
    }

    /**
     * Primal pass. The goal picks an entering variable, a ratio test picks the leaving row, and
     * the row is pivoted, until no variable or no row qualifies. It returns the number of
     * iterations.
     */
    private final int minimizeGoal(Goal goal, boolean isTemporary) {
        if (metrics != null) {
            metrics.minimizeCalls++;
        }
        for (int i = 0; i < this.numColumns; i++) {
            this.visited[i] = false;
        }
        int count = 0;
        boolean done = false;
        while (!done) {
            if (metrics != null) {
                metrics.minimizeIterations++;
            }
            count++;
            // Caps the work at twice the column count. With numColumns 5, the method returns when
            // count reaches 10, after at most 9 pivots.
            if (count >= this.numColumns * 2) {
                return count;
            }
            if (goal.getCurrentVariable() != null) {
                this.visited[goal.getCurrentVariable().id] = true;
            }
            SimplexVariable enteringVariable = goal.getPivotCandidate(this, this.visited);
            if (enteringVariable != null) {
                // A candidate already seen in this pass ends the loop, so the same pivots are not
                // repeated in a cycle.
                if (this.visited[enteringVariable.id]) {
                    return count;
                }
                this.visited[enteringVariable.id] = true;
            }
            if (enteringVariable != null) {
                int pivotRowIndex = -1;
                float minRatio = Float.MAX_VALUE;
                for (int i2 = 0; i2 < this.numRows; i2++) {
                    SolverRow row = this.rows[i2];
                    // Rows pivoted on an unrestricted variable and simple definitions are never
                    // chosen. Of the other rows, only those with a negative coefficient on the
                    // entering variable bound it.
                    if (!(row.pivotVariable.type == SimplexVariable.Type.UNRESTRICTED || row.isSimpleDefinition || !row.containsVariable(enteringVariable))) {
                        float pivotValue = row.variables.getCoefficient(enteringVariable);
                        if (pivotValue < 0.0f) {
                            // Ratio test example: constant 4 with coefficient -2 gives 2, and
                            // constant 3 with coefficient -1 gives 3, so the first row is chosen.
                            // Strict less-than keeps the earliest row on ties.
                            float candidateRatio = (-row.constant) / pivotValue;
                            if (candidateRatio < minRatio) {
                                minRatio = candidateRatio;
                                pivotRowIndex = i2;
                            }
                        }
                    }
                }
                if (pivotRowIndex > -1) {
                    SolverRow pivotRow = this.rows[pivotRowIndex];
                    // The leaving variable is marked as being in no row before pivot replaces it.
                    // Afterwards the entering variable, now the row's pivot, takes this row index.
                    pivotRow.pivotVariable.rowIndex = -1;
                    if (metrics != null) {
                        metrics.pivots++;
                    }
                    pivotRow.pivot(enteringVariable);
                    pivotRow.pivotVariable.rowIndex = pivotRowIndex;
                    pivotRow.pivotVariable.updateReferences(pivotRow);
                    continue;
                }
            }
            done = true;
        }
        return count;
    }

    /**
     * Static helper that builds an unattached row, optionally starting it with a zero-strength
     * error term. The caller must still pass the row to addRow.
     */
    public static SolverRow createRowEquation(SimplexSolver system, SimplexVariable a, SimplexVariable b, SimplexVariable c, float slack, boolean withError) {
        SolverRow row = system.createRow();
        if (withError) {
            system.initRow(row);
        }
        return row.addWeightedSum(a, b, c, slack);
    }

    private SimplexVariable createVariable(SimplexVariable.Type type, String prefix) {
        // Reuses a pooled variable when one is available and resets it first, so its old state
        // does not carry over.
        SimplexVariable variable = this.cache.secondaryCache.acquire();
        if (variable == null) {
            variable = new SimplexVariable(type, prefix);
        } else {
            variable.reset();
        }
        variable.init(type, prefix);
        // Doubles the shared capacity when it is full, for example 1000 to 2000, copying the
        // existing entries.
        if (this.allVariableCount >= this.allVariables.length) {
            maxVariableCount *= 2;
            this.allVariables = Arrays.copyOf(this.allVariables, maxVariableCount);
        }
        this.allVariables[this.allVariableCount++] = variable;
        return variable;
    }

    private void initRow(SolverRow row) {
        row.addError(this, 0);
    }

    private final void updateFromRows(SolverRow row) {
        // Runs only when rows exist. It lets the row's variables take in the current rows, and
        // flags the row as a simple definition if no variables remain, which makes the pivot
        // searches skip it.
        if (this.numRows > 0) {
            row.variables.addToRows(row, this.rows);
            if (row.variables.size == 0) {
                row.isSimpleDefinition = true;
            }
        }
    }

    // Dual simplex pass over rows whose constant is still negative.
    private int dualOptimize(Goal goal) throws Exception {
        boolean applyDual;
        int count = 0;
        int rowIndex = 0;
        int pivotRowIndex;
        boolean done;
        // First looks for a row with a restricted pivot and a negative constant. If there is none,
        // nothing is pivoted and the method returns 0.
        while (true) {
            applyDual = true;
            if (rowIndex >= this.numRows) {
                applyDual = false;
                break;
            }
            SolverRow solverRow = this.rows[rowIndex];
            if (solverRow.pivotVariable.type != SimplexVariable.Type.UNRESTRICTED && solverRow.constant < 0.0f) {
                break;
            }
            rowIndex++;
        }
        if (!applyDual) {
            return 0;
        }
        done = false;
        while (!done) {
            if (metrics != null) {
                metrics.dualIterations++;
            }
            count++;
            pivotRowIndex = -1;
            int pivotCol = -1;
            float minRatio = Float.MAX_VALUE;
            int strength = 0;
            for (int i4 = 0; i4 < this.numRows; i4++) {
                SolverRow row = this.rows[i4];
                // Only rows with a restricted pivot and a negative constant count. Only columns
                // with a positive coefficient count, starting at 1 because bucket 0 is empty.
                if (!(row.pivotVariable.type == SimplexVariable.Type.UNRESTRICTED || row.isSimpleDefinition || row.constant >= 0.0f)) {
                    for (int j = 1; j < this.numColumns; j++) {
                        SimplexVariable candidate = this.cache.buckets[j];
                        float coefficient = row.variables.getCoefficient(candidate);
                        if (!(coefficient <= 0.0f)) {
                            for (int k = 0; k < 7; k++) {
                                float candidateRatio = candidate.strengths[k] / coefficient;
                                // A higher k always wins, so the first qualifying column drives
                                // strength to 6. After that only k == 6 matters, and a later
                                // column wins only with a smaller strengths[6] / coefficient. For
                                // example, 2 / 4 = 0.5 beats 3 / 2 = 1.5.
                                if ((candidateRatio < minRatio && k == strength) || k > strength) {
                                    strength = k;
                                    pivotCol = j;
                                    minRatio = candidateRatio;
                                    pivotRowIndex = i4;
                                }
                            }
                        }
                    }
                }
            }
            if (pivotRowIndex != -1) {
                SolverRow pivotRow = this.rows[pivotRowIndex];
                // Same bookkeeping as in minimizeGoal: the leaving variable loses its row index,
                // and the chosen column variable takes it after the pivot.
                pivotRow.pivotVariable.rowIndex = -1;
                if (metrics != null) {
                    metrics.pivots++;
                }
                pivotRow.pivot(this.cache.buckets[pivotCol]);
                pivotRow.pivotVariable.rowIndex = pivotRowIndex;
                pivotRow.pivotVariable.updateReferences(pivotRow);
            } else {
                done = true;
            }
            // Caps the work at half the column count, so pivots that keep finding a row cannot cycle forever.
            if (count > this.numColumns / 2) {
                done = true;
            }
        }
        return count;
    }

    private final void appendRow(SolverRow row) {
        // A slot at numRows can still hold an old row. That row goes back to the pool before the
        // slot is overwritten.
        if (this.rows[this.numRows] != null) {
            this.cache.primaryCache.release(this.rows[this.numRows]);
        }
        this.rows[this.numRows] = row;
        row.pivotVariable.rowIndex = this.numRows;
        this.numRows++;
        row.pivotVariable.updateReferences(row);
    }

    public SolverRow createRow() {
        // Reuses a pooled row after resetting it, or makes a new one bound to this cache.
        SolverRow row = this.cache.primaryCache.acquire();
        if (row == null) {
            row = new SolverRow(this.cache);
        } else {
            row.reset();
        }
        SimplexVariable.incrementUniqueId();
        return row;
    }

    public SimplexVariable createSlackVariable() {
        if (metrics != null) {
            metrics.slackVariables++;
        }
        // Grows the table before adding the new column, so the new id fits in buckets and visited.
        if (this.numColumns + 1 >= this.tableLimit) {
            increaseTableSize();
        }
        SimplexVariable variable = createVariable(SimplexVariable.Type.SLACK, null);
        this.lastVariableId++;
        this.numColumns++;
        variable.id = this.lastVariableId;
        this.cache.buckets[this.lastVariableId] = variable;
        return variable;
    }

    /**
     * Same steps as createSlackVariable; only the metrics counter differs.
     */
    public SimplexVariable createSlackForRow() {
        if (metrics != null) {
            metrics.slackForRows++;
        }
        if (this.numColumns + 1 >= this.tableLimit) {
            increaseTableSize();
        }
        SimplexVariable variable = createVariable(SimplexVariable.Type.SLACK, null);
        this.lastVariableId++;
        this.numColumns++;
        variable.id = this.lastVariableId;
        this.cache.buckets[this.lastVariableId] = variable;
        return variable;
    }

    public void minimize() throws Exception {
        if (metrics != null) {
            metrics.optimizeCalls++;
        }
        // With optimize set and every row a simple definition there is nothing to pivot, so values
        // are copied directly.
        if (this.optimize) {
            if (metrics != null) {
                metrics.optimizeAttempts++;
            }
            boolean fullySimple = true;
            int i = 0;
            while (true) {
                if (i >= this.numRows) {
                    break;
                } else if (!this.rows[i].isSimpleDefinition) {
                    fullySimple = false;
                    break;
                } else {
                    i++;
                }
            }
            if (fullySimple) {
                if (metrics != null) {
                    metrics.optimizeSkips++;
                }
                updateRowValues();
                return;
            }
        }
        solveGoal(this.goal);
    }

    public CacheSet getCache() {
        return this.cache;
    }

    public SimplexVariable createErrorVariable(int strength, String prefix) {
        if (metrics != null) {
            metrics.errorVariables++;
        }
        if (this.numColumns + 1 >= this.tableLimit) {
            increaseTableSize();
        }
        SimplexVariable variable = createVariable(SimplexVariable.Type.ERROR, prefix);
        this.lastVariableId++;
        this.numColumns++;
        variable.id = this.lastVariableId;
        // errorSign keeps the strength passed in. The variable is also added to the goal, so
        // minimizing takes it into account.
        variable.errorSign = strength;
        this.cache.buckets[this.lastVariableId] = variable;
        this.goal.addVariable(variable);
        return variable;
    }

    /**
     * Attaches a new error variable of the given strength with amount as its coefficient.
     */
    void addError(SolverRow solverRow, int amount, int strength) {
        solverRow.addVariableWithValue(createErrorVariable(strength, null), amount);
    }

    public void addConstraintFull(SimplexVariable a, SimplexVariable a2, int i, float ratio, SimplexVariable b, SimplexVariable b2, int i2, int strength) {
        SolverRow row = createRow();
        row.addBoundedCenter(a, a2, i, ratio, b, b2, i2);
        // Only a strength other than 6 gets an error term. The same test appears in the other
        // constraint builders.
        if (strength != 6) {
            row.addError(this, strength);
        }
        addRow(row);
    }

    public void addConstraintWithError(SimplexVariable a, SimplexVariable b, int i, int i2) {
        SolverRow row = createRow();
        SimplexVariable slack = createSlackVariable();
        slack.errorSign = 0;
        row.addSumEquality(a, b, slack, i);
        if (i2 != 6) {
            // The error coefficient is the negated slack coefficient cast to int. For example, a
            // slack coefficient of -1 gives 1.
            addError(row, (int) (row.variables.getCoefficient(slack) * -1.0f), i2);
        }
        addRow(row);
    }

    public void addRatioConstraint(SimplexVariable a, SimplexVariable b, SimplexVariable c, SimplexVariable d, float ratio, int i) {
        SolverRow row = createRow();
        row.addDifference(a, b, c, d, ratio);
        if (i != 6) {
            row.addError(this, i);
        }
        addRow(row);
    }

    public void addEqualityConstraint(SimplexVariable source, SimplexVariable target, boolean withError) {
        SolverRow row = createRow();
        SimplexVariable slack = createSlackVariable();
        slack.errorSign = 0;
        row.addSumEquality(source, target, slack, 0);
        if (withError) {
            addError(row, (int) (row.variables.getCoefficient(slack) * -1.0f), 1);
        }
        addRow(row);
    }

    /**
     * Builds two rows from the anchors of both widgets. The top/bottom pair takes sin(angle) *
     * distance and the left/right pair takes cos(angle) * distance, with angle in radians as
     * Math.sin expects. Angle 0 and distance 100 give 0 and 100.
     */
    public void addCircularConstraint(LayoutWidget widget, LayoutWidget otherWidget, float angle, int distance) {
        SimplexVariable left = getVariable(widget.getAnchor(WidgetAnchor.ConstraintType.LEFT));
        SimplexVariable top = getVariable(widget.getAnchor(WidgetAnchor.ConstraintType.TOP));
        SimplexVariable right = getVariable(widget.getAnchor(WidgetAnchor.ConstraintType.RIGHT));
        SimplexVariable bottom = getVariable(widget.getAnchor(WidgetAnchor.ConstraintType.BOTTOM));
        SimplexVariable otherLeft = getVariable(otherWidget.getAnchor(WidgetAnchor.ConstraintType.LEFT));
        SimplexVariable otherTop = getVariable(otherWidget.getAnchor(WidgetAnchor.ConstraintType.TOP));
        SimplexVariable otherRight = getVariable(otherWidget.getAnchor(WidgetAnchor.ConstraintType.RIGHT));
        SimplexVariable otherBottom = getVariable(otherWidget.getAnchor(WidgetAnchor.ConstraintType.BOTTOM));
        SolverRow row = createRow();
        double dw1 = (double) distance;
        row.addCenterDifference(top, bottom, otherTop, otherBottom, (float) (Math.sin((double) angle) * dw1));
        addRow(row);
        SolverRow row2 = createRow();
        row2.addCenterDifference(left, right, otherLeft, otherRight, (float) (Math.cos((double) angle) * dw1));
        addRow(row2);
    }

    /**
     * The steps run in order: the goal takes in the current rows, dualOptimize clears negative
     * constants, minimizeGoal pivots toward the goal, and only then are constants copied into
     * pivot variables.
     */
    void solveGoal(Goal goal) throws Exception {
        if (metrics != null) {
            metrics.solveCalls++;
            metrics.maxColumns = Math.max(metrics.maxColumns, this.numColumns);
            metrics.maxRows = Math.max(metrics.maxRows, this.numRows);
        }
        SolverRow rowGoal = (SolverRow) goal;
        updateFromRows(rowGoal);
        dualOptimize(goal);
        minimizeGoal(goal, false);
        updateRowValues();
    }

    public void addGreaterEquality(SimplexVariable source, SimplexVariable target, boolean withError) {
        SolverRow row = createRow();
        SimplexVariable slack = createSlackVariable();
        slack.errorSign = 0;
        row.addInequalityEqual(source, target, slack, 0);
        if (withError) {
            addError(row, (int) (row.variables.getCoefficient(slack) * -1.0f), 1);
        }
        addRow(row);
    }

    public void addGreaterError(SimplexVariable source, SimplexVariable target, int i, int strength) {
        SolverRow row = createRow();
        SimplexVariable slack = createSlackVariable();
        slack.errorSign = 0;
        row.addInequalityEqual(source, target, slack, i);
        if (strength != 6) {
            addError(row, (int) (row.variables.getCoefficient(slack) * -1.0f), strength);
        }
        addRow(row);
    }

    /**
     * A null row is ignored. The table grows first, because the row may take a slot and the
     * temporary path adds a column.
     */
    public void addRow(SolverRow solverRow) {
        if (solverRow == null) {
            return;
        }
        if (metrics != null) {
            metrics.addConstraintCalls++;
            if (solverRow.isSimpleDefinition) {
                metrics.trivialConstraints++;
            }
        }
        if (this.numRows + 1 >= this.rowLimit || this.numColumns + 1 >= this.tableLimit) {
            increaseTableSize();
        }
        boolean added = false;
        // A simple definition skips substitution and is appended as it is.
        if (!solverRow.isSimpleDefinition) {
            updateFromRows(solverRow);
            // A row that is left with nothing after substitution is dropped.
            if (solverRow.isEmpty()) {
                return;
            }
            solverRow.makePositive();
            if (solverRow.pivotIfUnresolved(this)) {
                // Temporarily pivot the row on a fresh slack variable and try to eliminate it again.
                SimplexVariable extraVariable = createSlackForRow();
                solverRow.pivotVariable = extraVariable;
                appendRow(solverRow);
                this.tempRow.initFrom(solverRow);
                minimizeGoal(this.tempRow, true);
                // If minimizing left the extra variable in no row, the row is moved onto another
                // candidate when it is still pivoted on the extra variable, and the last row slot
                // is given back.
                if (extraVariable.rowIndex == -1) {
                    if (solverRow.pivotVariable == extraVariable) {
                        SimplexVariable candidate = solverRow.pickPivot(extraVariable);
                        if (candidate != null) {
                            if (metrics != null) {
                                metrics.pivots++;
                            }
                            solverRow.pivot(candidate);
                        }
                    }
                    if (!solverRow.isSimpleDefinition) {
                        solverRow.pivotVariable.updateReferences(solverRow);
                    }
                    this.numRows--;
                }
                added = true;
            }
            // A row that fails this check is not appended. On the temporary path, though, the row
            // was already appended above.
            if (!solverRow.isPivotFeasible()) {
                return;
            }
        }
        if (!added) {
            appendRow(solverRow);
        }
    }

    /**
     * Unlike createRowEquation, this adds the row to the system and also returns it.
     */
    public SolverRow createRowWithError(SimplexVariable a, SimplexVariable b, int c, int d) {
        SolverRow row = createRow();
        row.addEquality(a, b, c);
        if (d != 6) {
            row.addError(this, d);
        }
        addRow(row);
        return row;
    }

    public SimplexVariable getVariable(Object obj) {
        SimplexVariable variable = null;
        if (obj == null) {
            return null;
        }
        // Grows the table first, because an anchor seen for the first time takes a new column.
        if (this.numColumns + 1 >= this.tableLimit) {
            increaseTableSize();
        }
        // Only WidgetAnchor objects map to variables. Any other non-null object yields null.
        if (obj instanceof WidgetAnchor) {
            WidgetAnchor anchor = (WidgetAnchor) obj;
            variable = anchor.getResolutionNode();
            if (variable == null) {
                anchor.resetResolution(this.cache);
                variable = anchor.getResolutionNode();
            }
            // A node gets a new id if it never had one, if its id is past the current range, or if
            // its bucket is empty, as after reset. A node that already had an id is reset first.
            if (variable.id == -1 || variable.id > this.lastVariableId || this.cache.buckets[variable.id] == null) {
                if (variable.id != -1) {
                    variable.reset();
                }
                this.lastVariableId++;
                this.numColumns++;
                variable.id = this.lastVariableId;
                variable.type = SimplexVariable.Type.UNRESTRICTED;
                this.cache.buckets[this.lastVariableId] = variable;
            }
        }
        return variable;
    }

    /**
     * Fixes variable to i. If the variable pivots a row that is a simple definition or has no
     * other variables, that row just takes i as its constant. Otherwise a new row is built and
     * added.
     */
    public void updateConstant(SimplexVariable variable, int i) {
        int index = variable.rowIndex;
        SolverRow row;
        if (variable.rowIndex != -1) {
            SolverRow existing = this.rows[index];
            if (existing.isSimpleDefinition) {
                existing.constant = (float) i;
                return;
            }
            if (existing.variables.size == 0) {
                existing.isSimpleDefinition = true;
                existing.constant = (float) i;
                return;
            }
            row = createRow();
            row.createRowConstant(variable, i);
        } else {
            row = createRow();
            row.setVariableConstant(variable, i);
        }
        addRow(row);
    }

    public int getVariableValue(Object obj) {
        // obj must be a WidgetAnchor. An anchor with no node yields 0.
        SimplexVariable variable = ((WidgetAnchor) obj).getResolutionNode();
        if (variable != null) {
            // Rounds half up for non-negative values: 3.5 gives 4 and 3.4 gives 3. The cast
            // truncates toward zero, so -2.7 gives -2.
            return (int) (variable.value + 0.5f);
        }
        return 0;
    }

    /**
     * Clears the per-solve state but keeps arrays and pools. Variables go back to secondaryCache,
     * buckets are emptied, ids restart at 1, and rows are released.
     */
    public void reset() {
        for (int i = 0; i < this.cache.buckets.length; i++) {
            SimplexVariable variable = this.cache.buckets[i];
            if (variable != null) {
                variable.reset();
            }
        }
        this.cache.secondaryCache.releaseAll(this.allVariables, this.allVariableCount);
        this.allVariableCount = 0;
        Arrays.fill(this.cache.buckets, null);
        if (this.variablesByName != null) {
            this.variablesByName.clear();
        }
        this.lastVariableId = 0;
        this.goal.clear();
        this.numColumns = 1;
        for (int i = 0; i < this.numRows; i++) {
            this.rows[i].isUnused = false;
        }
        releaseRows();
        this.numRows = 0;
    }

    /**
     * Target the solver pivots toward. minimizeGoal asks it for the current and next entering
     * variable, createErrorVariable adds error variables to it, addRow copies a row into tempRow
     * with initFrom, and reset clears it.
     */
    interface Goal {
        SimplexVariable getPivotCandidate(SimplexSolver system, boolean[] visited);

        void initFrom(Goal other);

        void clear();

        void addVariable(SimplexVariable variable);

        SimplexVariable getCurrentVariable();
    }
}
