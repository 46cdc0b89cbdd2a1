package org.objectweb.jotm;

/**
 * The stub that the ORB picks for a RecoveryCoordinator reference: a ControlImpl's.
 */
public class _RecoveryCoordinator_Stub extends _ControlImpl_Stub {
}
