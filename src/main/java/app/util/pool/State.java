/*
 * Abstract base with no members of its own; Default adds the single mutable released flag, which
 * nothing in this class guards.
 */
package app.util.pool;

/**
 * State a Poolable hands out; TrackingPool keeps the released flag of its Default in step.
 */
public abstract class State {

    public static class Default extends State {
        public boolean released;
    }
}
