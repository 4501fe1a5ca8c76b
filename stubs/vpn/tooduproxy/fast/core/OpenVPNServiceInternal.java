// Part of the VPN core stand-in (see vpn/VpnManager.java): the core service's binder interface, in
// the shape of an AIDL interface, so a caller in another process reaches it through Stub.Proxy.
package vpn.tooduproxy.fast.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenVPNServiceInternal extends IInterface {
    String DESCRIPTOR = "vpn.tooduproxy.fast.core.IOpenVPNServiceInternal";

    void stopVpn(boolean replaceConnection) throws RemoteException;

    /**
     * Callers must construct a Proxy themselves, because this stub has no Stub.asInterface.
     * AIDL-generated stubs provide that method, and it returns the local object in the same
     * process or a Proxy otherwise.
     */
    abstract class Stub extends Binder implements OpenVPNServiceInternal {
        static final int TRANSACTION_stopVpn = IBinder.FIRST_CALL_TRANSACTION;

        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_stopVpn) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            stopVpn(data.readInt() != 0);
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements OpenVPNServiceInternal {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void stopVpn(boolean replaceConnection) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(replaceConnection ? 1 : 0);
                    remote.transact(TRANSACTION_stopVpn, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
