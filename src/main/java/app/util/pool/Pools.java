/*
 * Wraps an androidx synchronized pool so that acquire creates objects on demand when the pool is
 * empty, while poolable objects carry a released flag. create builds a TrackingPool with the given
 * capacity and a no-op resetter. Acquire clears the flag, and release sets it, runs the resetter
 * and hands the object to the delegate.
 */
package app.util.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

public final class Pools {
    public static final Resetter<Object>
            NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    public static <T extends Poolable> Pool<T> create(int maxPoolSize, Factory<T> factory) {
        Pool<T> pool = new SynchronizedPool<T>(maxPoolSize);
        // The unchecked cast works because the no-op resetter never touches its argument, so one
        // shared instance serves every element type.
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) NO_OP_RESETTER;
        return new TrackingPool<T>(pool, factory, resetter);
    }

    public static final class TrackingPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pool<T> delegate;

        public TrackingPool(Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = delegate.acquire();
            if (result == null) {
                // Falls back to the factory when the delegate is empty, and verbose logging under
                // "FactoryPools" records each new object's class.
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((State.Default) ((Poolable) result).getState()).released = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((State.Default) ((Poolable) instance).getState()).released = true;
            }
            resetter.reset(instance);
            // The androidx pool returns false when it is already full, and in that case the
            // instance is dropped even though it was marked released and reset.
            return delegate.release(instance);
        }
    }

    public interface Poolable {
        State getState();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Factory<T> {
        T create();
    }
}
