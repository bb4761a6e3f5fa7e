package tw.lanlelin.hiyoko;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
