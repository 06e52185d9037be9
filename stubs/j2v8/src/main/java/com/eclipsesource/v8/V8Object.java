// A stand-in for J2V8 (com.eclipsesource.v8), which has no Linux arm64 build, handing on to Rhino:
// a JavaScript object of a runtime (a Rhino Scriptable).
package com.eclipsesource.v8;

import org.mozilla.javascript.Scriptable;

public class V8Object {
    final Scriptable object;

    V8Object(Scriptable object) {
        this.object = object;
    }

    // J2V8 frees a native handle here; with Rhino the garbage collector frees the object, so there is nothing to free.
    public void release() {
    }
}
