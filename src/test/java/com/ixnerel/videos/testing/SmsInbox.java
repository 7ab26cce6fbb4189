package com.ixnerel.videos.testing;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The user's phone for SMS codes: the server stand-in writes each code it "sends" to its log
 * ("SMS code for PHONE: CODE"), and this reads them from there.
 */
public final class SmsInbox extends Handler {

    private final List<String> lines = new CopyOnWriteArrayList<>();

    private SmsInbox() {
    }

    public static SmsInbox open() {
        SmsInbox inbox = new SmsInbox();
        Logger.getLogger("backend").addHandler(inbox);
        return inbox;
    }

    /** The newest code sent to this phone so far, or null. */
    public String lastCodeFor(String phone) {
        Matcher found = null;
        Pattern sms = Pattern.compile("SMS code for " + phone + ": (\\d{6})");
        for (String line : lines) {
            Matcher m = sms.matcher(line);
            if (m.find()) {
                found = m;
            }
        }
        return found == null ? null : found.group(1);
    }

    /**
     * Waits for a code sent to this phone and for the app to have the server's answer to that
     * request too (the message id it checks the code with), as a user waits for the SMS.
     */
    public String codeFor(String phone) {
        Ui.until(() -> lastCodeFor(phone) != null);
        Driver.settle();
        return lastCodeFor(phone);
    }

    @Override
    public void publish(LogRecord record) {
        lines.add(record.getMessage());
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
        Logger.getLogger("backend").removeHandler(this);
    }
}
