/*
 * Converts between bytes and standard Base64 text, using the + and / alphabet and = padding. Two
 * static tables are built once when the class loads and drive both directions. ENCODE_TABLE maps a
 * 6-bit value to its character, and DECODE_TABLE maps an ASCII character back, with -1 for
 * anything outside the alphabet. decode strips spaces, tabs and line breaks, needs a length that
 * is a multiple of four, and returns null for malformed input instead of throwing. encode writes
 * four characters for each three bytes and pads the final group.
 */
package com.myapp.weimilan.utils;

public final class Base64Codec {

    private static final int BASE64_ALPHABET_SIZE = 64;

    private static final int ASCII_SIZE = 128;

    /**
     * As an int, -128 is 0xFFFFFF80, so b & HIGH_BIT_MASK is nonzero exactly when the byte is
     * negative, which is when >> would sign-extend it.
     */
    private static final int HIGH_BIT_MASK = -128;

    private static final int BITS_24 = 24;

    private static final int BITS_16 = 16;

    private static final int BITS_8 = 8;

    private static final int BITS_4 = 4;

    private static char PAD_CHAR = '=';

    /**
     * Indexed by char, so callers must first check c < 128, as isValidBase64Char does.
     */
    private static byte[] DECODE_TABLE = new byte[ASCII_SIZE];

    private static char[] ENCODE_TABLE = new char[BASE64_ALPHABET_SIZE];

    static {
        for (int i = 0; i < ASCII_SIZE; ++i) {
            // Every entry starts at -1, so '=' and every ASCII character outside the alphabet read
            // as invalid.
            DECODE_TABLE[i] = (byte) -1;
        }
        for (int i = 'Z'; i >= 'A'; --i) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; --i) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; --i) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
    }

    static {
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * Moves the non-whitespace chars to the front of the same array and returns how many there
     * are; entries past that count keep their old values and must not be read. Null gives 0.
     */
    private static int removeWhitespace(char[] chars) {
        if (chars == null) {
            return 0;
        }

        // 逐字符遍历，如果非空格，则在chars中重新排列
        int usedIndex = 0;
        for (char c : chars) {
            if (!isWhitespace(c)) {
                chars[usedIndex++] = c;
            }
        }
        return usedIndex;
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    private static boolean isPadding(char c) {
        return c == PAD_CHAR;
    }

    private static boolean isValidBase64Char(char c) {
        // The c < 128 test runs first so a non-ASCII char can't index past the 128-entry table.
        return (c < 128) && (DECODE_TABLE[c] != -1);
    }


    public static byte[] decode(String base64) {
        if (base64 == null) {
            return null;
        }

        // toCharArray returns a fresh array, so compacting it in place leaves the caller's string
        // unchanged.
        final char[] chars = base64.toCharArray();
        final int cleanedLen = removeWhitespace(chars);

        // Padding counts toward the length, so 'TWE=' passes with 4 while 'TWE' returns null.
        if (cleanedLen % 4 != 0) {
            return null;
        }
        final int numberOfQuadruple = cleanedLen / 4;

        // Empty or all-whitespace input decodes to an empty array.
        if (numberOfQuadruple == 0) {
            return new byte[0];
        }

        int j = 0;
        int i = 0;
        char c1, c2, c3, c4;
        byte b1, b2, b3, b4;
        byte b;

        // Sized for full groups; when the last group is padded, a shorter copy is returned
        // instead.
        byte[] decodeBytes = new byte[numberOfQuadruple * 3];
        // Every group except the last must be four alphabet characters, so a '=' anywhere before
        // the final group makes the result null.
        for (int quad = 0; quad < numberOfQuadruple - 1; quad++) {
            if (!isValidBase64Char(c1 = chars[i++]) || !isValidBase64Char(c2 = chars[i++])
                    || !isValidBase64Char(c3 = chars[i++]) || !isValidBase64Char(c4 = chars[i++])) {
                return null;
            }

            b1 = DECODE_TABLE[c1];
            b2 = DECODE_TABLE[c2];
            b3 = DECODE_TABLE[c3];
            b4 = DECODE_TABLE[c4];

            // The four 6-bit values form 24 bits, which split into three bytes as 6+2, 4+4 and 2+6
            // bits.
            decodeBytes[j++] = (byte) (b1 << 2 | b2 >> 4);
            decodeBytes[j++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2) & 0xf);
            decodeBytes[j++] = (byte) (b3 << 6 | b4);
        }

        if (!isValidBase64Char(c1 = chars[i++])
                || !isValidBase64Char(c2 = chars[i++])) {
            return null;
        }

        b1 = DECODE_TABLE[c1];
        b2 = DECODE_TABLE[c2];
        c3 = chars[i++];
        c4 = chars[i++];
        // Worked case 'TWE=': T=19, W=22, E=4, so c3 is valid and c4 is padding; the bytes are
        // 19<<2|22>>4 = 77 and (22&0xf)<<4|4>>2 = 97, two bytes in all.
        if (!isValidBase64Char(c3) || !isValidBase64Char(c4)) {
            // With '==' only 12 bits are real: one byte plus 4 leftover bits of b2.
            if (isPadding(c3) && isPadding(c4)) {
                if ((b2 & 0xf) != 0) { // 末尾位不全为0。
                    return null;
                }
                // After the loop j equals 3 * (numberOfQuadruple - 1), so result[j] is the first
                // slot after the copied full groups.
                byte[] result = new byte[3 * (numberOfQuadruple - 1) + 1];
                System.arraycopy(decodeBytes, 0, result, 0, 3
                        * (numberOfQuadruple - 1));
                result[j] = (byte) (b1 << 2 | b2 >> 4);
                return result;
            } else if (isValidBase64Char(c3) && isPadding(c4)) {
                // With a single '=' there are 18 bits: two bytes plus 2 leftover bits of b3.
                b3 = DECODE_TABLE[c3];
                if ((b3 & 0x3) != 0) { // 末尾位不全为0。
                    return null;
                }
                byte[] result = new byte[3 * (numberOfQuadruple - 1) + 2];
                System.arraycopy(decodeBytes, 0, result, 0, 3
                        * (numberOfQuadruple - 1));
                result[j++] = (byte) (b1 << 2 | b2 >> 4);
                result[j] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                return result;
            } else {
                // Any other mix is rejected, such as '=' followed by a letter.
                return null;
            }
        }

        b3 = DECODE_TABLE[c3];
        b4 = DECODE_TABLE[c4];
        decodeBytes[j++] = (byte) (b1 << 2 | b2 >> 4);
        decodeBytes[j++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
        decodeBytes[j++] = (byte) (b3 << 6 | b4);

        return decodeBytes;
    }


    /**
     * Null gives null, and an empty array gives an empty string.
     */
    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }

        int lengthDataBits = binaryData.length * BITS_8;
        if (lengthDataBits == 0) {
            return "";
        }

        int fewerThan24bits = lengthDataBits % BITS_24;
        int numberTriplets = lengthDataBits / BITS_24;
        // Example: 4 bytes are 32 bits, which is one full triplet plus 8 leftover bits, so two
        // quartets and 8 characters.
        int numberQuartet = fewerThan24bits != 0 ? numberTriplets + 1
                : numberTriplets;
        char encodedData[] = new char[numberQuartet * 4];

        byte k, l, b1, b2, b3;

        int encodedIndex = 0;
        int dataIndex = 0;

        for (int i = 0; i < numberTriplets; i++) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            l = (byte) (b2 & 0xf);
            k = (byte) (b1 & 0x3);

            // For a negative byte, >> fills the top bits with ones; XOR with 0xc0 (0xf0 and 0xfc
            // below) clears them so the index stays in 0..63, e.g. b1 = -1 gives 63.
            byte val1 = (byte) ((b1 & HIGH_BIT_MASK) == 0 ? b1 >> 2 : (b1 >> 2) ^ 0xc0);
            byte val2 = (byte) ((b2 & HIGH_BIT_MASK) == 0 ? b2 >> 4 : (b2 >> 4) ^ 0xf0);
            byte val3 = (byte) ((b3 & HIGH_BIT_MASK) == 0 ? b3 >> 6 : (b3 >> 6) ^ 0xfc);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            // k carries the low 2 bits of b1 and l the low 4 bits of b2 into the next character;
            // the last character is just the low 6 bits of b3.
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[(l << 2) | val3];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == BITS_8) {
            // One leftover byte, e.g. 77: 77>>2 = 19 gives 'T', (77&3)<<4 = 16 gives 'Q', then two
            // pads make 'TQ=='.
            b1 = binaryData[dataIndex];
            k = (byte) (b1 & 0x3);
            byte val1 = (byte) ((b1 & HIGH_BIT_MASK) == 0 ? b1 >> 2
                    : (b1 >> 2) ^ 0xc0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
            encodedData[encodedIndex++] = PAD_CHAR;
            encodedData[encodedIndex++] = PAD_CHAR;
        } else if (fewerThan24bits == BITS_16) {
            // Two leftover bytes give three characters, the third using only b2's low 4 bits
            // shifted up, then one pad.
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte) (b2 & 0xf);
            k = (byte) (b1 & 0x3);

            byte val1 = (byte) ((b1 & HIGH_BIT_MASK) == 0 ? b1 >> 2
                    : (b1 >> 2) ^ 0xc0);
            byte val2 = (byte) ((b2 & HIGH_BIT_MASK) == 0 ? b2 >> 4
                    : (b2 >> 4) ^ 0xf0);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
            encodedData[encodedIndex++] = PAD_CHAR;
        }

        return new String(encodedData);
    }
}
