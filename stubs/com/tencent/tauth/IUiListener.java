// Stands in for IUiListener of the QQ open SDK (com.tencent.tauth), which no registry serves; the
// QQ share service is not rebuilt (see Tencent).
package com.tencent.tauth;

/** Hears how a QQ request ended. */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
