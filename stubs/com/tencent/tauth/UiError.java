// Stands in for UiError of the QQ open SDK (com.tencent.tauth), which no registry serves; the QQ
// share service is not rebuilt (see Tencent).
package com.tencent.tauth;

/** Why a QQ request failed. */
public class UiError {

    public final String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
