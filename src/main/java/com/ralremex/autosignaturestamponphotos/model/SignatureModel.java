/*
 * Holds one signature entry: an id, the signature string, a selection flag, a pattern flag and a
 * pattern string, each with its own accessor.
 */
package com.ralremex.autosignaturestamponphotos.model;

public class SignatureModel {


    private String id;
    private String signature;
    private boolean isSelected;
    /**
     * This is not a constructor argument, so it starts false and changes only through setPattern.
     * It is not derived from signaturePattern, so the two can disagree unless callers set both.
     */
    private boolean isPattern;
    private String signaturePattern;

    public SignatureModel(String id, String signature, boolean isSelected, String signaturePattern) {
        this.id = id;
        this.signature = signature;
        this.isSelected = isSelected;
        this.signaturePattern = signaturePattern;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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
}
