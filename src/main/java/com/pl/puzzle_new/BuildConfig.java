package com.pl.puzzle_new;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
