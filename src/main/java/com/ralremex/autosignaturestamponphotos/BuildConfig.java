package com.ralremex.autosignaturestamponphotos;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralremex.autosignaturestamponphotos";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.2.1";
  public static final String HOST = "http://apps.example/apps/signturestamp/api";
  public static final String HOST_FONT = "http://apps.example/apps/signturestamp/fonts/";
  public static final String signaturestamp = "http://www.photoapp.example/";
  public static final String PRIVACYPOLICY = "https://privacy.example/view/policy";
  public static final String ABOUTUS = "http://www.photoapp.example/about-us-app";
  public static final int DATETIME = 0;
  public static final int LOCATION = 1;
  public static final int SIGNATURE = 2;
  public static final int WATERMARK = 3;
  public static final String IS_FROM_NOTIFICATION_type = "isfromnotificationtype";
}
