// Stand-in for and.dev.md5.MD5 (not served by any registry): the members that ABaseRequest calls,
// computed with the JDK's MessageDigest.
package and.dev.md5;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    private final MessageDigest digest;

    public MD5(byte[] data) {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        digest.update(data);
    }

    public byte[] doFinal() {
        return digest.digest();
    }

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
