// Stand-in for versionchecklib's OnCancelListener: told when the user declines the update.
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
