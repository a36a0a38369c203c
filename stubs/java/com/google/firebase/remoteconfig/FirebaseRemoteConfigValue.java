package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue: one value as a string, read as
 * a string, a long or a boolean.
 */
public class FirebaseRemoteConfigValue {

    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    /**
     * 0 when the value is not a whole number.
     */
    public long asLong() {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * True for "true", "1", "t", "yes", "y" and "on" (any case); false otherwise.
     */
    public boolean asBoolean() {
        switch (value.trim().toLowerCase()) {
            case "true":
            case "1":
            case "t":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }
}
