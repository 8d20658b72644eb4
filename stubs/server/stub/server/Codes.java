/*
 * Stand-in for the app's REST backend, for tests and the start (see StubServer).
 * Identifiers: the per-account code that the app derives from user_id and create_date and sends
 * as part of every udid (same steps as the app's SecurityCodes.generateCode), session ids, SMS
 * codes, digests, and phone normalisation.
 */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class Codes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Codes() {
    }

    /** date "dd.MM.yyyy HH:mm:ss" → yy MM dd yy ssmmHH + user id → md5 + base → sha256 → first 10..14 chars. */
    static String generateCode(int userId, String createDate) {
        try {
            Date date = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).parse(createDate);
            String y = new SimpleDateFormat("yyyy", Locale.getDefault()).format(date);
            String d = new SimpleDateFormat("dd", Locale.getDefault()).format(date);
            String m = new SimpleDateFormat("MM", Locale.getDefault()).format(date);
            String t = new SimpleDateFormat("ssmmHH", Locale.getDefault()).format(date);
            String base = y.substring(0, 2) + m + d + y.substring(2) + t;
            String s = sha256(md5(base + userId) + base);
            return s.substring(0, (userId % 5) + 10);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        return hex("MD5", s.getBytes());
    }

    static String md5(byte[] bytes) {
        return hex("MD5", bytes);
    }

    static String sha256(String s) {
        return hex("SHA-256", s.getBytes());
    }

    private static String hex(String algorithm, byte[] bytes) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) out.append(String.format("%02x", 0xff & b));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Random lower-case hex, no dashes: the app splits the udid it sends at the first dash. */
    static String randomHex(int chars) {
        StringBuilder out = new StringBuilder();
        while (out.length() < chars) out.append(Integer.toHexString(RANDOM.nextInt(16)));
        return out.toString();
    }

    static String smsCode() {
        return String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
    }

    /** Phones are compared as their digits only: "+7 (912) 345-67-89" → "79123456789". */
    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
