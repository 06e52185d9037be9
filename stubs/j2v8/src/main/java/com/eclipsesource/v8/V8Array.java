// A stand-in for J2V8 (com.eclipsesource.v8), which has no Linux arm64 build, handing on to Rhino:
// a JavaScript array of a runtime (a Rhino array).
package com.eclipsesource.v8;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class V8Array extends V8Object {

    public V8Array(V8 v8) {
        super(V8.enter(cx -> cx.newArray(v8.scope, 0)));
    }

    V8Array(Scriptable array) {
        super(array);
    }

    public V8Array push(V8Object value) {
        return add(value == null ? null : value.object);
    }

    public V8Array push(String value) {
        return add(value);
    }

    private V8Array add(Object value) {
        object.put(length(), object, value);
        return this;
    }

    public int length() {
        return ((Number) object.get("length", object)).intValue();
    }

    /** The string at [index]; null for null or undefined; anything else is not a string and throws, as in J2V8. */
    public String getString(int index) {
        Object value = object.get(index, object);
        if (value == null || value == Scriptable.NOT_FOUND || value instanceof Undefined) return null;
        if (value instanceof CharSequence) return value.toString();
        throw new IllegalStateException("not a string at " + index + ": " + value);
    }
}
