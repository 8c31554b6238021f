package com.privodex.game.master;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads Alipay's pay result, {@code resultStatus={9000};memo={...};result={...}}.
 */
public class PayResultParser {

    private static final Pattern RESULT_STATUS = Pattern.compile("resultStatus=\\{([^}]*)\\}");

    private String resultCode;

    public PayResultParser(String raw) {
        Matcher matcher = RESULT_STATUS.matcher(raw);
        if (matcher.find()) {
            resultCode = matcher.group(1);
        }
    }

    /** The resultStatus value ("9000" paid, "8000" being confirmed), or null when there is none. */
    public String getResultCode() {
        return resultCode;
    }
}
