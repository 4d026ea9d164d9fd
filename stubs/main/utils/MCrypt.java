// Stand-in for the decoder of the app's hidden strings: it decodes nothing.
package utils;

public class MCrypt {
    public MCrypt(String key, String iv) {
    }

    public byte[] decrypt(String text) throws Exception {
        throw new Exception("The hidden strings are not decoded here");
    }
}
