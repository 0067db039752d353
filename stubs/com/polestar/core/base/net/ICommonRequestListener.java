// Stand-in for the ad core's request listener (not served).
package com.polestar.core.base.net;

public interface ICommonRequestListener<T> {
    void onSuccess(T response);

    void onFail(String error);
}
