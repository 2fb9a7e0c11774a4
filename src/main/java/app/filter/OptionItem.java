/*
 * Carries one selectable option (key, value, hint text and an optional Gender) as public fields
 * with matching getters and setters.
 */
package app.filter;

public class OptionItem {
    public String key;
    public String value;
    public String hint;
    public Gender gender;

    public Gender getGender() {
        return gender;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getHint() {
        return hint;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public enum Gender {
        MALE, FEMALE;

        /**
         * Builds a new array on each call, so a caller can change it without affecting other
         * callers.
         */
        public static Gender[] all() {
            return new Gender[] {MALE, FEMALE};
        }
    }
}
