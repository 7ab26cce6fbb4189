package com.ixnerel.videos.common.utils;

import android.text.TextUtils;

import com.ixnerel.videos.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Checks and formats user data: phone numbers, e-mail and ID card numbers, decimals and large
 * counts.
 */
public class DataUtils {

    /**
     * Mainland mobile numbers: 11 digits starting with 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private static final Random RANDOM = new Random();

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Like {@link #isMobile(String)}, but tells the user what is wrong: an empty number asks for
     * one, an invalid number asks to check it.
     */
    public static boolean checkPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortTimeMsg(R.string.input_phone_number);
            return false;
        }
        if (!isMobile(phone.trim())) {
            ToastUtil.showShortTimeMsg(R.string.check_phone_number);
            return false;
        }
        return true;
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * True for a resident ID card number: 18 characters with a valid birth date and check digit,
     * or the old 15-digit form with a valid birth date.
     */
    public static boolean validate(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        String id = idNumber.trim();
        if (ID_18.matcher(id).matches()) {
            if (!isDate(id.substring(6, 14), "yyyyMMdd")) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES[sum % 11];
        }
        if (ID_15.matcher(id).matches()) {
            return isDate("19" + id.substring(6, 12), "yyyyMMdd");
        }
        return false;
    }

    private static boolean isDate(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            return date != null && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * True when the text is made of digits only (no sign, no decimal point).
     */
    public static boolean isNormalNumeric(String str) {
        return str != null && DIGITS.matcher(str).matches();
    }

    /**
     * The number rounded half up to two decimals: "7.456" gives 7.46, "10.0" gives 10.0. Text
     * that is not a number gives 0.
     */
    public static double format(String value) {
        return round(value, 2).doubleValue();
    }

    /**
     * The number rounded half up to two decimals, as a float.
     */
    public static float formatFloat(String value) {
        return round(value, 2).floatValue();
    }

    private static BigDecimal round(String value, int scale) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * A count for display: below 10000 as it is, from 10000 in tens of thousands with one decimal
     * and "w", e.g. "12345" gives "1.2w". Text that is not a number is returned unchanged, null as
     * "0".
     */
    public static String formatBigNum(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(num.trim());
        } catch (NumberFormatException e) {
            return num;
        }
        if (value.compareTo(BigDecimal.valueOf(10000)) < 0) {
            return value.stripTrailingZeros().toPlainString();
        }
        return value.divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).toPlainString() + "w";
    }

    /**
     * A count for display with Chinese units: below 10000 as it is, then "万" (ten thousands) and
     * "亿" (hundred millions) with one decimal, a trailing ".0" dropped: "12345" gives "1.2万",
     * "20000" gives "2万".
     */
    public static String formatNewBigNum(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(num.trim());
        } catch (NumberFormatException e) {
            return num;
        }
        BigDecimal tenThousand = BigDecimal.valueOf(10000);
        BigDecimal hundredMillion = BigDecimal.valueOf(100000000);
        if (value.compareTo(tenThousand) < 0) {
            return value.stripTrailingZeros().toPlainString();
        }
        if (value.compareTo(hundredMillion) < 0) {
            return oneDecimal(value.divide(tenThousand, 1, RoundingMode.DOWN)) + "万";
        }
        return oneDecimal(value.divide(hundredMillion, 1, RoundingMode.DOWN)) + "亿";
    }

    private static String oneDecimal(BigDecimal value) {
        String text = value.toPlainString();
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    /**
     * The number with its middle four digits hidden: "13812345678" gives "138****5678". Shorter
     * text is returned unchanged.
     */
    public static String phone2Hide(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * A random whole number from 1 to 100.
     */
    public static int random100() {
        return RANDOM.nextInt(100) + 1;
    }

    /**
     * A deep copy made through Java serialization; null when the object cannot be copied.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T cloneObject(T object) {
        if (object == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            T copy = (T) in.readObject();
            in.close();
            return copy;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
