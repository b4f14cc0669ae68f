/*
 * Immutable value that pairs an int action code with a long id; equality, hash and text form all
 * use both fields.
 */
package unnamed;

public final class DataAction {
    private final int action;
    private final long id;

    public DataAction(int action, long id) {
        this.action = action;
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DataAction) {
                DataAction dataAction = (DataAction) obj;
                if (this.action == dataAction.action) {
                    if (this.id == dataAction.id) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int getAction() {
        return this.action;
    }

    public final long getId() {
        return this.id;
    }

    @Override
    public int hashCode() {
        // The hash is 31 * action plus the id folded to an int by XOR of its high and low 32 bits,
        // the same folding Long.hashCode uses; for example, action 2 and id 5 give 62 + 5 = 67.
        int result = this.action * 31;
        long id = this.id;
        return result + (int) (id ^ id >>> 32);
    }

    @Override
    public String toString() {
        return "DataAction(action=" + this.action + ", id=" + this.id + ")";
    }
}
