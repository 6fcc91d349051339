package com.elbelix.launcher;

public final class BuildConfig {
  public static final String APPLICATION_ID = "cute.kitty.launcher.theme";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "cutekitty";

  public static final int VERSION_CODE = 12;

  public static final String VERSION_NAME = "3.1.3";
}
