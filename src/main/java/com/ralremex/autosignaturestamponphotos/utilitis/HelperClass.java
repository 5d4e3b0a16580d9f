package com.ralremex.autosignaturestamponphotos.utilitis;

/**
 * Key names used in the app's preference store (AppPreferences).
 */
public class HelperClass {
    public static final String IS_ALL_DATE_FONT_DOWNLOADED = "is_all_date_font_downloaded";
    public static final String IS_ALL_SIGNATURE_FONT_DOWNLOADED = "is_all_signature_font_downloaded";
    /** Name of the font file being downloaded, "" when none is. */
    public static final String CURRENT_DOWNLOAGING_FONT = "current_downloading_font";
    public static final String SECONDARY_STORAGE_PERMISSION = "secondary_storage_permission";
}
