package com.fenteza.risaleinur;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenteza.risaleinur";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "play";
  public static final int VERSION_CODE = 46006;
  public static final String VERSION_NAME = "4.6.6";
}
