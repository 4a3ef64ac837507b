/*
 * Client side of a Binder interface: Proxy turns each call into a transaction on a remote IBinder.
 * Every call obtains a request and a reply parcel, writes the interface token and then its
 * arguments in a fixed order the receiving side must read identically, transacts with the method's
 * code, rethrows any exception written into the reply, reads one int as the boolean result and
 * recycles both parcels in a finally block. Stub holds the shared descriptor and transaction
 * codes.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import android.support.customtabs.ICustomTabsCallback;

public interface ICustomTabsService extends IInterface {
    boolean mayLaunchUrl(ICustomTabsCallback callback, Uri uri, Bundle extras) throws RemoteException;

    boolean newSession(ICustomTabsCallback.Stub callback) throws RemoteException;

    boolean keepAlive() throws RemoteException;

    /**
     * Abstract Binder base that implements the interface and carries the constants Proxy uses.
     */
    public abstract static class Stub extends Binder implements ICustomTabsService {
        public static final int FLAG_NONE = 0;
        /**
         * Each code selects the remote method, so these numbers must match the receiving side's
         * numbering.
         */
        public static final int TRANSACTION_keepAlive = 2;
        public static final int TRANSACTION_mayLaunchUrl = 4;
        public static final int TRANSACTION_newSession = 3;
        /**
         * Written first into every request as the interface token, letting the receiver check it
         * is talking to this interface.
         */
        private static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";


        public static final class Proxy implements ICustomTabsService {
            public final IBinder remote;
            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final boolean keepAlive() throws RemoteException {
                // Parcels come from a shared pool, which is why both are recycled in finally even
                // when the call throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result = false;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The request carries a single long of zero after the token, so the receiver
                    // must read a long at this position.
                    _data.writeLong(0);
                    if (!remote.transact(TRANSACTION_keepAlive, _data, _reply, FLAG_NONE)) {
                        int defaultFlags = Stub.FLAG_NONE;
                    }
                    // Raises any exception the remote side recorded before the result int is read;
                    // reading in the other order would misparse the reply.
                    _reply.readException();
                    // Any nonzero int is treated as true, zero as false.
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final boolean newSession(ICustomTabsCallback.Stub callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result = false;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback);
                    if (!remote.transact(TRANSACTION_newSession, _data, _reply, FLAG_NONE)) {
                        int defaultFlags = Stub.FLAG_NONE;
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle headers) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Starts true and only an explicit zero in the reply turns it false, the same
                    // mapping as the other calls.
                    boolean _result = true;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder rather than failing.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // The 1 marks a present parcelable before each object is written, so url and
                    // headers must be non-null here or writeToParcel throws NullPointerException.
                    _data.writeInt(1);
                    url.writeToParcel(_data, FLAG_NONE);
                    _data.writeInt(1);
                    headers.writeToParcel(_data, FLAG_NONE);
                    // Writes a null typed list, so the receiver sees a null list at this position
                    // after the headers.
                    _data.writeTypedList(null);
                    if (!remote.transact(TRANSACTION_mayLaunchUrl, _data, _reply, FLAG_NONE)) {
                        int defaultFlags = Stub.FLAG_NONE;
                    }
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    return _result;
                } finally {
                    // The reply is recycled before the request, after the result has already been
                    // captured in _result.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
