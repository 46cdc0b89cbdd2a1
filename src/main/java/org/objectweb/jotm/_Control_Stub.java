package org.objectweb.jotm;

/**
 * The stub that the ORB picks for a Control reference: a ControlImpl's.
 */
public class _Control_Stub extends _ControlImpl_Stub {
}
