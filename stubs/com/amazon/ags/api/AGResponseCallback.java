// Stand-in for the Amazon GameCircle game service (no registry serves it).
package com.amazon.ags.api;

public interface AGResponseCallback<T> {
    void onComplete(T result);
}
