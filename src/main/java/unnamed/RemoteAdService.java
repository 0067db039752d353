/*
 * Binder interface with three calls that each return a String. Stub.asInterface returns the
 * in-process implementation when the binder has one, and otherwise wraps it in Proxy. Proxy sends
 * each call as its own transaction code (1, 2 or 3) with an interface token, then reads back an
 * exception or a string. When transact returns false and a static default implementation is set,
 * the call goes to that default instead. Descriptor and token strings are built at runtime by
 * small XOR decode helpers.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteAdService extends IInterface {

    public static abstract class Stub extends Binder implements RemoteAdService {
        /**
         * Descriptor decoded once when the class loads.
         */
        private static final String DESCRIPTOR = decode("", 111);

        /**
         * Turns each pair of characters into one byte by looking both up in a digit table as high
         * and low nibble, unmasks the first byte with a fixed constant, then XORs each later byte
         * with the byte decoded before it and a key-derived byte, so each output depends on the
         * previous one.
         */
        private static String decode(String s, int key) {
            try {
                int len = s.length() / 2;
                char[] c = s.toCharArray(); //转换每两个字符变为一个字节
                byte[] b = new byte[len];
                for (int i = 0; i < len; i++) {
                    // A trailing odd character is ignored because len rounds down.
                    b[i] = (byte) ("".indexOf(c[i * 2]) << 4 | "".indexOf(c[i * 2 + 1]));
                }
                byte k = (byte) (key ^ 0x72);
                b[0] = (byte) (b[0] ^ 0x1A);//还原掩码
                byte l = b[0];
                for (int i = 1; i < len; i++) {
                    b[i] = (byte) (b[i] ^ l ^ k);
                    l = b[i];
                }

                return new String(b, "");
            } catch (Exception e) {
                // Any exception, such as a bad charset name, yields an empty string.
                e.printStackTrace();
                return "";
            }
        }

        /**
         * A null binder gives null; a local object of this type is returned directly with no
         * marshalling.
         */
        public static RemoteAdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(decode("", 70));
            if (iInterface != null && iInterface instanceof RemoteAdService) {
                return (RemoteAdService) iInterface;
            }
            // Cross-process binders get a new Proxy on each call.
            return new Proxy(obj);
        }

        /**
         * Returns Proxy.sDefaultImpl, null unless something assigns it.
         */
        public static RemoteAdService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements RemoteAdService {
            /**
             * Fallback used when a transaction is not handled; shared by all proxies.
             */
            public static RemoteAdService sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Same scheme as Stub.decode but with different mask constants, so the same input and
             * key give a different result.
             */
            private static String decodeToken(String s, int key) {
                try {
                    int len = s.length() / 2;
                    char[] c = s.toCharArray(); //转换每两个字符变为一个字节
                    byte[] b = new byte[len];
                    for (int i = 0; i < len; i++) {
                        b[i] = (byte) ("".indexOf(c[i * 2]) << 4 | "".indexOf(c[i * 2 + 1]));
                    }
                    byte k = (byte) (key ^ 0x40);
                    b[0] = (byte) (b[0] ^ 0x73);//还原掩码
                    byte l = b[0];
                    for (int i = 1; i < len; i++) {
                        b[i] = (byte) (b[i] ^ l ^ k);
                        l = b[i];
                    }

                    return new String(b, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String callThird(String param) throws RemoteException {
                // Parcels come from a pool and are recycled in finally, even if transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String result;
                try {
                    // The service side checks this token before reading the string argument.
                    _data.writeInterfaceToken(decodeToken("", 89));
                    _data.writeString(param);
                    // Flag 0 makes the call synchronous, so _reply is filled when transact
                    // returns.
                    boolean _status = remote.transact(3, _data, _reply, 0);
                    if (!_status && RemoteAdService.Stub.getDefaultImpl() != null) {
                        return RemoteAdService.Stub.getDefaultImpl().callThird(param);
                    }
                    // Rethrows any exception the service wrote before the result is read.
                    _reply.readException();
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public String callFirst() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String result;
                try {
                    // callFirst sends only the token, with code 1.
                    _data.writeInterfaceToken(decodeToken("", 36));
                    boolean _status = remote.transact(1, _data, _reply, 0);
                    if (!_status && RemoteAdService.Stub.getDefaultImpl() != null) {
                        return RemoteAdService.Stub.getDefaultImpl().callFirst();
                    }
                    _reply.readException();
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }

            @Override
            public String callSecond(String param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String result;
                try {
                    // callSecond uses code 2 and a different token key from callThird.
                    _data.writeInterfaceToken(decodeToken("", 23));
                    _data.writeString(param);
                    boolean _status = remote.transact(2, _data, _reply, 0);
                    if (!_status && RemoteAdService.Stub.getDefaultImpl() != null) {
                        return RemoteAdService.Stub.getDefaultImpl().callSecond(param);
                    }
                    _reply.readException();
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }
        }

    }

    String callFirst() throws RemoteException;

    String callSecond(String param) throws RemoteException;

    String callThird(String param) throws RemoteException;
}
