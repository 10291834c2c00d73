/* Stand-in for Mob's OperationCallback (com.mob, not served): the result of an SDK call. */
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T result);

    public abstract void onFailure(Throwable t);
}
