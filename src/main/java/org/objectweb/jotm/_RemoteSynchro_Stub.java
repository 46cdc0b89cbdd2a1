/*
 * Client-side RMI-IIOP stub for RemoteSynchro. Each of its two callbacks marshals a request
 * through the ORB when the target object is remote. When Util.isLocal reports a colocated servant,
 * it calls that servant directly between _servant_preinvoke and _servant_postinvoke instead. On
 * the local path the Control argument and any thrown exception are copied through the ORB. Both
 * methods share the lazily loaded remoteSynchroClass for the local check.
 */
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

public class _RemoteSynchro_Stub extends Stub implements RemoteSynchro{

	/**
	 * The ORB uses this repository id, returned by _ids, to tell which remote interface the stub
	 * speaks for.
	 */
	private static final String[] _type_ids = { "RMI:org.objectweb.jotm.RemoteSynchro:0000000000000000" };

	public void after_completion(Control jtaTx,int status) throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				InputStream in = null;
				try {
					// The true flag asks for a reply, so _invoke waits for the servant to finish.
					// Arguments must be written in the order the receiving side reads them: the
					// Control reference first, then status as an IDL long.
					OutputStream out = this._request("after_completion", true);
					Util.writeRemoteObject(out, jtaTx);
					out.write_long(status);
					_invoke(out);
				} catch (ApplicationException ex) {
					in = ex.getInputStream();
					// An application exception reply starts with the exception's repository id.
					// RemoteSynchro declares no such exceptions, so the id is only reported inside
					// UnexpectedException.
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					// the request has to be sent again
					after_completion(jtaTx,status);
				} finally {
					// Runs on every exit; in stays null unless an application exception supplied a
					// reply stream.
					this._releaseReply(in);
				}
			} catch (SystemException ex) {
				// Converts a CORBA system exception into the matching java.rmi RemoteException
				// subclass for the caller.
				throw Util.mapSystemException(ex);
			}
		} else {
			// The expected type lets the ORB check that the colocated servant implements
			// RemoteSynchro.
			ServantObject so = _servant_preinvoke("after_completion", remoteSynchroClass == null?(remoteSynchroClass = loadClass("org.objectweb.jotm.RemoteSynchro")):remoteSynchroClass
			);

			// A null servant means the local call cannot go ahead, so the whole method restarts,
			// which calls isLocal again and may take the remote path.
			if (so == null) {
				after_completion(jtaTx,status);
				return;
			}
			try {
				// Copying keeps remote pass-by-value behaviour: the servant works on its own copy,
				// not the caller's object.
				Control jtaTxCopy = (Control) Util.copyObject(jtaTx, _orb());
				((RemoteSynchro) so.servant).after_completion(jtaTxCopy,status);
			} catch (Throwable ex) {
				// The exception is copied for the same reason before Util.wrapException turns it
				// into what the caller receives.
				Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
				throw Util.wrapException(exCopy);
			} finally {
				// Each servant obtained from _servant_preinvoke must be released, so this call
				// sits in finally.
				_servant_postinvoke(so);
			}
		}
	}

	public String[] _ids() {
		return _type_ids;
	}

	public void before_completion(Control jtaTx) throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				InputStream in = null;
				try {
					OutputStream out = this._request("before_completion", true);
					Util.writeRemoteObject(out, jtaTx);
					_invoke(out);
				} catch (ApplicationException ex) {
					in = ex.getInputStream();
					String id = in.read_string();
					throw new UnexpectedException(id);
				} catch (RemarshalException ex) {
					// the request has to be sent again
					before_completion(jtaTx);
				} finally {
					this._releaseReply(in);
				}
			} catch (SystemException ex) {
				throw Util.mapSystemException(ex);
			}
		} else {
			ServantObject so = _servant_preinvoke("before_completion", remoteSynchroClass == null?(remoteSynchroClass = loadClass("org.objectweb.jotm.RemoteSynchro")):remoteSynchroClass
			);

			if (so == null) {
				before_completion(jtaTx);
				return;
			}
			try {
				Control jtaTxCopy = (Control) Util.copyObject(jtaTx, _orb());
				((RemoteSynchro) so.servant).before_completion(jtaTxCopy);
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
				throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	/**
	 * Cached Class for the colocation check, filled on first use by the conditional inside each
	 * method.
	 */
	static Class remoteSynchroClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrown as an unchecked error so loadClass can sit inside an expression without a
			// try block.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
