package jp.galsanex.barabaranba;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
