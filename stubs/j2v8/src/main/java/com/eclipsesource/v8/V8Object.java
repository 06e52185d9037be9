// A stand-in for J2V8 (com.eclipsesource.v8), which has no Linux arm64 build, handing on to Rhino:
// a JavaScript object of a runtime (a Rhino Scriptable).
package com.eclipsesource.v8;

import org.mozilla.javascript.Scriptable;

public class V8Object {
    final Scriptable object;

    V8Object(Scriptable object) {
        this.object = object;
    }
}
