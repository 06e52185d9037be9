// A stand-in for J2V8 (com.eclipsesource.v8), which has no Linux arm64 build, handing on to Rhino
// (org.mozilla:rhino, a pure-Java JavaScript engine): one runtime is one Rhino global scope. Rhino
// binds a Context to a thread, so each call enters one on the calling thread; scripts are
// interpreted (ES6 language level, which has globalThis).
package com.eclipsesource.v8;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class V8 extends V8Object {
    final Scriptable scope;

    private V8(Scriptable scope) {
        super(scope);
        this.scope = scope;
    }

    public static V8 createV8Runtime() {
        return new V8(enter(cx -> cx.initStandardObjects()));
    }

    public Object executeScript(String script) {
        return toJava(enter(cx -> cx.evaluateString(scope, script, "script", 1, null)));
    }

    public V8Object registerJavaMethod(JavaCallback callback, String name) {
        return register(name, callback::invoke);
    }

    public V8Object registerJavaMethod(JavaVoidCallback callback, String name) {
        return register(name, (receiver, parameters) -> {
            callback.invoke(receiver, parameters);
            return null;
        });
    }

    public boolean executeBooleanFunction(String name, V8Array parameters) {
        // Any result is turned into a boolean by JavaScript truthiness here, where J2V8 throws
        // when the function gives no boolean.
        return Context.toBoolean(callFunction(name, parameters));
    }

    public V8Array executeArrayFunction(String name, V8Array parameters) {
        Object result = callFunction(name, parameters);
        if (!(result instanceof Scriptable) || !"Array".equals(((Scriptable) result).getClassName()))
            throw new IllegalStateException(name + " gave no array: " + result);
        return new V8Array((Scriptable) result);
    }

    private Object callFunction(String name, V8Array parameters) {
        return enter(cx -> {
            Object function = scope.get(name, scope);
            if (!(function instanceof Function)) throw new IllegalStateException("no function " + name);
            int count = parameters.length();
            Object[] args = new Object[count];
            for (int i = 0; i < count; i++) args[i] = parameters.object.get(i, parameters.object);
            return ((Function) function).call(cx, scope, scope, args);
        });
    }

    private V8Object register(String name, BiFunction<V8Object, V8Array, Object> method) {
        scope.put(name, scope, new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
                Object result = method.apply(new V8Object(thisObj), new V8Array(cx.newArray(scope, args)));
                if (result instanceof V8Object) return ((V8Object) result).object;
                if (result instanceof Number) return ((Number) result).doubleValue();
                return result == null ? Undefined.instance : result;
            }
        });
        return this;
    }

    /** For utils.V8ObjectUtils: a copy of [map], nested maps as objects, lists as arrays, numbers as JavaScript numbers. */
    public V8Object toV8Object(Map<String, ?> map) {
        return new V8Object((Scriptable) enter(cx -> toJs(cx, map)));
    }

    private Object toJs(Context cx, Object value) {
        if (value instanceof Map) {
            Scriptable object = cx.newObject(scope);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
                object.put(String.valueOf(e.getKey()), object, toJs(cx, e.getValue()));
            return object;
        }
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            Object[] items = new Object[list.size()];
            for (int i = 0; i < items.length; i++) items[i] = toJs(cx, list.get(i));
            return cx.newArray(scope, items);
        }
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof V8Object) return ((V8Object) value).object;
        return value;
    }

    /** Rhino's strings may be ConsStrings and its undefined a singleton; J2V8 gives String and null. */
    private static Object toJava(Object value) {
        if (value instanceof CharSequence) return value.toString();
        return value instanceof Undefined ? null : value;
    }

    static <T> T enter(java.util.function.Function<Context, T> work) {
        // Any thread can enter a context and use the runtime here, where J2V8 lets only the thread
        // holding the runtime's locker use it and throws an Error otherwise.
        Context cx = ContextFactory.getGlobal().enterContext();
        try {
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(Context.VERSION_ES6);
            return work.apply(cx);
        } finally {
            Context.exit();
        }
    }
}
