package com.umeng.api.share;

/**
 * <p>Error of a share operation, carrying an error code and a message.
 */
public final class ShareException extends Exception {

    /**
     * Every constructor overwrites the default 5000. getMessage returns the stored message.
     */
    protected int errorCode = 5000;

    private String errorMessage = "";

    public ShareException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }

}
