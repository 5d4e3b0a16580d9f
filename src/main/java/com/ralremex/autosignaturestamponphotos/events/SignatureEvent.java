/*
 * Mutable carrier for a signature action: a list position, a pattern string, and delete and
 * edit-mode flags set through the constructor. It also has a separate pattern flag that can be
 * changed only through its setter.
 */
package com.ralremex.autosignaturestamponphotos.events;

public class SignatureEvent {
    /**
     * The constructor does not take this flag, so it reads false until setPattern is called.
     */
    private boolean isPattern;
    private boolean isedit;
    private int position;
    private String signaturePattern;
    private boolean isDelete;

    public SignatureEvent(int pos, String pattern, boolean isdelete, boolean isEditMode) {
        this.position = pos;
        this.signaturePattern = pattern;
        this.isDelete = isdelete;
        this.isedit = isEditMode;
    }

    public boolean isIsedit() {
        return isedit;
    }

    public void setIsedit(boolean isedit) {
        this.isedit = isedit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isPattern() {
        return isPattern;
    }

    public void setPattern(boolean pattern) {
        isPattern = pattern;
    }

    public String getSignaturePattern() {
        return signaturePattern;
    }

    public void setSignaturePattern(String signaturePattern) {
        this.signaturePattern = signaturePattern;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;

    }
}
