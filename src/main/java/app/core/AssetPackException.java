package app.core;

import java.util.HashMap;

import errors.BaseException;
import model.AssetPackErrorCodes;

public final class AssetPackException extends BaseException {

    public AssetPackException(int errorCode) {
        // Java requires super() first, so the message is built before code 0 is rejected.
        super(String.format("Asset Pack Download Error(%d): %s", new Object[] {Integer.valueOf(errorCode), getMessageFromErrorCode(errorCode)}));
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    private static String getMessageFromErrorCode(int errorCode) {
        HashMap names = AssetPackErrorCodes.names;
        Integer key = Integer.valueOf(errorCode);
        // Unknown codes still build the exception, but with an empty description.
        if (!names.containsKey(key)) {
            return "";
        }
        String name = (String) AssetPackErrorCodes.names.get(key);
        String anchor = (String) AssetPackErrorCodes.anchors.get(key);
        // A missing anchor is appended as "null". The initial capacity is only a sizing hint.
        return new StringBuilder(String.valueOf(name).length() + 113 + String.valueOf(anchor).length()).append(name).append(" (https://developer.android.com/reference/com/google/android/play/core/assetpacks/model/AssetPackErrorCode.html#").append(anchor).append(")").toString();
    }

}
