// A stand-in for J2V8 (com.eclipsesource.v8), which has no Linux arm64 build, handing on to Rhino:
// turns Java maps and lists into JavaScript objects and arrays of a runtime.
package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

import java.util.Map;

public class V8ObjectUtils {

    public static V8Object toV8Object(V8 v8, Map<String, ?> map) {
        return v8.toV8Object(map);
    }
}
