package com.growingio.android.sdk.instrumentation;

/** Stand-in for the GrowingIO analytics SDK's marker annotation: it marks, nothing reads it. */
public @interface Instrumented {
}
