package com.lanrodex.djhlw.vivo;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
