package org.objectweb.jotm;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * RMI-IIOP client stub for RemoteSynchro: each call goes over the ORB when the target is remote,
 * or straight to the servant when it lives in the same process.
 */
public class _RemoteSynchro_Stub extends Stub implements RemoteSynchro{

	/**
	 * Repository id the ORB checks when narrowing a reference; the interface name must match
	 * RemoteSynchro.
	 */
	private static final String[] _type_ids = { "RMI:org.objectweb.jotm.RemoteSynchro:0000000000000000" };

	public void after_completion(Control jtaTx,int status) throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				InputStream localInputStream = null;
				try {
					// Operation name and argument order must match what the skeleton reads: the
					// Control reference first, then status as an IDL long.
					OutputStream localOutputStream = this._request("after_completion", true);
					Util.writeRemoteObject(localOutputStream, jtaTx);
					localOutputStream.write_long(status);
					_invoke(localOutputStream);
				} catch (ApplicationException localApplicationException) {
					// A user exception from the server is not mapped to a declared exception; its
					// repository id is read and rethrown as UnexpectedException.
					localInputStream = localApplicationException.getInputStream();
					String str = localInputStream.read_string();
					UnexpectedException localUnexpectedException = new UnexpectedException(str);
					throw localUnexpectedException;
				} catch (RemarshalException localRemarshalException) {
					// the request has to be sent again
					after_completion(jtaTx,status);
				} finally {
					// Releases the reply stream on every path; in stays null unless an
					// ApplicationException supplied one.
					this._releaseReply(localInputStream);
				}
			} catch (SystemException localSystemException) {
				// CORBA system exceptions become the matching RemoteException subtype for the
				// caller.
				throw Util.mapSystemException(localSystemException);
			}
		} else {
			// Class is loaded lazily and cached in a static field; a concurrent first call at
			// worst loads it twice.
			ServantObject localServantObject = _servant_preinvoke("after_completion", remoteSynchroClass == null?(remoteSynchroClass = loadClass("org.objectweb.jotm.RemoteSynchro")):remoteSynchroClass
			);

			// A null servant means local dispatch is not possible now, so the call is retried,
			// which re-checks isLocal.
			if (localServantObject == null) {
				after_completion(jtaTx,status);
				return;
			}
			try {
				Control localControl1;

				// The argument is copied first so the servant gets call-by-value semantics, as it
				// would over the wire.
				localControl1 = (Control) Util.copyObject(jtaTx, _orb());
				((RemoteSynchro) localServantObject.servant).after_completion(localControl1,status);
			} catch (Throwable localThrowable) {
				// The thrown exception is copied too, so the caller never shares an object with
				// the servant.
				Throwable localThrowable1 = (Throwable) Util.copyObject(localThrowable, _orb());
				throw Util.wrapException(localThrowable1);
			} finally {
				// Must run even on failure to pair with _servant_preinvoke.
				_servant_postinvoke(localServantObject);
			}
		}
	}

	public String[] _ids() {
		return _type_ids;
	}

	public void before_completion(Control jtaTx) throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				InputStream localInputStream = null;
				try {
					OutputStream localOutputStream = this._request("before_completion", true);
					Util.writeRemoteObject(localOutputStream, jtaTx);
					_invoke(localOutputStream);
				} catch (ApplicationException localApplicationException) {
					localInputStream = localApplicationException.getInputStream();
					String str = localInputStream.read_string();
					UnexpectedException localUnexpectedException = new UnexpectedException(str);
					throw localUnexpectedException;
				} catch (RemarshalException localRemarshalException) {
					// the request has to be sent again
					before_completion(jtaTx);
				} finally {
					this._releaseReply(localInputStream);
				}
			} catch (SystemException localSystemException) {
				throw Util.mapSystemException(localSystemException);
			}
		} else {
			ServantObject localServantObject = _servant_preinvoke("before_completion", remoteSynchroClass == null?(remoteSynchroClass = loadClass("org.objectweb.jotm.RemoteSynchro")):remoteSynchroClass
			);

			if (localServantObject == null) {
				before_completion(jtaTx);
				return;
			}
			try {
				Control localControl1;

				localControl1 = (Control) Util.copyObject(jtaTx, _orb());
				((RemoteSynchro) localServantObject.servant).before_completion(localControl1);
			} catch (Throwable localThrowable) {
				Throwable localThrowable1 = (Throwable) Util.copyObject(localThrowable, _orb());
				throw Util.wrapException(localThrowable1);
			} finally {
				_servant_postinvoke(localServantObject);
			}
		}
	}

	/**
	 * Cached Class for RemoteSynchro, filled on first local call.
	 */
	static Class remoteSynchroClass;

	/**
	 * A missing interface class is reported as NoClassDefFoundError, an Error rather than a
	 * RemoteException.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
