/*
 * Client-side proxy for a transaction control object, letting callers use it through the Control,
 * Resource, Coordinator, Terminator and RecoveryCoordinator interfaces over RMI-IIOP. Each
 * business method first asks Util.isLocal where the target lives. If it is elsewhere, the method
 * marshals arguments into a request, invokes it and unmarshals the reply. If it is local, the
 * method gets the servant from _servant_preinvoke, calls it directly with copied arguments and
 * releases it with _servant_postinvoke. Failures reach the caller as RMI exceptions on both paths,
 * and the static Class fields are filled lazily by loadClass and shared by all methods.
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

public class _ControlImpl_Stub extends Stub
	implements Control, Resource, Coordinator, Terminator, RecoveryCoordinator
{
	
	/**
	 * Reports the repository IDs the ORB consults when checking or narrowing this object's type;
	 * it hands out the shared static array itself rather than a copy, so callers must not modify
	 * it.
	 */
	public String[] _ids ()
	{
		return _type_ids;
	}
	
	/**
	 * Six repository IDs: the implementation class first, then the five interfaces in the same
	 * order as the implements clause.
	 */
	private static final String[] _type_ids = {
		"RMI:org.objectweb.jotm.ControlImpl:0000000000000000",
		"RMI:org.objectweb.jotm.Control:0000000000000000",
		"RMI:org.objectweb.jotm.Resource:0000000000000000",
		"RMI:org.objectweb.jotm.Coordinator:0000000000000000",
		"RMI:org.objectweb.jotm.Terminator:0000000000000000",
		"RMI:org.objectweb.jotm.RecoveryCoordinator:0000000000000000"
	};
	
	/**
	 * Resolves a class by name for the lazy Class caches; a missing class surfaces as
	 * NoClassDefFoundError, an unchecked Error, so no caller has to declare or catch
	 * ClassNotFoundException.
	 */
	static Class loadClass (String className)
	{	
		try
		{
			return Class.forName (className); 
		}   
		catch (ClassNotFoundException ex)
		{			
			throw new NoClassDefFoundError (ex.getMessage ());
		}
	}
	
	public  void commit ()
		throws RemoteException
	{
		
		// Util.isLocal decides the path: false means the target is not in this process and the
		// call must go through a marshalled request.
		if (! Util.isLocal (this))
		{
			try
			{
				InputStream in = null;
				
				try
				{
					// The true flag asks for a reply, so _invoke waits for the server's answer;
					// the name commit__ keeps this overload apart from commit__boolean on the
					// server side.
					OutputStream out = _request ("commit__", true);
					
					// A void operation's reply carries nothing to read, so the returned stream is
					// dropped and in stays null on a normal return.
					_invoke (out);
					
				} //  _invoke
				catch (ApplicationException ex)
				{
					in = ex.getInputStream ();
					
					// An ApplicationException means the server raised a checked exception; since
					// none is declared besides RemoteException, only the repository ID at the head
					// of the reply is read, to name it in UnexpectedException.
					String     id = in.read_string ();
					
					throw new UnexpectedException (id);
				} // catch ApplicationException
				catch (RemarshalException ex)
				{
					// RemarshalException asks the client to send the request again; the method
					// retries by calling itself, and this attempt's finally block still runs.
					commit ();
				}
				finally
				{
					// Runs on every exit, normal, retried or thrown; in is non-null only when an
					// ApplicationException supplied the reply stream.
					_releaseReply (in);
					
				} // Cleanup
				
				
			} // try
			catch (SystemException ex)
			{
				// CORBA system exceptions become the matching RemoteException subclass, so callers
				// only see the RMI exception contract.
				throw Util.mapSystemException (ex);
			}
			
		} // not local
		else
		{
			// Local path: _servant_preinvoke takes the operation name and the interface declaring
			// it, here Resource, and returns null when the servant cannot be used directly.
			ServantObject  servantObj = _servant_preinvoke ("commit__", ( resourceClass != null ? resourceClass : ( resourceClass = loadClass ("org.objectweb.jotm.Resource") ) ) );

			if (servantObj == null)
			{
				// Without a usable servant the call starts over from the top, where Util.isLocal
				// is asked again.
				commit ();

				return;
			}

			try
			{ 
				// The cast uses the same interface passed to _servant_preinvoke; each method names
				// the interface that declares its operation.
				Resource      servant = (Resource) servantObj.servant;
				
				try
				{
					servant.commit ( );
				} // try
				catch (Throwable ex)
				{	
					// The throwable is copied into the caller's ORB so the caller does not share
					// the servant's exception object, as with a real remote call;
					// Util.wrapException then turns it into what a remote caller would have seen.
					ex = (Throwable) Util.copyObject (ex, _orb ());

					throw Util.wrapException (ex);
				} // catch
				
			} // try
			finally
			{			
				// Pairs with _servant_preinvoke on every exit, including thrown exceptions, so the
				// ORB can release what it set up for the direct call.
				_servant_postinvoke (servantObj);
				
			} // Cleanup
			
		} // else, local
		
	} // method commit ()

	public  void commit (boolean report)
		throws RemoteException
	{
		
		if (! Util.isLocal (this))
		{
			try
			{
				InputStream in = null;
				
				try
				{
					
					// The boolean overload travels as commit__boolean, distinct from the
					// no-argument commit__.
					OutputStream out = _request ("commit__boolean", true);
					// The flag is written right after the request header, the only argument, in
					// the order the server reads it.
					out.write_boolean (report);
					_invoke (out);
					
				} //  _invoke
				catch (ApplicationException ex)
				{
					in = ex.getInputStream ();
					
					String     id = in.read_string ();
					
					throw new UnexpectedException (id);
				} // catch ApplicationException
				catch (RemarshalException ex)
				{
					commit (report);
				}
				finally
				{
					_releaseReply (in);
					
				} // Cleanup
				
				
			} // try
			catch (SystemException ex)
			{
				throw Util.mapSystemException (ex);
			}
			
		} // not local
		else
		{
			// Unlike commit(), this overload is declared by Terminator, so terminatorClass is
			// passed here and used in the cast below.
			ServantObject  servantObj = _servant_preinvoke ("commit__boolean", ( terminatorClass != null ? terminatorClass : ( terminatorClass = loadClass ("org.objectweb.jotm.Terminator") ) ) );

			if (servantObj == null)
			{
				commit (report);

				return;
			}

			try
			{ 
				Terminator      servant = (Terminator) servantObj.servant;
				
				try
				{
					// A primitive boolean needs no copying before the direct call.
					servant.commit (report);
				} // try
				catch (Throwable ex)
				{	
					ex = (Throwable) Util.copyObject (ex, _orb ());

					throw Util.wrapException (ex);
				} // catch
				
			} // try
			finally
			{			
				_servant_postinvoke (servantObj);
				
			} // Cleanup
			
		} // else, local
		
	} // method commit (boolean)

	public  void commit_one_phase ()
		throws RemoteException
	{
		
		if (! Util.isLocal (this))
		{
			try
			{
				InputStream in = null;
				
				try
				{
					// Not overloaded, so the operation name is the plain method name.
					OutputStream out = _request ("commit_one_phase", true);
					
					_invoke (out);
					
				} //  _invoke
				catch (ApplicationException ex)
				{
					in = ex.getInputStream ();
					
					String     id = in.read_string ();
					
					throw new UnexpectedException (id);
				} // catch ApplicationException
				catch (RemarshalException ex)
				{
					commit_one_phase ();
				}
				finally
				{
					_releaseReply (in);
					
				} // Cleanup
				
				
			} // try
			catch (SystemException ex)
			{
				throw Util.mapSystemException (ex);
			}
			
		} // not local
		else
		{
			// Declared by Resource, like commit(), forget, prepare and rollback.
			ServantObject  servantObj = _servant_preinvoke ("commit_one_phase", ( resourceClass != null ? resourceClass : ( resourceClass = loadClass ("org.objectweb.jotm.Resource") ) ) );

			if (servantObj == null)
			{
				commit_one_phase ();

				return;
			}

			try
			{ 
				Resource      servant = (Resource) servantObj.servant;
				
				try
				{
					servant.commit_one_phase ( );
				} // try
				catch (Throwable ex)
				{	
					ex = (Throwable) Util.copyObject (ex, _orb ());

					throw Util.wrapException (ex);
				} // catch
				
			} // try
			finally
			{			
				_servant_postinvoke (servantObj);
				
			} // Cleanup
			
		} // else, local
		
	} // method commit_one_phase ()

	/**
	 * Follows the same void pattern as commit(): nothing is read from a normal reply, and an
	 * application exception is reported only by its repository ID.
	 */
	public  void forget ()
		throws RemoteException
	{
		
		if (! Util.isLocal (this))
		{
			try
			{
				InputStream in = null;
				
				try
				{
					OutputStream out = _request ("forget", true);
					
					_invoke (out);
					
				} //  _invoke
				catch (ApplicationException ex)
				{
					in = ex.getInputStream ();
					
					String     id = in.read_string ();
					
					throw new UnexpectedException (id);
				} // catch ApplicationException
				catch (RemarshalException ex)
				{
					forget ();
				}
				finally
				{
					_releaseReply (in);
					
				} // Cleanup
				
				
			} // try
			catch (SystemException ex)
			{
				throw Util.mapSystemException (ex);
			}
			
		} // not local
		else
		{
			ServantObject  servantObj = _servant_preinvoke ("forget", ( resourceClass != null ? resourceClass : ( resourceClass = loadClass ("org.objectweb.jotm.Resource") ) ) );

			if (servantObj == null)
			{
				forget ();

				return;
			}

			try
			{ 
				Resource      servant = (Resource) servantObj.servant;
				
				try
				{
					servant.forget ( );
				} // try
				catch (Throwable ex)
				{	
					ex = (Throwable) Util.copyObject (ex, _orb ());

					throw Util.wrapException (ex);
				} // catch
				
			} // try
			finally
			{			
				_servant_postinvoke (servantObj);
				
			} // Cleanup
			
		} // else, local
		
	} // method forget ()

	public  Coordinator get_coordinator ()
		throws RemoteException
	{
		if (! Util.isLocal (this))
		{
			try
			{
				InputStream in = null;
				
				try
				{
					// The Java method get_coordinator is sent as _get_J_coordinator; the server
					// must dispatch on exactly this string.
					OutputStream out = _request ("_get_J_coordinator", true);
					
					in = _invoke (out);
					
					// The reply holds an object reference; read_Object with the Coordinator class
					// turns it into a usable Coordinator, caching the class in coordinatorClass on
					// first use.
					return (Coordinator) in.read_Object (( coordinatorClass != null ? coordinatorClass : ( coordinatorClass = loadClass ("org.objectweb.jotm.Coordinator") ) ));
					
				} //  _invoke
				catch (ApplicationException ex)
				{
					in = ex.getInputStream ();
					
					String     id = in.read_string ();
					
					throw new UnexpectedException (id);
				} // catch ApplicationException
				catch (RemarshalException ex)
				{
					// The retry's result is returned directly, while the outer finally releases
					// this attempt's reply stream.
					return get_coordinator ();
				}
				finally
				{
					_releaseReply (in);
					
				} // Cleanup
				
				
			} // try
			catch (SystemException ex)
			{
				throw Util.mapSystemException (ex);
			}
			
		} // not local
		else
		{
			// Control declares get_coordinator and get_terminator, so only these two operations
			// use controlClass.
			ServantObject  servantObj = _servant_preinvoke ("_get_J_coordinator", ( controlClass != null ? controlClass : ( controlClass = loadClass ("org.objectweb.jotm.Control") ) ) );

			if (servantObj == null)
			{
				return get_coordinator ();
			}

			try
			{ 
				Control      servant = (Control) servantObj.servant;
				
				try
				{
					// The returned Coordinator is copied into this ORB, so the caller receives
					// what a remote call would have produced rather than the servant's own object.
					return (Coordinator) Util.copyObject (servant.get_coordinator ( ), _orb ());
				} // try
				catch (Throwable ex)
				{	
					ex = (Throwable) Util.copyObject (ex, _orb ());

					throw Util.wrapException (ex);
				} // catch
				
			} // try
			finally
			{			
				_servant_postinvoke (servantObj);
				
			} // Cleanup
			
		} // else, local
		
	} // method get_coordinator ()

	public  int get_status ()
		throws RemoteException
	{
		if (! Util.isLocal (this))
		{
			try
			{
				InputStream in = null;
				
				try
				{
					OutputStream out = _request ("_get_J_status", true);
					
					in = _invoke (out);
					
					// The status comes back as a CORBA long, which is 32 bits and maps exactly to
					// Java int, so every int value survives unchanged.
					return in.read_long ();
					
				} //  _invoke
				catch (ApplicationException ex)
				{
					in = ex.getInputStream ();
					
					String     id = in.read_string ();
					
					throw new UnexpectedException (id);
				} // catch ApplicationException
				catch (RemarshalException ex)
				{
					return get_status ();
				}
				finally
				{
					_releaseReply (in);
					
				} // Cleanup
				
				
			} // try
			catch (SystemException ex)
			{
				throw Util.mapSystemException (ex);
			}
			
		} // not local
		else
		{
			ServantObject  servantObj = _servant_preinvoke ("_get_J_status", ( coordinatorClass != null ? coordinatorClass : ( coordinatorClass = loadClass ("org.objectweb.jotm.Coordinator") ) ) );

			if (servantObj == null)
			{
				return get_status ();
			}

			try
			{ 
				Coordinator      servant = (Coordinator) servantObj.servant;
				
				try
				{
					// An int result needs no copying; only object results are passed through
					// Util.copyObject.
					return servant.get_status ( );
				} // try
				catch (Throwable ex)
				{	
					ex = (Throwable) Util.copyObject (ex, _orb ());

					throw Util.wrapException (ex);
				} // catch
				
			} // try
			finally
			{			
				_servant_postinvoke (servantObj);
				
			} // Cleanup
			
		} // else, local
		
	} // method get_status ()

	public  Terminator get_terminator ()
		throws RemoteException
	{
		if (! Util.isLocal (this))
		{
			try
			{
				InputStream in = null;
				
				try
				{
					OutputStream out = _request ("_get_J_terminator", true);
					
					in = _invoke (out);
					
					// Reads the reference as Terminator, filling terminatorClass, which
					// commit(boolean) also uses on its local path.
					return (Terminator) in.read_Object (( terminatorClass != null ? terminatorClass : ( terminatorClass = loadClass ("org.objectweb.jotm.Terminator") ) ));
					
				} //  _invoke
				catch (ApplicationException ex)
				{
					in = ex.getInputStream ();
					
					String     id = in.read_string ();
					
					throw new UnexpectedException (id);
				} // catch ApplicationException
				catch (RemarshalException ex)
				{
					return get_terminator ();
				}
				finally
				{
					_releaseReply (in);
					
				} // Cleanup
				
				
			} // try
			catch (SystemException ex)
			{
				throw Util.mapSystemException (ex);
			}
			
		} // not local
		else
		{
			ServantObject  servantObj = _servant_preinvoke ("_get_J_terminator", ( controlClass != null ? controlClass : ( controlClass = loadClass ("org.objectweb.jotm.Control") ) ) );

			if (servantObj == null)
			{
				return get_terminator ();
			}

			try
			{ 
				Control      servant = (Control) servantObj.servant;
				
				try
				{
					return (Terminator) Util.copyObject (servant.get_terminator ( ), _orb ());
				} // try
				catch (Throwable ex)
				{	
					ex = (Throwable) Util.copyObject (ex, _orb ());

					throw Util.wrapException (ex);
				} // catch
				
			} // try
			finally
			{			
				_servant_postinvoke (servantObj);
				
			} // Cleanup
			
		} // else, local
		
	} // method get_terminator ()

	public  String get_transaction_name ()
		throws RemoteException
	{
		if (! Util.isLocal (this))
		{
			try
			{
				// Declared with the CORBA 2.3 stream type because a String travels as a value type
				// and read_value exists only on that subclass.
				org.omg.CORBA_2_3.portable.InputStream in = null;
				
				try
				{
					OutputStream out = _request ("_get_J_transaction_name", true);
					
					in = (org.omg.CORBA_2_3.portable.InputStream) _invoke (out);
					
					// read_value with the String class unmarshals the name, caching
					// java.lang.String in stringClass on first use.
					return (String) in.read_value ((stringClass != null ? stringClass : ( stringClass = loadClass ("java.lang.String") ) ));
					
				} //  _invoke
				catch (ApplicationException ex)
				{
					in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
					
					String     id = in.read_string ();
					
					throw new UnexpectedException (id);
				} // catch ApplicationException
				catch (RemarshalException ex)
				{
					return get_transaction_name ();
				}
				finally
				{
					_releaseReply (in);
					
				} // Cleanup
				
				
			} // try
			catch (SystemException ex)
			{
				throw Util.mapSystemException (ex);
			}
			
		} // not local
		else
		{
			ServantObject  servantObj = _servant_preinvoke ("_get_J_transaction_name", ( coordinatorClass != null ? coordinatorClass : ( coordinatorClass = loadClass ("org.objectweb.jotm.Coordinator") ) ) );

			if (servantObj == null)
			{
				return get_transaction_name ();
			}

			try
			{ 
				Coordinator      servant = (Coordinator) servantObj.servant;
				
				try
				{
					// The String result is returned without a copy; being immutable, it cannot be
					// changed through the caller's reference.
					return servant.get_transaction_name ( );
				} // try
				catch (Throwable ex)
				{	
					ex = (Throwable) Util.copyObject (ex, _orb ());

					throw Util.wrapException (ex);
				} // catch
				
			} // try
			finally
			{			
				_servant_postinvoke (servantObj);
				
			} // Cleanup
			
		} // else, local
		
	} // method get_transaction_name ()

	public  boolean is_same_transaction (Coordinator coordinator)
		throws RemoteException
	{
		if (! Util.isLocal (this))
		{
			try
			{
				InputStream in = null;
				
				try
				{
					
					OutputStream out = _request ("is_same_transaction", true);
					// The coordinator argument goes out as a remote object reference, so the
					// server works with a reference to the same object the caller holds.
					Util.writeRemoteObject (out, coordinator);
					in = _invoke (out);
					
					return in.read_boolean ();
					
				} //  _invoke
				catch (ApplicationException ex)
				{
					in = ex.getInputStream ();
					
					String     id = in.read_string ();
					
					throw new UnexpectedException (id);
				} // catch ApplicationException
				catch (RemarshalException ex)
				{
					return is_same_transaction (coordinator);
				}
				finally
				{
					_releaseReply (in);
					
				} // Cleanup
				
				
			} // try
			catch (SystemException ex)
			{
				throw Util.mapSystemException (ex);
			}
			
		} // not local
		else
		{
			ServantObject  servantObj = _servant_preinvoke ("is_same_transaction", ( coordinatorClass != null ? coordinatorClass : ( coordinatorClass = loadClass ("org.objectweb.jotm.Coordinator") ) ) );

			if (servantObj == null)
			{
				return is_same_transaction (coordinator);
			}

			try
			{ 
				Coordinator      servant = (Coordinator) servantObj.servant;

				try
				{
					// Copying the argument into this ORB before the call gives the servant the
					// same kind of object it would receive over the wire.
					coordinator = (Coordinator) Util.copyObject (coordinator, _orb ());
					return servant.is_same_transaction (coordinator);
				} // try
				catch (Throwable ex)
				{	
					ex = (Throwable) Util.copyObject (ex, _orb ());

					throw Util.wrapException (ex);
				} // catch
				
			} // try
			finally
			{			
				_servant_postinvoke (servantObj);
				
			} // Cleanup
			
		} // else, local
		
	} // method is_same_transaction (Coordinator)

	public  int prepare ()
		throws RemoteException
	{
		if (! Util.isLocal (this))
		{
			try
			{
				InputStream in = null;
				
				try
				{
					OutputStream out = _request ("prepare", true);
					
					in = _invoke (out);
					
					// The vote is an int read as a CORBA long; the stub passes it on without
					// checking its value.
					return in.read_long ();
					
				} //  _invoke
				catch (ApplicationException ex)
				{
					in = ex.getInputStream ();
					
					String     id = in.read_string ();
					
					throw new UnexpectedException (id);
				} // catch ApplicationException
				catch (RemarshalException ex)
				{
					return prepare ();
				}
				finally
				{
					_releaseReply (in);
					
				} // Cleanup
				
				
			} // try
			catch (SystemException ex)
			{
				throw Util.mapSystemException (ex);
			}
			
		} // not local
		else
		{
			// Declared by Resource, so resourceClass is shared with commit(), commit_one_phase,
			// forget and rollback.
			ServantObject  servantObj = _servant_preinvoke ("prepare", ( resourceClass != null ? resourceClass : ( resourceClass = loadClass ("org.objectweb.jotm.Resource") ) ) );

			if (servantObj == null)
			{
				return prepare ();
			}

			try
			{ 
				Resource      servant = (Resource) servantObj.servant;
				
				try
				{
					return servant.prepare ( );
				} // try
				catch (Throwable ex)
				{	
					ex = (Throwable) Util.copyObject (ex, _orb ());

					throw Util.wrapException (ex);
				} // catch
				
			} // try
			finally
			{			
				_servant_postinvoke (servantObj);
				
			} // Cleanup
			
		} // else, local
		
	} // method prepare ()

	public  RecoveryCoordinator register_resource (Resource resource)
		throws RemoteException
	{
		if (! Util.isLocal (this))
		{
			try
			{
				InputStream in = null;
				
				try
				{
					
					OutputStream out = _request ("register_resource", true);
					// The resource is written as a remote reference, like the arguments of
					// is_same_transaction, register_synchronization and replay_completion.
					Util.writeRemoteObject (out, resource);
					in = _invoke (out);
					
					// recoveryCoordinatorClass is filled here on the remote path and reused by
					// replay_completion on its local path.
					return (RecoveryCoordinator) in.read_Object (( recoveryCoordinatorClass != null ? recoveryCoordinatorClass : ( recoveryCoordinatorClass = loadClass ("org.objectweb.jotm.RecoveryCoordinator") ) ));
					
				} //  _invoke
				catch (ApplicationException ex)
				{
					in = ex.getInputStream ();
					
					String     id = in.read_string ();
					
					throw new UnexpectedException (id);
				} // catch ApplicationException
				catch (RemarshalException ex)
				{
					return register_resource (resource);
				}
				finally
				{
					_releaseReply (in);
					
				} // Cleanup
				
				
			} // try
			catch (SystemException ex)
			{
				throw Util.mapSystemException (ex);
			}
			
		} // not local
		else
		{
			// Declared by Coordinator even though its result is a RecoveryCoordinator, so
			// coordinatorClass is passed here.
			ServantObject  servantObj = _servant_preinvoke ("register_resource", ( coordinatorClass != null ? coordinatorClass : ( coordinatorClass = loadClass ("org.objectweb.jotm.Coordinator") ) ) );

			if (servantObj == null)
			{
				return register_resource (resource);
			}

			try
			{ 
				Coordinator      servant = (Coordinator) servantObj.servant;

				try
				{
					// Both directions are copied: the resource before the servant call and the
					// returned RecoveryCoordinator after it.
					resource = (Resource) Util.copyObject (resource, _orb ());
					return (RecoveryCoordinator) Util.copyObject (servant.register_resource (resource), _orb ());
				} // try
				catch (Throwable ex)
				{	
					ex = (Throwable) Util.copyObject (ex, _orb ());

					throw Util.wrapException (ex);
				} // catch
				
			} // try
			finally
			{			
				_servant_postinvoke (servantObj);
				
			} // Cleanup
			
		} // else, local
		
	} // method register_resource (Resource)

	public  void register_synchronization (RemoteSynchro synchro)
		throws RemoteException
	{
		
		if (! Util.isLocal (this))
		{
			try
			{
				InputStream in = null;
				
				try
				{
					
					OutputStream out = _request ("register_synchronization", true);
					// Written as a remote reference; the void reply carries nothing to read
					// afterwards.
					Util.writeRemoteObject (out, synchro);
					_invoke (out);
					
				} //  _invoke
				catch (ApplicationException ex)
				{
					in = ex.getInputStream ();
					
					String     id = in.read_string ();
					
					throw new UnexpectedException (id);
				} // catch ApplicationException
				catch (RemarshalException ex)
				{
					register_synchronization (synchro);
				}
				finally
				{
					_releaseReply (in);
					
				} // Cleanup
				
				
			} // try
			catch (SystemException ex)
			{
				throw Util.mapSystemException (ex);
			}
			
		} // not local
		else
		{
			ServantObject  servantObj = _servant_preinvoke ("register_synchronization", ( coordinatorClass != null ? coordinatorClass : ( coordinatorClass = loadClass ("org.objectweb.jotm.Coordinator") ) ) );

			if (servantObj == null)
			{
				register_synchronization (synchro);

				return;
			}

			try
			{ 
				Coordinator      servant = (Coordinator) servantObj.servant;

				try
				{
					// Copied before the call so the servant receives an object of the same kind as
					// in the remote case.
					synchro = (RemoteSynchro) Util.copyObject (synchro, _orb ());
					servant.register_synchronization (synchro);
				} // try
				catch (Throwable ex)
				{	
					ex = (Throwable) Util.copyObject (ex, _orb ());

					throw Util.wrapException (ex);
				} // catch
				
			} // try
			finally
			{			
				_servant_postinvoke (servantObj);
				
			} // Cleanup
			
		} // else, local
		
	} // method register_synchronization (RemoteSynchro)

	public  int replay_completion (Resource resource)
		throws RemoteException
	{
		if (! Util.isLocal (this))
		{
			try
			{
				InputStream in = null;
				
				try
				{
					
					OutputStream out = _request ("replay_completion", true);
					Util.writeRemoteObject (out, resource);
					in = _invoke (out);
					
					// The completion status arrives as a CORBA long and is returned as a Java int
					// without further checks.
					return in.read_long ();
					
				} //  _invoke
				catch (ApplicationException ex)
				{
					in = ex.getInputStream ();
					
					String     id = in.read_string ();
					
					throw new UnexpectedException (id);
				} // catch ApplicationException
				catch (RemarshalException ex)
				{
					return replay_completion (resource);
				}
				finally
				{
					_releaseReply (in);
					
				} // Cleanup
				
				
			} // try
			catch (SystemException ex)
			{
				throw Util.mapSystemException (ex);
			}
			
		} // not local
		else
		{
			// The only operation declared by RecoveryCoordinator, so it alone passes
			// recoveryCoordinatorClass to _servant_preinvoke.
			ServantObject  servantObj = _servant_preinvoke ("replay_completion", ( recoveryCoordinatorClass != null ? recoveryCoordinatorClass : ( recoveryCoordinatorClass = loadClass ("org.objectweb.jotm.RecoveryCoordinator") ) ) );

			if (servantObj == null)
			{
				return replay_completion (resource);
			}

			try
			{ 
				RecoveryCoordinator      servant = (RecoveryCoordinator) servantObj.servant;

				try
				{
					// The resource is copied before the direct call, matching the copy a remote
					// call would make.
					resource = (Resource) Util.copyObject (resource, _orb ());
					return servant.replay_completion (resource);
				} // try
				catch (Throwable ex)
				{	
					ex = (Throwable) Util.copyObject (ex, _orb ());

					throw Util.wrapException (ex);
				} // catch
				
			} // try
			finally
			{			
				_servant_postinvoke (servantObj);
				
			} // Cleanup
			
		} // else, local
		
	} // method replay_completion (Resource)

	public  void rollback ()
		throws RemoteException
	{
		
		if (! Util.isLocal (this))
		{
			try
			{
				InputStream in = null;
				
				try
				{
					OutputStream out = _request ("rollback", true);
					
					_invoke (out);
					
				} //  _invoke
				catch (ApplicationException ex)
				{
					in = ex.getInputStream ();
					
					String     id = in.read_string ();
					
					throw new UnexpectedException (id);
				} // catch ApplicationException
				catch (RemarshalException ex)
				{
					rollback ();
				}
				finally
				{
					_releaseReply (in);
					
				} // Cleanup
				
				
			} // try
			catch (SystemException ex)
			{
				throw Util.mapSystemException (ex);
			}
			
		} // not local
		else
		{
			// Resource declares rollback, whereas Coordinator declares rollback_only, so the two
			// use different classes on the local path.
			ServantObject  servantObj = _servant_preinvoke ("rollback", ( resourceClass != null ? resourceClass : ( resourceClass = loadClass ("org.objectweb.jotm.Resource") ) ) );

			if (servantObj == null)
			{
				rollback ();

				return;
			}

			try
			{ 
				Resource      servant = (Resource) servantObj.servant;
				
				try
				{
					servant.rollback ( );
				} // try
				catch (Throwable ex)
				{	
					ex = (Throwable) Util.copyObject (ex, _orb ());

					throw Util.wrapException (ex);
				} // catch
				
			} // try
			finally
			{			
				_servant_postinvoke (servantObj);
				
			} // Cleanup
			
		} // else, local
		
	} // method rollback ()

	public  void rollback_only ()
		throws RemoteException
	{
		
		if (! Util.isLocal (this))
		{
			try
			{
				InputStream in = null;
				
				try
				{
					OutputStream out = _request ("rollback_only", true);
					
					_invoke (out);
					
				} //  _invoke
				catch (ApplicationException ex)
				{
					in = ex.getInputStream ();
					
					String     id = in.read_string ();
					
					throw new UnexpectedException (id);
				} // catch ApplicationException
				catch (RemarshalException ex)
				{
					rollback_only ();
				}
				finally
				{
					_releaseReply (in);
					
				} // Cleanup
				
				
			} // try
			catch (SystemException ex)
			{
				throw Util.mapSystemException (ex);
			}
			
		} // not local
		else
		{
			// Coordinator declares rollback_only, so coordinatorClass is passed and the servant is
			// cast to Coordinator.
			ServantObject  servantObj = _servant_preinvoke ("rollback_only", ( coordinatorClass != null ? coordinatorClass : ( coordinatorClass = loadClass ("org.objectweb.jotm.Coordinator") ) ) );

			if (servantObj == null)
			{
				rollback_only ();

				return;
			}

			try
			{ 
				Coordinator      servant = (Coordinator) servantObj.servant;
				
				try
				{
					servant.rollback_only ( );
				} // try
				catch (Throwable ex)
				{	
					ex = (Throwable) Util.copyObject (ex, _orb ());

					throw Util.wrapException (ex);
				} // catch
				
			} // try
			finally
			{			
				_servant_postinvoke (servantObj);
				
			} // Cleanup
			
		} // else, local
		
	} // method rollback_only ()

	/**
	 * Lazily filled Class caches: each starts null and is set by loadClass in the ternary
	 * expressions above the first time a method needs that interface, then shared by every later
	 * call.
	 */
	static Class      terminatorClass;
	static Class      controlClass;
	static Class      coordinatorClass;
	static Class      resourceClass;
	static Class      recoveryCoordinatorClass;
	/**
	 * Holds java.lang.String for read_value in get_transaction_name; it is the only cache for a
	 * class outside this package.
	 */
	static Class      stringClass;
}
