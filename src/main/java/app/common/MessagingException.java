/*
 * Exception carrying a messaging error text. When a text is given, it is lowercased with Locale.US
 * so that matching ignores case and does not depend on the device locale, then compared against a
 * fixed set of error names.
 */
package app.common;

import java.util.Locale;

public final class MessagingException extends Exception {
    public MessagingException() {
    }

    public MessagingException(String str) {
        super(str);
        if (str != null) {
            String lowerCase = str.toLowerCase(Locale.US);
            char code = 65535;
            int hashCode = lowerCase.hashCode();
            // Each hash match is confirmed by an equals call on the literal name, because
            // different strings can share a hash; a name that matches none of them leaves code at
            // 65535.
            if (hashCode != -1743242157) {
                if (hashCode != -1290953729) {
                    if (hashCode != -920906446) {
                        if (hashCode != -617027085) {
                            if (hashCode == -95047692 && lowerCase.equals("missing_to")) {
                                code = 4;
                            }
                        } else if (lowerCase.equals("messagetoobig")) {
                            code = 0;
                        }
                    } else if (lowerCase.equals("invalid_parameters")) {
                        code = 1;
                    }
                } else if (lowerCase.equals("toomanymessages")) {
                    code = 2;
                }
            } else if (lowerCase.equals("service_not_available")) {
                code = 3;
            }
            if (code == 0) {
                return;
            }
            if (code == 1) {
                return;
            }
            if (code != 2) {
                if (code != 3) {
                    return;
                }
            }
        }
    }
}
