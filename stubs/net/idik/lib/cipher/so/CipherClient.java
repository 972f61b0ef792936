// Stand-in for CipherSo's net.idik.lib.cipher.so.CipherClient (the app's keys, hidden in a native library): decodes
// nothing and holds no key; every key is the empty string.
package net.idik.lib.cipher.so;

public final class CipherClient {
    private CipherClient() {
    }

    public static String unicorn_key() {
        return "";
    }

    public static String umeng_key() {
        return "";
    }

    public static String wechat_id() {
        return "";
    }

    public static String wechat_secret() {
        return "";
    }

    public static String qq_id() {
        return "";
    }

    public static String qq_key() {
        return "";
    }

    public static String sina_key() {
        return "";
    }

    public static String sina_secret() {
        return "";
    }

    public static String sina_url() {
        return "";
    }

    public static String feedback_key() {
        return "";
    }

    public static String feedback_secret() {
        return "";
    }
}
