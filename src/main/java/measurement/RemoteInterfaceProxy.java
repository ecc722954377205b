package measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Base proxy that sends parcels to a remote binder.
 */
public class RemoteInterfaceProxy implements IInterface {

	/**
	 * The wrapped binder.
	 */
	public final IBinder binder;

	/**
	 * The interface descriptor.
	 */
	public final String descriptor;

	/**
	 * Sole constructor.
	 * @param binder the wrapped binder object.
	 * @param descriptor the name of the interface advertised by the remote service.
	 */
	public RemoteInterfaceProxy(IBinder binder, String descriptor) {
		this.binder = binder;
		this.descriptor = descriptor;
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}

	public final Parcel obtainRequestParcel() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(descriptor);
		return data;
	}

	public final void transactVoid(Parcel parcel, int method) {
		try {
			Parcel response = Parcel.obtain();
			try {
				binder.transact(method, parcel, response, 0);
				response.readException();
			} finally {
				parcel.recycle();
				response.recycle();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public final Parcel transactForResult(Parcel parcel, int method) {
		try {
			Parcel result = Parcel.obtain();
			try {
				binder.transact(method, parcel, result, 0);
				result.readException();
			} catch (RuntimeException t) {
				result.recycle();
				throw t;
			} finally {
				parcel.recycle();
			}
			return result;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Rethrows the given throwable unchanged without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
