/*
 * Holds one row of a linear system in the form pivot = constant + sum of coefficient × variable,
 * with the terms kept in a RowVariables collection. Each add or create builder encodes one
 * relation by adding signed coefficients and setting constant, then returns this so calls can
 * chain; several builders flip signs to keep the constant non-negative. pivot rewrites the row to
 * solve for a chosen variable. isPivotFeasible and makePositive inspect or normalise the sign of
 * the constant, and reset or clear let the row be reused.
 */
package unnamed;

public class SolverRow implements LinearSystem.Row {

    /**
     * The variable this row is solved for; null means the row reads 0 = constant + terms, as
     * toReadableString prints it.
     */
    SolverVariable pivotVariable = null;
    /**
     * Right-hand constant; builders assign it, and pivot divides it along with the terms.
     */
    float constant = 0;

    boolean isUnused = false;
    /**
     * Set by setVariableConstant, or when pivotIfUnresolved leaves no terms; reset clears it, but
     * clear does not.
     */
    boolean isSimpleDefinition = false;

    /**
     * Coefficient terms, created once per row and bound to this row and to the cache set.
     */
    public final RowVariables variables;


    public SolverRow(CacheSet cacheSet) {
        variables = new RowVariables(this, cacheSet);
    }

    /**
     * Builds 0 = (v1 - v2) + percent × (v4 - v3), with percent = n1 / n2 because the d1 factors
     * cancel; with no pivot this reads v1 - v2 = percent × (v3 - v4). Equal weights, or a d1 of
     * zero, give coefficient 1 without dividing; an n2 of zero drops v1 and v2 and leaves v4 = v3.
     * Example: n1 = 1, n2 = 2, d1 = 3 gives (1/3) / (2/3) = 0.5.
     */
    public SolverRow addRatio(float n1, float d1, float n2, SolverVariable v1, SolverVariable v2, SolverVariable v3, SolverVariable v4) {


        // create position relative to margin
        if (d1 == 0 || n1 == n2) {
            // offset by the margin only.
            constant = 0;
            variables.add(v1, 1);
            variables.add(v2, -1);
            variables.add(v4, 1);
            variables.add(v3, -1);


        } else if (n2 == 0) {
            // the second weight is zero, so its span is zero.
            constant = 0;
            variables.add(v4, 1);
            variables.add(v3, -1);
        } else {
            // create a ratio relation
            float percent = (n1 / d1) / (n2 / d1);
            constant = 0;

            variables.add(v1, 1);
            variables.add(v2, -1);
            variables.add(v4,  percent);
            variables.add(v3, -percent);


        }

        return this;
    }

    /**
     * Adds two new error variables of the given strength, one with +1 and one with -1, so the
     * relation can deviate either way through them.
     */
    public SolverRow addError(LinearSystem system, int strength) {
        variables.add(system.createErrorVariable(strength, "ep"), 1);
        variables.add(system.createErrorVariable(strength, "em"), -1);

        return this;
    }

    /**
     * Turns the row into v = value: sets the pivot and the constant, and also writes value into
     * v.computedValue. Existing terms are not removed.
     */
    SolverRow setVariableConstant(SolverVariable v, int value) {

        pivotVariable = v;
        constant = v.computedValue = value;
        isSimpleDefinition = true;
        return this;
    }

    /**
     * Encodes v1 = v2 + v1Offset while keeping constant non-negative. Offset 8 gives constant 8
     * with v1 at -1 and v2 at +1, that is 0 = 8 - v1 + v2. Offset -8 flips the signs to constant 8
     * with v1 at +1 and v2 at -1, that is v1 = v2 - 8. An offset of 0 leaves constant untouched.
     */
    public SolverRow addEquality(SolverVariable v1, SolverVariable v2, int v1Offset) {
        boolean takeOut = false;
        if (v1Offset != 0) {
            if (v1Offset < 0) {
                v1Offset *= -1;
                takeOut = true;
            }
            constant = v1Offset;
        }
        if (!takeOut) {
            variables.add(v1, -1);
            variables.add(v2, 1);
        } else {
            variables.add(v1, 1);
            variables.add(v2, -1);
        }
        return this;
    }

    /**
     * Places a span by bias. When both ends use the same side, start + end = 2 × startSide.
     * Otherwise a bias of 0 or below pins start = startSide + startMargin, a bias of 1 or above
     * pins end = endSide - endMargin, and any bias in between mixes the two gaps with weights 1 -
     * bias and bias.
     */
    SolverRow addBoundedCenter(SolverVariable startVariable, SolverVariable startSide, int startMargin, float bias, SolverVariable endSide, SolverVariable endVariable, int endMargin) {
        if (startSide == endSide) {
            //     1*m1 + 1*m2 - 2p = e   (e preferably zero)
            variables.add(startVariable, 1);
            variables.add(endVariable, 1);
            variables.add(startSide, -2);

        } else {


            // Exact float comparison: only a bias of exactly 0.5 takes this branch, which works
            // because 0.5 is exact in float. Margins count only when one of them is positive; for
            // example, startMargin 10 and endMargin 4 give constant -6.
            if (bias == .5) {
                // m1 - p1 = p2 - m2
                // m1 - p1 + e = 0
                variables.add(startVariable, 1);
                variables.add(startSide, -1);
                variables.add(endSide, -1);
                variables.add(endVariable, 1);
                if ((startMargin > 0) || endMargin>0) {
                    constant = -startMargin + endMargin;
                }
            } else if (bias <= 0) {
                // m1 - p1 = 0
                variables.add(startVariable, -1);
                variables.add(startSide, 1);
                constant = startMargin;
            } else if (bias >= 1) {
                // m2 - p2 = 0
                variables.add(endSide, -1);
                variables.add(endVariable, 1);
                constant = endMargin;
            } else {
                //   (1 - bias)(  m1 -p1) + (bias)(m2) - p2  =  0
                //   (1 - bias)*p1 + (bias)*p2  - (1 - bias) * m1 - bias*m2 =0
                variables.add(startVariable, 1 * (1 - bias));
                variables.add(startSide, -1 * (1 - bias));

                variables.add(endSide, -1 * bias);
                variables.add(endVariable, 1 * bias);

                // Example: bias 0.25, startMargin 10 and endMargin 4 give constant -10 × 0.75 + 4
                // × 0.25 = -6.5. When neither margin is positive, constant keeps its previous
                // value.
                if ((startMargin > 0) || (endMargin > 0)) {
                    constant =-startMargin * (1-bias) + endMargin *bias;
                }
            }
        }

        return this;
    }

    /**
     * Encodes s0 = (1 - weight) × s1 + weight × s2; a weight of 0.25 gives coefficients -1, 0.75
     * and 0.25. constant is left as it is.
     */
    SolverRow addWeightedSum(SolverVariable s0, SolverVariable s1, SolverVariable s2, float weight) {
        variables.add(s0, -1);
        variables.add(s1, 1 - weight);
        variables.add(s2, weight);

        return this;
    }

    /**
     * Encodes v1 = v2 + v3 + bias, negating all three coefficients when bias is negative so
     * constant stays non-negative; bias -3 gives 0 = 3 + v1 - v2 - v3.
     */
    public SolverRow addSumEquality(SolverVariable v1, SolverVariable v2, SolverVariable v3, int bias) {
        boolean takeOut = false;
        if (bias != 0) {
            if (bias < 0) {
                bias *= -1;
                takeOut = true;
            }

            constant = bias;
        }
        if (!takeOut) {
            variables.add(v1, -1);
            variables.add(v2, 1);
            variables.add(v3, 1);
        } else {
            variables.add(v1, 1);
            variables.add(v2, -1);
            variables.add(v3, -1);
        }
        return this;
    }

    /**
     * Encodes v0 = v1 + ratio × (v2 - v3) and leaves constant unchanged.
     */
    public SolverRow addDifference(SolverVariable v0, SolverVariable v1, SolverVariable v2, SolverVariable v3, float ratio) {
        variables.add(v0, -1);
        variables.add(v1, 1);

        variables.add(v2,  ratio);
        variables.add(v3, -ratio);
        return this;
    }

    /**
     * Delegates to the term set with the avoid flags and no target variable; the system argument
     * is not passed on.
     */
    @Override
    public SolverVariable getPivotCandidate(LinearSystem system, boolean[] avoid) {
        return variables.getPivotCandidate(avoid, null);

    }

    /**
     * Replaces this row's terms with those of another SolverRow and drops the pivot; any other Row
     * type is ignored.
     */
    @Override

    public void copyFrom(Row other) {
        if (other instanceof SolverRow) {
            SolverRow rowBase = (SolverRow) other;
            pivotVariable = null;

            variables.clear();

            for (int i = 0; i < rowBase.variables.size; i++) {
                SolverVariable variable = rowBase.variables.getVariable(i);
                float amount = rowBase.variables.getValue(i);
                variables.add(variable, amount, true);
            }
        }
    }


    /**
     * Encodes variableA = value with a non-negative constant: -5 gives constant 5 and coefficient
     * +1 (0 = 5 + a), and 5 gives constant 5 and coefficient -1 (0 = 5 - a).
     */
    public SolverRow createRowConstant(SolverVariable variableA, int value) {
        if (value < 0) {
            constant = value * -1;
            variables.add(variableA, 1);
        } else {
            constant = value;
            variables.add(variableA, -1);
        }
        return this;
    }

    /**
     * Encodes v0 = v1 - v2 + bias, flipping every sign for a negative bias so constant stays
     * non-negative; a bias of 0 leaves constant as it was.
     */
    public SolverRow addInequalityEqual(SolverVariable v0, SolverVariable v1, SolverVariable v2, int bias) {
        boolean takeOut = false;
        if (bias != 0) {
            if (bias < 0) {
                bias *= -1;
                takeOut = true;
            }

            constant = bias;
        }
        if (!takeOut) {
            variables.add(v0, -1);
            variables.add(v1, 1);
            variables.add(v2, -1);
        } else {
            variables.add(v0, 1);
            variables.add(v1, -1);
            variables.add(v2, 1);
        }
        return this;
    }

    /**
     * Unlike most builders, this one overwrites constant with -xDiff, which may be negative.
     */
    public SolverRow addCenterDifference(SolverVariable v0, SolverVariable v1, SolverVariable v2, SolverVariable v3, float xDiff) {
        // (v2 + v3) / 2 - offset = (v0 + v1) / 2
        variables.add(v2, .5f);
        variables.add(v3, .5f);
        variables.add(v0, -.5f);
        variables.add(v1, -.5f);
        constant = -xDiff;
        return this;
    }

    /**
     * Pivots the row on a candidate variable chosen by the system.
     *
     * @param linearSystem : the system using the RowSolver
     * @return true if no pivot candidate was found
     */
    boolean pivotIfUnresolved(LinearSystem linearSystem) {
        // Asks the term set for a candidate, passing the system; a null result leaves the row's
        // terms untouched.
        SolverVariable pivotCandidate = variables.getPivotCandidate(linearSystem);

        boolean unresolved;
        if (pivotCandidate == null) {
            // no pivot found.
            unresolved = true;
        } else {
            // resolve the row using the chosen pivot.
            pivot(pivotCandidate);
            unresolved = false;
        }

        // a row without variables is a simple definition.
        if (variables.size == 0) {
            // This is set even when no pivot was found, so a row that was already empty is marked
            // too.
            isSimpleDefinition = true;
        }

        return unresolved;
    }

    SolverRow addVariableWithValue(SolverVariable v, int value) {
        variables.add(v, value);
        return this;
    }

    boolean containsVariable(SolverVariable v) {
        return variables.contains(v);

    }

    @Override
    public void clear() {
        variables.clear();
        pivotVariable = null;
        constant = 0;

    }

    /**
     * Passes variable as the target with no avoid flags, the reverse of the arguments
     * getPivotCandidate passes.
     */
    SolverVariable extractVariable(SolverVariable variable) {
        return variables.getPivotCandidate(null, variable);

    }

    /**
     * Update the system using Gaussian Jordan elimination
     */
    void pivot(SolverVariable variable) {

        // A row that already has a pivot first moves it back among the terms with coefficient -1,
        // turning p = c + terms into 0 = c + terms - p, so that the new variable can be solved
        // from that form.
        if (pivotVariable != null) {
            variables.add(pivotVariable, -1);
            pivotVariable = null;
        }

        // The new pivot's removed coefficient, negated, becomes the divisor. Example: 0 = 4 + 2x -
        // y pivoted on x gives amount -2, constant -2 and a y coefficient of 0.5, that is x = -2 +
        // 0.5y. A coefficient of exactly -1 gives amount 1, so no division is needed.
        float amount = variables.remove(variable, true) * -1;
        pivotVariable = variable;
        if (amount != 1.0f) {
            // divide all terms by the pivot coefficient
            constant = constant / amount;
            variables.divide(amount);
        }
    }

    /**
     * Adds v with a weight set by its strength, each level 1000 times the one below: 1 gives 1, 2
     * gives 1,000, 3 gives 1,000,000, 4 gives 1e9 and 5 gives 1e12; any other strength weighs 1.
     * The weight is a float, so 1e12 is held only approximately.
     */
    @Override
    public void setVariableWeight(SolverVariable v) {
        int strength = v.strength;

        float value;
        if (strength == 1) {
            value = 1;
        } else if (v.strength == 2) {
            value = 1000;
        } else if (v.strength == 3) {
            value = 1_000_000;
        } else if (v.strength == 4) {
            value = 1_000_000_000;
        } else if (v.strength == 5) {
            value = 1_000_000_000_000L;
        } else {
            value = 1;
        }
        variables.add(v, value);
    }

    public boolean isEmpty() {

        // True only for a row with no pivot, a zero constant and no terms.
        return (pivotVariable == null) && constant == 0 && variables.size == 0;

    }

    /**
     * Unlike clear, this also drops the simple-definition flag.
     */
    public void reset() {
        pivotVariable = null;
        variables.clear();
        constant = 0;
        isSimpleDefinition = false;
    }


    @Override
    public String toString() {
        return toReadableString();
    }

    /**
     * True when the row has a pivot and that pivot is unrestricted or the constant is not
     * negative; a row with no pivot is never feasible here.
     */
    boolean isPivotFeasible() {
        if (pivotVariable != null) {
            return (pivotVariable.type == SolverVariable.Type.UNRESTRICTED) || !(constant < 0);
        }
        return false;
    }

    /**
     * Renders pivot = constant + terms, skipping null and zero terms, writing a coefficient of 1
     * as the bare name, and folding signs into + and -. Example, with variables printing as x, y
     * and z: pivot x, constant 4 and terms y:1, z:-2.5 give x = 4.0 + y - 2.5 z. No pivot and
     * nothing else gives 0 = 0.0.
     */
    String toReadableString() {
        String result = "";
        result += (pivotVariable == null) ? "0" : "" + pivotVariable;
        result += " = ";

        boolean addedSomething = false;

        if (constant != 0) {
            result += constant;
            addedSomething = true;
        }

        int count = variables.size;
        for (int i = 0; i < count; i++) {
            SolverVariable v = variables.getVariable(i);
            if (v == null) {
                continue;
            }
            float amount = variables.getValue(i);
            if (amount == 0) {
                continue;
            }
            String name = v.toString();
            // The first printed term gets a bare leading minus instead of a spaced one, and no
            // plus sign when it is positive.
            if (!addedSomething) {
                if (amount < 0) {
                    result += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    result += " + ";
                } else {
                    result += " - ";
                    amount *= -1;
                }
            }
            if (amount == 1) {
                result += name + "";
            } else {
                result += amount + " " + name;
            }
            addedSomething = true;
        }
        if (!addedSomething) {
            result += "0.0";
        }
        return result;
    }

    /**
     * Negates the whole row when constant is negative, so the constant ends up non-negative; the
     * terms flip through invert.
     */
    void makePositive() {
        if (constant < 0) {
            constant *= -1;
            variables.invert();
        }
    }

    @Override
    public SolverVariable getPivot() {
        return pivotVariable;
    }
}
