// A stand-in for J2V8 (com.eclipsesource.v8), which has no Linux arm64 build, handing on to Rhino:
// a Java method that JavaScript calls and that returns a value.
package com.eclipsesource.v8;

public interface JavaCallback {
    Object invoke(V8Object receiver, V8Array parameters);
}
