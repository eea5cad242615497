// Stand-in for the Amazon GameCircle game service (no registry serves it).
package com.amazon.ags.api;

public interface AGResponseHandle<T> {
    void setCallback(AGResponseCallback<T> callback);
}
