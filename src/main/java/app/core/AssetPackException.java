/*
 * Exception for an asset pack download error code, whose message gives the code and, when the code
 * is known, its name and a reference link. Codes missing from the names table give an empty
 * description.
 */
package app.core;

import errors.BaseException;
import model.AssetPackErrorCodes;

public final class AssetPackException extends BaseException {

    public AssetPackException(int errorCode) {
        super(String.format("Asset Pack Download Error(%d): %s", errorCode, getMessageFromErrorCode(errorCode)));
        // Java runs super() first, so code 0 is rejected only after its message is built.
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    private static String getMessageFromErrorCode(int errorCode) {
        if (!AssetPackErrorCodes.names.containsKey(errorCode)) {
            return "";
        }
        String name = AssetPackErrorCodes.names.get(errorCode);
        String anchor = AssetPackErrorCodes.anchors.get(errorCode);
        // A missing anchor is appended as "null".
        return name + " (https://developer.android.com/reference/com/google/android/play/core/assetpacks/model/AssetPackErrorCode.html#" + anchor + ")";
    }

}
