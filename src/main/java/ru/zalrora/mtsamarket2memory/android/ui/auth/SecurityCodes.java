/*
 * Static helpers that derive authentication identifiers. persistSession turns a phone and a
 * creation time into a hash key through generateCode, then stores the key, udid and username in
 * AutoCopyPreferences. buildId and getUniqueId later compose identifiers from those stored values,
 * and sha256 and md5 return lowercase hex or an empty string on failure.
 */
package ru.zalrora.mtsamarket2memory.android.ui.auth;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;

public final class SecurityCodes {

    public static String sha256(String base) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(base.getBytes());
            final byte[] hash = digest.digest();
            final StringBuffer hexString = new StringBuffer();
            for (byte b : hash) {
                // Masking with 0xff maps the signed byte to 0..255, so -1 becomes "ff" and the
                // digest is always 64 characters.
                hexString.append(String.format("%02x", 0xff & b));
            }

            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getUniqueId(String password) {
        // Without a password, returns the stored username, which is "phone-hashkey" after
        // persistSession.
        if (password == null) {
            return AutoCopyPreferences.getUsername();
        }

        return SecurityCodes.buildId(password, null);
    }

    public static String buildId(String password, String code) {

        // A present part is prefixed by a dash and a null part is dropped: udid "u", password "p"
        // and a null code give "u-p".
        String passwordPart = password != null ? "-" + password : "";
        String codePart = code != null ? "-" + code : "";

        return AutoCopyPreferences.getUdid() + passwordPart + codePart;
    }

    public static void persistSession(String phone, int co, String createTime) {
        if (phone != null && phone.length() <= 36) {
            String hashcode = SecurityCodes.generateCode(co, createTime);
            AutoCopyPreferences.setHashKey(hashcode);
            AutoCopyPreferences.setUdid(phone);
            // If generateCode fails, hashcode is null and the username ends in "-null".
            AutoCopyPreferences.setUsername(phone + "-" + hashcode);
        }
    }

    public static String generateCode(int co, String startTime) {
        final Logger logger = LoggerManager.getLogger(SecurityCodes.class);
        String k = null;

        try {
            // The time must match dd.MM.yyyy HH:mm:ss; if parsing fails, the exception is caught
            // below and the method returns null.
            SimpleDateFormat dateParser = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
            Date date = new Date();
            date = dateParser.parse(startTime);
            String rdY = new SimpleDateFormat("yyyy", Locale.getDefault()).format(date);
            String rdD = new SimpleDateFormat("dd", Locale.getDefault()).format(date);
            String rdM = new SimpleDateFormat("MM", Locale.getDefault()).format(date);
            String rdT = new SimpleDateFormat("ssmmHH", Locale.getDefault()).format(date);

            // For 05.03.2021 14:07:09 the base is "20"+"03"+"05"+"21"+"090714", giving
            // "20030521090714".
            String base = rdY.substring(0, 2) + rdM + rdD + rdY.substring(2) + rdT;
            logger.info("1.");
            String s = base + co;
            logger.info("2.");
            s = md5(s) + base;
            logger.info("3.");
            s = sha256(s);
            logger.info("4.");
            // Keeps a prefix of 10 to 14 characters for a non-negative co; for example, co 7 gives
            // 7 % 5 + 10 = 12.
            co = (co % 5) + 10;
            logger.info("5.");
            s = s.substring(0, co);
            logger.info("6.");

            k = s;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        logger.info("make " + (k != null));
        return k;
    }

    public static String md5(String base) {

        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(base.getBytes());
            final byte[] hash = digest.digest();
            final StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                hexString.append(String.format("%02x", 0xff & hash[i]));

            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }
}
