/*
 * Builds the vivo payment signature: the non-empty parameters are joined in key order, the MD5 of
 * the app key is appended, and the whole string is hashed again into 32 lowercase hex characters.
 */
package com.lanrodex.huluwa.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * vivo 支付签名
 */
public class VivoSignUtils {
    /**
     * 去掉空值, 按 key 排序拼成 key=value&..., 再接 '&' 和 appKey 的 MD5, 整体取 MD5 (小写十六进制)
     */
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder sb = new StringBuilder();
        // TreeMap puts the keys in natural String order, so the order of the caller's map does not
        // matter.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String value = entry.getValue();
            if (value != null && !value.isEmpty()) {
                sb.append(entry.getKey()).append('=').append(value).append('&');
            }
        }
        // Each kept pair ends in '&', so this gives a=1&b=x&<appKey hash>; with no non-empty
        // values only the hash remains.
        sb.append(md5(appKey));
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
