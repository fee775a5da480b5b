package com.networkbench.agent.impl.instrumentation;

/** Stand-in for the NetworkBench monitoring SDK's marker annotation: it marks, nothing reads it. */
public @interface NBSInstrumented {
}
