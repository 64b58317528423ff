package com.privadex;

public final class R {
  private R() {}
}
