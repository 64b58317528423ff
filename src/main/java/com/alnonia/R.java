package com.alnonia;

public final class R {
  private R() {}
}
